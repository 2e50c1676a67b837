/*
 * Assigns the eight views of the countdown screen to CountdownDayFragment's fields by id, and
 * throws if any id is missing or its view has a different type. No listeners are set here; the
 * screen wires its own clicks in initViews.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class CountdownDayFragment_ViewBinding implements Unbinder {
    public CountdownDayFragment_ViewBinding(CountdownDayFragment target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.qibAdd = Utils.findRequiredViewAsType(source, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.matterBeforeText = Utils.findRequiredViewAsType(source, R.id.matter_before_text, "field 'matterBeforeText'", TextView.class);
        target.matterContent = Utils.findRequiredViewAsType(source, R.id.matter_content, "field 'matterContent'", TextView.class);
        target.matterAfterText = Utils.findRequiredViewAsType(source, R.id.matter_after_text, "field 'matterAfterText'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * Does nothing, so the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
