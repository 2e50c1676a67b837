/*
 * Lets the user either pick media to send or act as the receiver, and moves each role on to
 * TransmissionActivity. The new and old buttons record a mode and call showAd; onAdClosed then
 * branches on that mode. A sender picks media through sendLauncher, and that result chains into
 * scanLauncher to get the peer IP address. A receiver shows its own Wi-Fi IPv4 address as a QR
 * code, starts the shared polling thread, and redraws the code on every connectivity broadcast.
 * Progress arrives as ReceiveFileEvent posts and is appended to a scrolling log.
 */
package com.quamedex.niuqbembf.wswv.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.king.zxing.util.CodeUtils
import com.quamedex.niuqbembf.wswv.App
import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity
import com.quamedex.niuqbembf.wswv.entity.event.ReceiveFileEvent
import com.quamedex.niuqbembf.wswv.util.TransferState
import com.quamedex.niuqbembf.wswv.view.DialogOld
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.utils.PermissionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shige.ijayu.gmoc.R

class CloneActivity : AdBaseActivity() {

    /**
     * Role picked by the last button tap and read once by onAdClosed: 1 for qib_new, 2 for
     * qib_old, and -1 once it has been handled.
     */
    private var mode = -1
    /**
     * Media chosen by the picker; it is cleared and refilled on each accepted pick and passed to
     * TransmissionActivity with the scanned address.
     */
    private val fileList = ArrayList<MediaModel>()
    /**
     * Media kind taken from the picker request code: 1 for pictures, 2 for videos, 3 for audio.
     */
    private var step = 1
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    private var sendLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    private lateinit var wifiManager: WifiManager
    /**
     * Stays null until setupWifi first runs, so the null check there and in onDestroy decides
     * whether to register or unregister.
     */
    private var connectivityReceiver: BroadcastReceiver? = null

    private var hasShownNoWifiDialog = false // 防止重复弹窗

    override fun getLayoutId(): Int {
        return R.layout.activity_clone
    }

    override fun initViews() {
        // Subscribes this activity so that doReceiveFileEvent gets receive progress on the main
        // thread.
        EventBus.getDefault().register(this)

        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topBar.setTitle("文件互传")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // Both launchers are registered here in advance and launched later from dialogs. The
        // sendLauncher callback can reach scanLauncher because the callback only runs after the
        // assignment below.
        sendLauncher =
            registerForActivityResult(PickerMediaContract()) { result ->
                if (result.isPicker()) {
                    val type = result.getRequestCode()
                    // Only request codes 1 to 3, which the three dialog choices set, go on to the
                    // scan; any other code drops the result.
                    if (type in 1..3) {
                        step = type
                        fileList.clear()
                        fileList.addAll(result.getResultData())
                        scanLauncher?.launch(Intent(this, ScanActivity::class.java))
                    }
                }
            }

        scanLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) {
                    if (it.resultCode == RESULT_OK && it.data != null) {
                        it.data?.apply {
                            val ipAddress = getStringExtra("ipAddress")
                            // A missing or empty address leaves the activity open with fileList
                            // kept, so the user can scan again.
                            if (ipAddress != null && ipAddress.isNotEmpty()) {
                                TransmissionActivity.start(
                                    this@CloneActivity,
                                    step, fileList, ipAddress
                                )
                                // The activity finishes only once the hand-off to
                                // TransmissionActivity has started.
                                finish()
                            }
                        }
                    }
                }
        // Must be assigned before checkHotspot, which reads this lateinit field.
        wifiManager = getSystemService(WifiManager::class.java)

        checkHotspot()

        findViewById<QMUIAlphaImageButton>(R.id.qib_new).setOnClickListener {
            mode = 1
            showAd()
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib_old).setOnClickListener {
            mode = 2
            // Hides the receiver QR panel so a sender never sees it behind the picker dialog.
            findViewById<ConstraintLayout>(R.id.cl_new).visibility = View.GONE
            showAd()
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib_start).setOnClickListener {
            // setupWifi runs only from onGranted, so the QR code, polling and receiver wait for
            // the storage permission.
            PermissionUtils.requestPermission(
                activity,
                App.getInstance().getString(R.string.permission_storage),
                object : PermissionUtils.Callback {
                    override fun onGranted() {
                        setupWifi()
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE")
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib_close).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.cl_new).visibility = View.GONE
        }

    }

