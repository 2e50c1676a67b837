/*
 * Fills SearchActivity's four annotated view fields from the given root view by id. Each lookup
 * fails if the id is missing or the view has the wrong type, and the quoted field name goes into
 * that error. unbind releases nothing, so the fields keep their views.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class SearchActivity_ViewBinding implements Unbinder {

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.qibBack = Utils.findRequiredViewAsType(source, R.id.qib_back, "field 'qibBack'", QMUIAlphaImageButton.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
