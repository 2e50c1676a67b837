/*
 * Robolectric tests for the camera screen and the recognition screen. The camera test feeds a
 * surface to the TextureView by hand, presses the shutter, and checks the picture file and the
 * RecognitionActivity intent. The recognition tests write a red PNG, point rxhttp.host at a local
 * port, and wait for the result list or the error tip.
 */
package com.quamedex.niuqbembf.wswv;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.quamedex.niuqbembf.wswv.ScreensTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Process;
import android.provider.Settings;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.activity.PhotographActivity;
import com.quamedex.niuqbembf.wswv.activity.RecognitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

import shige.ijayu.gmoc.R;
import standin.ClassifyServer;

/** Photo recognition: shutter -> saved picture -> recognition list, granting from the screen, and the error when the service refuses. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private static int freePort() throws Exception {
        // Binding port 0 lets the system choose a free port. The socket is closed on return, which
        // leaves the port unbound for the caller.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Recognition of a red picture, with the service's requests sent to the given port. */
    private static RecognitionActivity recognise(int port) throws Exception {
        System.setProperty("rxhttp.host", "http://127.0.0.1:" + port);
        BufferedImage red = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Fills 64 × 64 pixels in one loop: i % 64 is the column and i / 64 the row, so i = 65
        // sets (1, 1).
        for (int i = 0; i < 64 * 64; i++) {
            red.setRGB(i % 64, i / 64, 0xff0000);
        }
        File png = File.createTempFile("red", ".png");
        ImageIO.write(red, "png", png);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognitionActivity.class).putExtra("path", png.getPath());
        return open(RecognitionActivity.class, intent);
    }

    @Test
    public void shutterSavesPictureAndOpensRecognition() {
        grant(CAMERA, WRITE_EXTERNAL_STORAGE);
        // Registers camera 0 so the screen finds a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        PhotographActivity photo = open(PhotographActivity.class, entry(0, R.id.btn_photo, PhotographActivity.class));
        TextureView texture = photo.findViewById(R.id.texture_view);
        // The surface callback is invoked directly with a 480 × 640 size, so the screen runs its
        // surface-ready code without a real surface.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        photo.findViewById(R.id.qib_shutter).performClick();
        String path = next(photo, RecognitionActivity.class).getStringExtra("path");
        assertTrue(path.startsWith(App.getInstance().getPicturesPath()) && new File(path).isFile());
        assertTrue(photo.isFinishing());
    }

    @Test
    public void grantOpensThePageThatGivesBothPermissionsThenPreviews() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting manage-storage to MODE_DEFAULT leaves that access not granted, so the screen
        // offers its permission prompt.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        PhotographActivity photo = open(PhotographActivity.class, entry(0, R.id.btn_photo, PhotographActivity.class));
        photo.findViewById(R.id.tv_permission).performClick();
        dialog("授权").performClick();
        // The 授权 choice opens the app details settings page for a result.
        Intent settings = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        grant(CAMERA, WRITE_EXTERNAL_STORAGE);
        // Granting and then delivering RESULT_OK for that request mimics a return from settings,
        // after which the preview is shown.
        shadowOf(photo).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.texture_view).getVisibility());
    }

    @Test
    public void listsWhatTheServiceRecognises() throws Exception {
        ClassifyServer server = new ClassifyServer();
        int port = freePort();
        // The server is stopped in finally so a failed assertion doesn't leave the port bound.
        server.start(port);
        try {
            RecyclerView list = recognise(port).findViewById(R.id.rv_result);
            assertTrue(until(() -> list.getChildCount() > 0));
            assertEquals("红色", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item1)).getText().toString());
            assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_item3)).getText().toString().contains("红色"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void showsErrorWhenServiceRefuses() throws Exception {
        // Nothing listens on a fresh free port, so the service's request fails and the tip is
        // expected to show the token error text.
        TextView tip = recognise(freePort()).findViewById(R.id.tv_tip);
        assertTrue(until(() -> tip.getText().toString().equals("accessToken request error")));
    }
}
