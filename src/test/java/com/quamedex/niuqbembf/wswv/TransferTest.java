/*
 * Drives one transfer inside a single Robolectric app. The receiving NewActivity starts listening,
 * OldActivity picks two cached files, the scanner accepts the receiver's address, and the sending
 * screen pushes both files. The statically imported ScreensTest helpers open screens and wait on
 * conditions. The test ends by comparing the saved files byte for byte and checking the status
 * text on both screens.
 */
package com.quamedex.niuqbembf.wswv;

import static android.Manifest.permission.*;
import static com.quamedex.niuqbembf.wswv.ScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.zxing.DefaultCameraScan;
import com.quamedex.niuqbembf.wswv.activity.*;
import com.quamedex.niuqbembf.wswv.util.TransferState;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shige.ijayu.gmoc.R;

/** File transfer between phones: the new phone receives what the old phone picks, scans and sends. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /** Hands the scanner a decoded code, as its camera analysis does. */
    @SuppressWarnings("unchecked")
    private static void scan(ScanActivity scan, String text) throws Exception {
        // Reaches the private camera-scan object and its result LiveData by reflection. Setting a
        // QR result there reaches the activity's observer as a real decode would, and idle() then
        // runs the work that this posted.
        Field camera = ScanActivity.class.getDeclaredField("cameraScan"), decoded = DefaultCameraScan.class.getDeclaredField("mResultLiveData");
        camera.setAccessible(true);
        decoded.setAccessible(true);
        ((MutableLiveData<Result>) decoded.get(camera.get(scan))).setValue(new Result(text, null, null, BarcodeFormat.QR_CODE));
        idle();
    }

    @Test
    public void oldPhoneSendsTwoFilesToNewPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grant(MANAGE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        NewActivity receiver = open(NewActivity.class, entry(4, R.id.qib_new, NewActivity.class));
        receiver.findViewById(R.id.permissionButton).performClick();
        assertTrue(until(ScreensTest::listening));

        // A seeded Random gives the same 300000 bytes on each run, so the large file can be
        // compared exactly alongside the five-byte one.
        byte[] big = new byte[300000];
        new Random(1).nextBytes(big);
        File a = new File(app.getCacheDir(), "a.txt"), b = new File(app.getCacheDir(), "b.jpg");
        Files.write(a.toPath(), "hello".getBytes());
        Files.write(b.toPath(), big);

        OldActivity old = open(OldActivity.class, entry(4, R.id.qib_old, OldActivity.class));
        ShadowActivity shadowOld = shadowOf(old);
        ((View) dialog("图片").getParent()).performClick();
        // The picker's answer is faked: a ClipData holding both file URIs, returned with RESULT_OK
        // as a multi-select pick would be.
        Intent pick = shadowOld.getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOld.receiveResult(pick, Activity.RESULT_OK, picked);

        Intent scanIntent = shadowOld.getNextStartedActivityForResult().intent;
        ScanActivity scan = open(ScanActivity.class, scanIntent);
        // A code that is not an address brings the "未识别的设备！" toast and leaves the scanner open;
        // the loopback address then finishes it.
        scan(scan, "hello");
        assertEquals("未识别的设备！", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        scan(scan, "127.0.0.1");
        assertTrue(scan.isFinishing());
        // The scanner was built on its own, so its result code and intent are handed to
        // OldActivity by hand, matched through the same request intent.
        shadowOld.receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        TransmissionActivity sender = open(TransmissionActivity.class, next(old, TransmissionActivity.class));
        TextView log = receiver.findViewById(R.id.tv_waiting_connection);
        // Waits until the receiver logs "接收完成" and TransferState.sendAddress is empty.
        assertTrue(until(() -> log.getText().toString().contains("接收完成") && TransferState.sendAddress.isEmpty()));

        // Both files keep their names in the app's download folder.
        File dir = new File(App.getInstance().getDownloadPath());
        assertArrayEquals("hello".getBytes(), Files.readAllBytes(new File(dir, "a.txt").toPath()));
        assertArrayEquals(big, Files.readAllBytes(new File(dir, "b.jpg").toPath()));
        assertTrue(log.getText().toString().contains("已保存：" + new File(dir, "b.jpg").getPath()));
        assertEquals("传输完成", text(item(sender, R.id.list, 1).findViewById(R.id.tv_item1)));
    }
}
