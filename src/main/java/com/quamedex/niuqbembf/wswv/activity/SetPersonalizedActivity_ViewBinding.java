/*
 * Binds the top bar and the personalized-ad icon on SetPersonalizedActivity, and routes clicks on
 * that icon to viewClick. unbind releases nothing, and the click listener stays on the view.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {

    public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // One lookup serves both the field and the click listener, which is why the error
        // description names both.
        View view = Utils.findRequiredView(source, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = Utils.castView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        // DebouncingOnClickListener filters repeated clicks before calling doClick, so a fast
        // double tap does not toggle the setting back at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
