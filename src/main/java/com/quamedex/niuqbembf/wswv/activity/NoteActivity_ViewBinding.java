/*
 * Assigns NoteActivity's top bar and list fields from the given root view. Each lookup is required
 * and type-checked, so a missing or wrongly typed view fails when the binding is built; unbind
 * releases nothing.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class NoteActivity_ViewBinding implements Unbinder {

    public NoteActivity_ViewBinding(NoteActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
