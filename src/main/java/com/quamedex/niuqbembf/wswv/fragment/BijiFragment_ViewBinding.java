package com.quamedex.niuqbembf.wswv.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

/**
 * Binds the four views by id, and c_2.c fails when a view with the required id is missing from the
 * layout.
 */
public class BijiFragment_ViewBinding implements Unbinder {
    public BijiFragment_ViewBinding(BijiFragment target, View source) {
        target.list1 = c_2.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.biji_add = c_2.c(source, R.id.biji_add, "field 'biji_add'", ImageView.class);
        target.biji_img = c_2.c(source, R.id.biji_img, "field 'biji_img'", ImageView.class);
    }
}
