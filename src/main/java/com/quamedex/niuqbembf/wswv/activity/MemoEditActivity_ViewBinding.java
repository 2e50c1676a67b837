/*
 * Connects MemoEditActivity's annotated view fields to the views with matching ids under the given
 * root. Each lookup is required and typed, so a missing id or a view of another class fails here
 * instead of leaving a null field. unbind clears nothing, and the activity keeps its references.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class MemoEditActivity_ViewBinding implements Unbinder {
    /**
     * The quoted field names are used only in the error message when a lookup fails.
     */
    public MemoEditActivity_ViewBinding(MemoEditActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'",
                QMUITopBarLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'",
                EditText.class);
        target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'",
                EditText.class);
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'",
                EditText.class);
        target.etMan = Utils.findRequiredViewAsType(source, R.id.et_man, "field 'etMan'",
                EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'",
                EditText.class);
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding
    }
}
