// Stand-in for QMUI arch's QMUISwipeBackActivityManager (com.qmuiteam.qmui.arch): init only, which the app calls.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    public static void init(Application application) {
    }
}
