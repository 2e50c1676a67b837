// Stand-in for QMUI arch's QMUIActivity (com.qmuiteam.qmui.arch): the base activity of the app's screens.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
