/*
 * Binds the title text and top bar of ShowPhoneActivity. The imported R here belongs to the banner
 * library, so the top bar id has to be written with the app's full R path. unbind releases
 * nothing.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.R;

public class ShowPhoneActivity_ViewBinding implements Unbinder {

    public ShowPhoneActivity_ViewBinding(ShowPhoneActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, shige.ijayu.gmoc.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
