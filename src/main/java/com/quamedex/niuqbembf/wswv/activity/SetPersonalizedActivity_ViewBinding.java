package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {

    public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The same view is both bound to the field and wired to viewClick, so a click reaches the
        // toggle.
        View view = c_2.b(source, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = c_2.a(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
