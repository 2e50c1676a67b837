/*
 * A single stateless listener that dismisses whichever QMUI dialog was clicked; NewActivity shares
 * its INSTANCE as the cancel action of a dialog.
 */
package com.quamedex.niuqbembf.wswv.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissDialogListener implements QMUIDialogAction.ActionListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    DismissDialogListener() {
    }

    @Override
    public final void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
    }
}
