/*
 * Shows a QMUI menu dialog with the rows 图片, 视频 and 音频 and reports the tapped row's index to the
 * registered listener.
 */
package com.quamedex.niuqbembf.wswv.view;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Asks the sender which kind of media to send: 0 = 图片, 1 = 视频, 2 = 音频.
 */
public class DialogOld {
    private final Context context;
    private OnSelectListener listener;

    public DialogOld(Context context) {
        this.context = context;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        new QMUIDialog.MenuDialogBuilder(context)
                .setTitle("选择发送的文件类型")
                .addItems(new String[]{"图片", "视频", "音频"}, (dialog, which) -> {
                    dialog.dismiss();
                    // The listener must be set before show, otherwise a tap throws a
                    // NullPointerException.
                    listener.onSelect(which);
                })
                .show();
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
