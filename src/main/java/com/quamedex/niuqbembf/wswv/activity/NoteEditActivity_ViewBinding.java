/*
 * Assigns NoteEditActivity's six bound views from the root view. The title and time fields use ids
 * from the com.youth.banner R class instead of the app's own, so the layout must hold views with
 * those ids. Each lookup is required and type-checked, so a missing or wrongly typed view fails
 * when the binding is built; unbind does nothing.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class NoteEditActivity_ViewBinding implements Unbinder {

    public NoteEditActivity_ViewBinding(NoteEditActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.et_title = Utils.findRequiredViewAsType(source, com.youth.banner.R.id.title, "field 'et_title'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'et_content'", EditText.class);
        target.time = Utils.findRequiredViewAsType(source, com.youth.banner.R.id.time, "field 'time'", TextView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
