/*
 * Drives one legacy Camera at a time: opens it when the TextureView's surface is ready, works out
 * the display orientation from the sensor mounting and the screen rotation, and releases it when
 * the surface goes away. The stored orientation and facing are reused by focus to map taps into
 * the driver's coordinate space. Failures to open or to save a picture go to
 * CameraCallback.onCameraError, and the operations on the camera check it for null first.
 */
package com.quamedex.niuqbembf.wswv.view.camera;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.quamedex.niuqbembf.wswv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Legacy android.hardware.Camera previewing on a TextureView: tap focus, flash, switch, and a
 * picture saved under App.getPicturesPath().
 */
public class CameraController implements TextureView.SurfaceTextureListener {

    public interface CameraCallback {
        void onCameraError();

        void onPhotoCaptured(String path);
    }

    private final Activity activity;
    private final TextureView textureView;
    private CameraCallback callback;
    private Camera camera;
    private int cameraId;
    private int orientation;
    private boolean front;

    public CameraController(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
        // When the surface already exists, onSurfaceTextureAvailable will not fire for it, so
        // opening happens here.
        if (textureView.isAvailable()) {
            open();
        }
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    private void open() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Front cameras are mirrored, hence the separate formula. Back sensor at 90 with the
            // screen unrotated: (90 - 0 + 360) % 360 = 90; front sensor at 270 unrotated: (360 -
            // 270) % 360 = 90.
            orientation = front ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360;
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(orientation);
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            camera.startPreview();
        } catch (Exception e) {
            camera = null;
            error();
        }
    }

    private void error() {
        if (callback != null) {
            callback.onCameraError();
        }
    }

    public void switchCamera() {
        release();
        // With two cameras the id goes 0, 1, 0; open reads the camera info first, so orientation
        // and facing follow the new camera.
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        open();
    }

    /** Maps the tap from view pixels into the driver's -1000..1000 focus area, then focuses. */
    public void focus(int viewW, int viewH, float x, float y, Function0<Unit> onDone) {
        if (camera == null) {
            onDone.invoke();
            return;
        }
        // The matrix maps driver coordinates to view pixels: mirror for the front camera, turn by
        // the display orientation, scale 2000 units to the view size, move the origin to the
        // centre; inverting it maps the tap back.
        Matrix matrix = new Matrix();
        matrix.setScale(front ? -1 : 1, 1);
        matrix.postRotate(orientation);
        matrix.postScale(viewW / 2000f, viewH / 2000f);
        matrix.postTranslate(viewW / 2f, viewH / 2f);
        matrix.invert(matrix);
        float[] p = {x, y};
        matrix.mapPoints(p);
        // Clamping to ±900 keeps the 200-wide area inside ±1000. Back camera at 90 on a 1080x1920
        // view, tap at 1080,960: centred 540,0, unscaled 1000,0, unturned 0,-1000, clamped 0,-900,
        // area -100,-1000 to 100,-800.
        int cx = Math.max(-900, Math.min(900, (int) p[0]));
        int cy = Math.max(-900, Math.min(900, (int) p[1]));
        Camera.Parameters params = camera.getParameters();
        // Devices reporting no focus areas just run a plain autofocus.
        if (params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(Collections.singletonList(new Camera.Area(new Rect(cx - 100, cy - 100, cx + 100, cy + 100), 1000)));
            camera.setParameters(params);
        }
        // Cancelling first stops any focus still running; onDone runs whether or not focusing
        // succeeded.
        camera.cancelAutoFocus();
        camera.autoFocus((success, c) -> onDone.invoke());
    }

    /** Returns the flash state now set: false when the camera has no such flash mode. */
    public boolean setFlashEnabled(boolean enabled) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters params = camera.getParameters();
        String mode = enabled ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = params.getSupportedFlashModes();
        // A mode the device does not list leaves the parameters untouched and returns false;
        // turning flash off also returns false.
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        params.setFlashMode(mode);
        camera.setParameters(params);
        return enabled;
    }

    public void takePicture() {
        if (camera == null) {
            error();
            return;
        }
        // The JPEG callback writes the bytes to a file named by the current millisecond; a write
        // failure reports an error and skips onPhotoCaptured.
        camera.takePicture(null, null, (data, c) -> {
            File file = new File(App.getInstance().getPicturesPath(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                error();
                return;
            }
            if (callback != null) {
                callback.onPhotoCaptured(file.getPath());
            }
        });
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        // Returning true lets the TextureView release the SurfaceTexture itself once the camera
        // has let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
