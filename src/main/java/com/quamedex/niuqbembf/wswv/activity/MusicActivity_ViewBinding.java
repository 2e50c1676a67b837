/*
 * Connects MusicActivity's fields to views under the given root: R.id.rv to the vertical ancient
 * list, R.id.rv1 to the horizontal love list, and the top bar. Each lookup is required and typed,
 * so a missing or mistyped view fails here. unbind leaves every field set.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class MusicActivity_ViewBinding implements Unbinder {
    public MusicActivity_ViewBinding(MusicActivity target, View source) {
        target.rvAncient = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvAncient'",
                RecyclerView.class);
        target.rvLove = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rvLove'",
                RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'",
                QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding
    }
}
