package com.quamedex.niuqbembf.wswv.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.view.camera.CameraController;
import com.quamedex.niuqbembf.wswv.view.camera.CameraFocusView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import com.hjq.permissions.XXPermissions;

import kotlin.Unit;

import java.util.HashMap;

import shige.ijayu.gmoc.R;

@SuppressLint("all")
public final class PhotographActivity extends AdBaseActivity implements CameraController.CameraCallback {
    private CameraController cameraController;

    private ActivityResultLauncher<PickerMediaParameter> permissionLauncher;

    @SuppressLint("ClickableViewAccessibility")
    private final void bindClickListeners() {
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_switch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PhotographActivity.getCameraController(PhotographActivity.this) == null) {
                    PhotographActivity.showTip(PhotographActivity.this, view, "请先授权");
                } else {
                    CameraController controller = PhotographActivity.getCameraController(PhotographActivity.this);
                    if (controller != null) {
                        controller.switchCamera();
                        return;
                    }
                }
            }
        });
        ((CameraFocusView) findCachedView(R.id.camera_focus_view)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Focus starts once per touch and not on every move event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (PhotographActivity.getCameraController(PhotographActivity.this) == null) {
                        PhotographActivity.showTip(PhotographActivity.this, view, "请先授权");
                    } else {
                        ((CameraFocusView) PhotographActivity.this.findCachedView(R.id.camera_focus_view)).startFocus(motionEvent.getX(), motionEvent.getY());
                        CameraController controller = PhotographActivity.getCameraController(PhotographActivity.this);
                        if (controller != null) {
                            // The view size is passed along with the touch point so the controller
                            // can map the tap into the preview area.
                            int width = ((CameraFocusView) PhotographActivity.this.findCachedView(R.id.camera_focus_view)).getWidth();
                            int height = ((CameraFocusView) PhotographActivity.this.findCachedView(R.id.camera_focus_view)).getHeight();
                            // hides the focus indicator once focusing is done
                            controller.focus(width, height, motionEvent.getX(), motionEvent.getY(), new kotlin.jvm.functions.Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    ((CameraFocusView) PhotographActivity.this.findCachedView(R.id.camera_focus_view)).endFocus();
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                    }
                }
                // Returns true for every event, including the ones it ignores, so the focus view
                // consumes all touches.
                return true;
            }
        });
     QMUIAlphaImageButton shutterButton =   (QMUIAlphaImageButton)findCachedView(R.id.qib_shutter);
     shutterButton .setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
             if (PhotographActivity.getCameraController(PhotographActivity.this) == null) {
                 PhotographActivity.showTip(PhotographActivity.this, view, "请先授权");
             } else {
                 CameraController controller = PhotographActivity.getCameraController(PhotographActivity.this);
                 if (controller != null) {
                     controller.takePicture();
                     return;
                 }
             }
         }
     });
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_switch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CameraController controller = PhotographActivity.getCameraController(PhotographActivity.this);
                if (controller != null) {
                    controller.switchCamera();
                } else {
                    PhotographActivity.showTip(PhotographActivity.this, view, "请先授权");
                }
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_shutter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CameraController controller = PhotographActivity.getCameraController(PhotographActivity.this);
                if (controller != null) {
                    controller.takePicture();
                } else {
                    PhotographActivity.showTip(PhotographActivity.this, view, "请先授权");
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

    public static final CameraController getCameraController(PhotographActivity $this) {
        return $this.cameraController;
    }

    @Override
    protected void onSystemPermissionBack() {
        // A CameraController is built over the TextureView only if none is running yet.
        super.onSystemPermissionBack();
        if (hasPermissions() && this.cameraController == null) {
            TextureView texture_view = (TextureView) findCachedView(R.id.texture_view);
            texture_view.setVisibility(View.VISIBLE);
            TextView tv_permission = (TextView) findCachedView(R.id.tv_permission);
            tv_permission.setVisibility(View.GONE);
            TextureView texture_view2 = (TextureView) findCachedView(R.id.texture_view);
            CameraController cameraController2 = new CameraController(this, texture_view2);
            this.cameraController = cameraController2;
            if (cameraController2 != null) {
                cameraController2.setCallback(this);
            }
        }
    }

    public static final void showTip(PhotographActivity $this, View view, String text) {
        $this.showFailTip(view, text);
    }

    public static final ActivityResultLauncher getPermissionLauncher(PhotographActivity $this) {
        return $this.permissionLauncher;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotographActivity.this.finish();
            }
        });
        // When several items come back, only the first path is used; the screen finishes only if
        // the pick succeeds.
        permissionLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public final void onActivityResult(PickerMediaResult result) {
                if (result.isPicker()) {
                    RecognitionActivity.Companion.start(PhotographActivity.this, ((MediaModel) result.getResultData().get(0)).getPath());
                    PhotographActivity.this.finish();
                }
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_album)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The album pick also needs a live controller, so without camera permission the
                // gallery is not reachable either.
                if (PhotographActivity.getCameraController(PhotographActivity.this) == null) {
                    PhotographActivity.showTip(PhotographActivity.this, view, "请先授权");
                    return;
                }
                ActivityResultLauncher launcher = PhotographActivity.getPermissionLauncher(PhotographActivity.this);
                if (launcher != null) {
                    PickerMediaParameter params = new PickerMediaParameter();
                    params.picture();
                    launcher.launch(params);
                }
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_flash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                QMUIAlphaImageButton qib_flash = (QMUIAlphaImageButton) PhotographActivity.this.findCachedView(R.id.qib_flash);
                CameraController controller = PhotographActivity.getCameraController(PhotographActivity.this);
                boolean flashOn;
                if (controller != null) {
                    // The icon shows what setFlashEnabled returns, not what was asked for, so a
                    // refused change leaves the old icon in place. With no controller the flag
                    // resets to off.
                    flashOn = controller.setFlashEnabled(!((QMUIAlphaImageButton) PhotographActivity.this.findCachedView(R.id.qib_flash)).isSelected());
                } else {
                    flashOn = false;
                }
                qib_flash.setSelected(flashOn);
                QMUIAlphaImageButton qib_flash2 = (QMUIAlphaImageButton) PhotographActivity.this.findCachedView(R.id.qib_flash);
                if (qib_flash2.isSelected()) {
                    ((QMUIAlphaImageButton) PhotographActivity.this.findCachedView(R.id.qib_flash)).setImageResource(R.mipmap.ic_photograph_flash);
                } else {
                    ((QMUIAlphaImageButton) PhotographActivity.this.findCachedView(R.id.qib_flash)).setImageResource(R.mipmap.ic_photograph_flash_f);
                }
            }
        });
        bindClickListeners();
        if (hasPermissions()) {
            TextureView texture_view = (TextureView) findCachedView(R.id.texture_view);
            texture_view.setVisibility(View.VISIBLE);
            TextView tv_permission = (TextView) findCachedView(R.id.tv_permission);
            tv_permission.setVisibility(View.GONE);
            TextureView texture_view2 = (TextureView) findCachedView(R.id.texture_view);
            // The controller exists only while permissions are granted; every listener treats null
            // as "not authorised yet".
            this.cameraController = new CameraController(this, texture_view2);
            this.cameraController.setCallback(this);
        } else {
            TextView tv_permission2 = (TextView) findCachedView(R.id.tv_permission);
            tv_permission2.setVisibility(View.VISIBLE);
        }
        ((TextView) findCachedView(R.id.tv_permission)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> dialogBase = new QMUIDialog.MessageDialogBuilder(PhotographActivity.this);
                dialogBase.setTitle("使用该功能需要以下权限：");
                QMUIDialog.MessageDialogBuilder builder = (QMUIDialog.MessageDialogBuilder) dialogBase;
                builder.setMessage("相机权限：用于调取相机拍摄照片\n存储权限/照片权限说明:用于在识别场景中读取和写入相册和文件内容");
                builder.addAction("取消", DismissListener.INSTANCE);
                QMUIDialogBuilder dialogAction = builder;
                // This button only asks for permissions; the preview is set up later in
                // onSystemPermissionBack().
                dialogAction.addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public final void onClick(QMUIDialog dialog, int index) {
                        XXPermissions.startPermissionActivity(PhotographActivity.this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                        dialog.dismiss();
                    }
                });
                dialogAction.show();
            }
        });
    }

    @Override
    public void onCameraError() {
        showFailTip((QMUITopBarLayout) findCachedView(R.id.topBar), "拍摄异常！");
    }

    @Override
    public void onPhotoCaptured(String str) {
        RecognitionActivity.Companion.start(this, str);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraController cameraController2 = this.cameraController;
        if (cameraController2 != null) {
            cameraController2.stopPreview();
        }
        CameraController cameraController3 = this.cameraController;
        if (cameraController3 != null) {
            cameraController3.release();
        }
    }

    private HashMap viewCache;

    /**
     * Lookups are cached per id, including null results, which are looked up again on every call
     * because null counts as a miss.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {viewCache = new HashMap();}
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
}
