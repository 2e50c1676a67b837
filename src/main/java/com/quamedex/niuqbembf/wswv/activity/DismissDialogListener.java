package com.quamedex.niuqbembf.wswv.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c_2;

/**
 * Shared stateless listener whose only action is dismissing the dialog.
 */
final class DismissDialogListener implements c_2.b {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    DismissDialogListener() {
    }

    @Override
    public final void a(b dialog, int which) {
        dialog.dismiss();
    }
}
