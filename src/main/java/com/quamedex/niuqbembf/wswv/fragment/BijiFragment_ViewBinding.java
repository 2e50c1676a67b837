package com.quamedex.niuqbembf.wswv.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

/**
 * Binds the four views by id, and Utils.findRequiredViewAsType fails when a view with the required id is missing from the
 * layout.
 */
public class BijiFragment_ViewBinding implements Unbinder {
    public BijiFragment_ViewBinding(BijiFragment target, View source) {
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.biji_add = Utils.findRequiredViewAsType(source, R.id.biji_add, "field 'biji_add'", ImageView.class);
        target.biji_img = Utils.findRequiredViewAsType(source, R.id.biji_img, "field 'biji_img'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
