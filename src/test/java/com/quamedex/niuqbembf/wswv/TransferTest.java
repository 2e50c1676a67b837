package com.quamedex.niuqbembf.wswv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.activity.NewActivity;
import com.quamedex.niuqbembf.wswv.activity.OldActivity;
import com.quamedex.niuqbembf.wswv.activity.ScanActivity;
import com.quamedex.niuqbembf.wswv.activity.TransmissionActivity;
import com.quamedex.niuqbembf.wswv.entity.TransmissionStatusModel;
import com.quamedex.niuqbembf.wswv.util.TransferState;

import java.io.File;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shige.ijayu.gmoc.R;

/** Jobs 15 and 16: the new phone receives what the old phone picks, scans and sends. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    private static void scan(ScanActivity scan, String text) throws Exception {
        Method m = ScanActivity.class.getDeclaredMethod("checkScanResult", String.class);
        m.setAccessible(true);
        m.invoke(scan, text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    @Test
    public void oldPhoneSendsTwoFilesToNewPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        NewActivity receiver = Robolectric.buildActivity(NewActivity.class).setup().get();
        receiver.findViewById(R.id.permissionButton).performClick();
        for (int i = 0; i < 100; i++) {
            idle();
            try (ServerSocket probe = new ServerSocket(TransferState.PORT)) {
                continue;
            } catch (BindException listening) {
                break;
            }
        }

        byte[] big = new byte[300000];
        new Random(1).nextBytes(big);
        File a = new File(app.getCacheDir(), "a.txt"), b = new File(app.getCacheDir(), "b.jpg");
        Files.write(a.toPath(), "hello".getBytes());
        Files.write(b.toPath(), big);

        OldActivity old = Robolectric.buildActivity(OldActivity.class).setup().get();
        ShadowActivity shadowOld = shadowOf(old);
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片").getParent()).performClick();
        Intent pick = shadowOld.getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOld.receiveResult(pick, Activity.RESULT_OK, picked);

        Intent scanIntent = shadowOld.getNextStartedActivityForResult().intent;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        scan(scan, "127.0.0.1");
        assertTrue(scan.isFinishing());
        shadowOld.receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        Intent send = shadowOld.getNextStartedActivity();
        assertEquals(TransmissionActivity.class.getName(), send.getComponent().getClassName());
        TransmissionActivity sender = Robolectric.buildActivity(TransmissionActivity.class, send).setup().get();
        TextView log = receiver.findViewById(R.id.tv_waiting_connection);
        for (int i = 0; i < 1000 && !(log.getText().toString().contains("接收完成") && TransferState.sendAddress.isEmpty()); i++) {
            idle();
        }

        File dir = new File(App.getInstance().getDownloadPath());
        assertArrayEquals("hello".getBytes(), Files.readAllBytes(new File(dir, "a.txt").toPath()));
        assertArrayEquals(big, Files.readAllBytes(new File(dir, "b.jpg").toPath()));
        assertTrue(log.getText().toString().contains("已保存：" + new File(dir, "b.jpg").getPath()));
        assertEquals(TransmissionStatusModel.Type.SUCCESS, TransferState.statusMap.get(0).getType());
        assertEquals(TransmissionStatusModel.Type.SUCCESS, TransferState.statusMap.get(1).getType());
        View row = ((RecyclerView) sender.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("传输完成", ((TextView) row.findViewById(R.id.tv_item1)).getText().toString());
    }

    @Test
    public void scanRefusesTextThatIsNoAddress() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        for (String text : new String[]{"hello", "192.168.1.256"}) {
            scan(scan, text);
            assertEquals("未识别的设备！", ShadowToast.getTextOfLatestToast());
            assertFalse(scan.isFinishing());
        }
    }
}
