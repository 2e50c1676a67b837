package com.quamedex.niuqbembf.wswv.activity

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity
import com.quamedex.niuqbembf.wswv.adapter.RecognitionAdapter
import com.quamedex.niuqbembf.wswv.entity.RecognitionResultItem
import com.quamedex.niuqbembf.wswv.recognition.ImageRecognizer
import com.quamedex.niuqbembf.wswv.recognition.StringCallback
import org.json.JSONObject
import shige.ijayu.gmoc.R
import java.io.File

/** Shows a photo and what the image classifier recognises in it. */
class RecognitionActivity : AdBaseActivity() {

    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, RecognitionActivity::class.java).putExtra("path", path))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_recognition

    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)!!
        topBar.setTitle("识别结果")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val path = intent.getStringExtra("path")!!
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.iv_image)!!)
        val adapter = RecognitionAdapter()
        val list = findViewById<RecyclerView>(R.id.rv_result)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val tip = findViewById<TextView>(R.id.tv_tip)!!
        val image = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        ImageRecognizer.recognizeImage(this, image, object : StringCallback {
            override fun onSuccess(result: String) {
                // An error reply also arrives here, as a body without "result".
                val json = runCatching { JSONObject(result) }.getOrElse { JSONObject() }
                val items = json.optJSONArray("result")
                if (items == null) {
                    onError(json.optString("error_msg", "识别失败"))
                    return
                }
                tip.visibility = View.GONE
                adapter.setList((0 until items.length()).map { parse(items.getJSONObject(it)) })
            }

            override fun onError(error: String) {
                tip.visibility = View.VISIBLE
                tip.text = error
            }
        })
    }

    private fun parse(o: JSONObject): RecognitionResultItem {
        val item = RecognitionResultItem()
        item.keyword = o.optString("keyword")
        item.root = o.optString("root")
        val baike = o.optJSONObject("baike_info")
        if (baike != null) {
            item.baike_info = RecognitionResultItem.BaikeInfo().apply { description = baike.optString("description") }
        }
        return item
    }
}
