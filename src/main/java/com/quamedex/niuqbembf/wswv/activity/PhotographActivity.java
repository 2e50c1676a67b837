/*
 * Camera screen: once camera and storage permissions are granted it builds a CameraController over
 * the TextureView, and its buttons switch camera, tap to focus, toggle flash, shoot or open the
 * album. The controller field stays null until then, and it is created either during setup or on
 * return from the permission page. Every camera action checks it first and shows a tip when it is
 * missing. A captured photo path from onPhotoCaptured, or the first album pick, goes to
 * RecognitionActivity and this screen finishes. Views come from a lazy id-to-view cache, and
 * onDestroy stops and releases the controller.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.view.camera.CameraController;
import com.quamedex.niuqbembf.wswv.view.camera.CameraFocusView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import com.hjq.permissions.XXPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import shige.ijayu.gmoc.R;

@SuppressLint("all")
public final class PhotographActivity extends AdBaseActivity implements CameraController.CameraCallback {
    /**
     * Null until both permissions are granted; each button handler and onDestroy test it before
     * use.
     */
    private CameraController cameraController;

    private ActivityResultLauncher<PickerMediaParameter> albumLauncher;

    @SuppressLint("ClickableViewAccessibility")
    private final void bindClickListeners() {
        findCachedView(R.id.qib_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Without a controller the tap only shows a tip anchored at the tapped view.
                if (cameraController == null) {
                    showFailTip(view, "请先授权");
                } else {
                    cameraController.switchCamera();
                }
            }
        });
        findCachedView(R.id.camera_focus_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Focus starts once per touch and not on every move event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // With no controller the touch is still consumed, but only a tip is shown.
                    if (cameraController == null) {
                        showFailTip(view, "请先授权");
                    } else {
                        CameraFocusView focusView = (CameraFocusView) findCachedView(R.id.camera_focus_view);
                        focusView.startFocus(motionEvent.getX(), motionEvent.getY());
                        // The view's own size is passed with the touch point, so the controller
                        // gets the tap position relative to the whole preview area.
                        int width = focusView.getWidth();
                        int height = focusView.getHeight();
                        // hides the focus indicator once focusing is done
                        cameraController.focus(width, height, motionEvent.getX(), motionEvent.getY(), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                focusView.endFocus();
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
                // Returning true consumes the whole gesture, so the later events of the same touch
                // still come to this listener and cannot fall through to other handlers.
                return true;
            }
        });
        findCachedView(R.id.qib_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (cameraController == null) {
                    showFailTip(view, "请先授权");
                } else {
                    // The result comes back asynchronously through onPhotoCaptured or
                    // onCameraError.
                    cameraController.takePicture();
                }
            }
        });
        findCachedView(R.id.qib_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (cameraController != null) {
                    cameraController.switchCamera();
                } else {
                    showFailTip(view, "请先授权");
                }
            }
        });
        findCachedView(R.id.qib_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (cameraController != null) {
                    cameraController.takePicture();
                } else {
                    showFailTip(view, "请先授权");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photograph;
    }

    /**
     * Both permissions must be granted for the preview to show; the grant dialog asks for the same
     * two.
     */
    private final boolean hasPermissions() {
        return XXPermissions.isGranted(activity, "android.permission.CAMERA") && XXPermissions.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    protected void onSystemPermissionBack() {
        // A CameraController is built over the TextureView only if none is running yet.
        super.onSystemPermissionBack();
        // The null check keeps a second return from the permission page from building another
        // controller over the same TextureView.
        if (hasPermissions() && cameraController == null) {
            TextureView textureView = (TextureView) findCachedView(R.id.texture_view);
            textureView.setVisibility(View.VISIBLE);
            findCachedView(R.id.tv_permission).setVisibility(View.GONE);
            // Registering this activity as callback routes capture results and errors to
            // onPhotoCaptured and onCameraError.
            cameraController = new CameraController(this, textureView);
            cameraController.setCallback(this);
        }
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // The Activity Result API needs registration before the activity is started, so this call
        // has to stay in setup code and not in a click handler.
        albumLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public final void onActivityResult(PickerMediaResult result) {
                if (result.isPicker()) {
                    // Only the first picked item's path is used, and the list is read only when
                    // isPicker() reports a pick.
                    RecognitionActivity.Companion.start(PhotographActivity.this, result.getResultData().get(0).getPath());
                    finish();
                }
            }
        });
        findCachedView(R.id.qib_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The album is gated on the controller too, so it needs the same permissions as
                // the camera.
                if (cameraController == null) {
                    showFailTip(view, "请先授权");
                    return;
                }
                albumLauncher.launch(new PickerMediaParameter().picture());
            }
        });
        findCachedView(R.id.qib_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                QMUIAlphaImageButton flashButton = (QMUIAlphaImageButton) findCachedView(R.id.qib_flash);
                // The selected state becomes the controller's answer, not the request: tapping
                // while off asks for true, and if setFlashEnabled returns false, or there is no
                // controller, the button stays unselected.
                flashButton.setSelected(cameraController != null && cameraController.setFlashEnabled(!flashButton.isSelected()));
                // The icon is picked from the state just stored, so image and state always match.
                if (flashButton.isSelected()) {
                    flashButton.setImageResource(R.mipmap.ic_photograph_flash);
                } else {
                    flashButton.setImageResource(R.mipmap.ic_photograph_flash_f);
                }
            }
        });
        bindClickListeners();
        // The preview is shown only when both permissions are already granted; otherwise the
        // permission prompt stays visible and tapping it opens the dialog below.
        if (hasPermissions()) {
            TextureView textureView = (TextureView) findCachedView(R.id.texture_view);
            textureView.setVisibility(View.VISIBLE);
            findCachedView(R.id.tv_permission).setVisibility(View.GONE);
            cameraController = new CameraController(this, textureView);
            cameraController.setCallback(this);
        } else {
            findCachedView(R.id.tv_permission).setVisibility(View.VISIBLE);
        }
        findCachedView(R.id.tv_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(PhotographActivity.this);
                builder.setTitle("使用该功能需要以下权限：");
                builder.setMessage("相机权限：用于调取相机拍摄照片\n存储权限/照片权限说明:用于在识别场景中读取和写入相册和文件内容");
                // Cancel just closes the dialog and requests nothing.
                builder.addAction("取消", DismissListener.INSTANCE);
                // This button only asks for permissions; the preview is set up later in
                // onSystemPermissionBack().
                builder.addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public final void onClick(QMUIDialog dialog, int index) {
                        // The same two permissions checked by hasPermissions are requested, so a
                        // full grant lets onSystemPermissionBack build the controller.
                        XXPermissions.startPermissionActivity(PhotographActivity.this, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void onCameraError() {
        // Errors are anchored at the top bar because no tapped view is at hand in this callback.
        showFailTip(findCachedView(R.id.topBar), "拍摄异常！");
    }

    @Override
    public void onPhotoCaptured(String path) {
        // Same exit as an album pick: the path is handed on and this screen finishes.
        RecognitionActivity.Companion.start(this, path);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A controller exists only if permissions were granted; preview is stopped before the
        // controller is released.
        if (cameraController != null) {
            cameraController.stopPreview();
            cameraController.release();
        }
    }

    /**
     * Created lazily on the first lookup and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    public View findCachedView(int id) {
        if (viewCache == null) {viewCache = new HashMap<>();}
        View view = viewCache.get(id);
        // A null result is also cached, so a missing id keeps returning null and is looked up
        // again each time.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
}