    /**
     * Acts on the mode set by the button that triggered the ad. Mode 1 shows the receive panel
     * unless a send is already in progress. Mode 2 either resumes a running send or offers the
     * media picker.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        // Posted to the view queue, so the branch runs after the current main-thread work rather
        // than inside the ad callback.
        findViewById<QMUITopBarLayout>(R.id.topbar).post {
            if (mode == -1) return@post
            if (mode == 1) {
                // A send counts as in progress only when both shared mediaList and sendAddress are
                // non-empty; one without the other still opens the panel.
                if (TransferState.mediaList.isNotEmpty()) {
                    if (TransferState.sendAddress.isNotEmpty()) {
                        Toast.makeText(activity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show()
                    } else {
                        findViewById<ConstraintLayout>(R.id.cl_new).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_new).visibility = View.VISIBLE
                }
            } else if (mode == 2) {
                // A running send is reopened as is, with no new pick.
                if (TransferState.mediaList.isNotEmpty() && TransferState.sendAddress.isNotEmpty()) {
                    startActivity(Intent(activity, TransmissionActivity::class.java))
                    mode = -1
                    return@post
                }
                // state 1 means a receive is running; picking new media is refused until it
                // ends.
                if (TransferState.state != 1) {
                    DialogOld(activity).apply {
                        setOnSelectListener(object : DialogOld.OnSelectListener {
                            override fun onSelect(index: Int) {
                                when (index) {
                                    0 -> {
                                        sendLauncher?.launch(
                                            PickerMediaParameter().apply {
                                                picture()
                                                max(50)
                                                requestCode(1)
                                            }
                                        )
                                    }
                                    1 -> {
                                        sendLauncher?.launch(
                                            PickerMediaParameter().apply {
                                                video()
                                                max(50)
                                                requestCode(2)
                                            }
                                        )
                                    }
                                    2 -> {
                                        sendLauncher?.launch(
                                            PickerMediaParameter().apply {
                                                audio()
                                                max(50)
                                                requestCode(3)
                                            }
                                        )
                                    }
                                }
                            }
                        })
                        show()
                    }
                } else Toast.makeText(activity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show()
            }
            // Reset on every path that reaches here, so a later ad close without a tap does
            // nothing.
            mode = -1
        }
    }

    private fun registerConnectivityReceiver() {
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    onConnectivityChanged()
                }
            }
        }
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // Listens for the system CONNECTIVITY_ACTION broadcast, so the QR code follows network
        // changes while the activity is alive.
        registerReceiver(connectivityReceiver, intentFilter)
    }


    /**
     * Redraws the QR code, starts polling at most once per process, and restores an ongoing
     * receive log.
     */
    private fun setupWifi() {
        wifiManager = getSystemService(WifiManager::class.java)
        showQrCode()
        startIpPolling()
        // When a receive is already running, the log view is shown again with the saved
        // TransferState.waitingText. The post scrolls only after the new text has been laid out.
        if (TransferState.state == 1 && findViewById<ScrollView>(R.id.sl_waiting_connection).visibility != View.VISIBLE) {
            findViewById<LinearLayout>(R.id.ll_waiting_connection).visibility = View.GONE
            findViewById<ScrollView>(R.id.sl_waiting_connection).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_waiting_connection).text = TransferState.waitingText
            findViewById<TextView>(R.id.tv_waiting_connection).post {
                findViewById<ScrollView>(R.id.sl_waiting_connection).fullScroll(View.FOCUS_DOWN)
            }
        }
        // Only the first granted tap on start registers the receiver, which onDestroy unregisters.
        if (connectivityReceiver == null) registerConnectivityReceiver()

    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun checkHotspot() {
        // isWifiApEnabled is a hidden WifiManager method reached by reflection; if it is absent or
        // blocked, the hotspot counts as closed.
        val isApEnabled = try {
            val method = wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
            method.isAccessible = true
            method.invoke(wifiManager) as Boolean
        } catch (e: Exception) {
            false
        }
        if (isApEnabled) {
            println("isApOpen")
        } else {
            println("isApClose")
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("请在同一网络下传输数据")
                .addAction("确认", DismissClickListener)
                .show()
        }
    }

    private fun startIpPolling() {
        // The flag lives in TransferState, not this activity, so a second CloneActivity does not start
        // another polling thread; nothing here clears it.
        if (TransferState.serverStarted) return
        TransferState.serverStarted = true
        Thread(PollingRunnable).start()
    }

    private fun showQrCode() {
        // The IPv4 address comes as an int with its first octet in the low byte.
        val ipAddress = wifiManager.connectionInfo.ipAddress

        val ip =
            "${ipAddress and 0xFF}.${ipAddress shr 8 and 0xFF}.${ipAddress shr 16 and 0xFF}.${ipAddress shr 24 and 0xFF}"

        println("WaitingConnection: $ip")

        // The QR code holds the dotted address, which the sender scans. It is 800 pixels and uses
        // the primary colour.
        val qrCodeBitmap =
            CodeUtils.createQRCode(
                ip,
                800,
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
        findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(qrCodeBitmap)

        // 展示提示对话框
        if (ip == "0.0.0.0") {
            // The flag stops a second dialog from stacking while one is open, since connectivity
            // broadcasts can call this again and again. Dismissing the dialog clears the flag, so
            // a later zero address warns again.
            if (!hasShownNoWifiDialog) {
                hasShownNoWifiDialog = true // 设置为true以防止重复弹窗
                QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！")
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .addAction("知道了", object : QMUIDialogAction.ActionListener {
                        override fun onClick(dialog: QMUIDialog, index: Int) {
                            hasShownNoWifiDialog = false // 重置标志位
                            dialog.dismiss()
                        }
                    })
                    .show()
            }
        }
    }


    private fun onConnectivityChanged() {
        // 连接状态发生变化时执行此方法
        showQrCode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doReceiveFileEvent(event: ReceiveFileEvent) {
        // The first event replaces the waiting layout with the scroll log and clears the log text.
        // Later events only append.
        if (findViewById<ScrollView>(R.id.sl_waiting_connection).visibility != View.VISIBLE) {
            findViewById<LinearLayout>(R.id.ll_waiting_connection).visibility = View.GONE
            findViewById<ScrollView>(R.id.sl_waiting_connection).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_waiting_connection).text = ""
        }
        // Each event adds its info to the log without a separator.
        findViewById<TextView>(R.id.tv_waiting_connection).append(event.info)
        // 滚动到底部
        findViewById<TextView>(R.id.tv_waiting_connection).post {
            findViewById<ScrollView>(R.id.sl_waiting_connection).fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onDestroy() {
        // Set before super.onDestroy so shared TransferState code sees the activity as gone as early
        // as possible.
        TransferState.activityDestroyed = true
        super.onDestroy()
        // Unregisters only what setupWifi registered, and nulls the field so the receiver is never
        // unregistered twice.
        connectivityReceiver?.let {
            unregisterReceiver(it)
            connectivityReceiver = null
        }
    }
}
