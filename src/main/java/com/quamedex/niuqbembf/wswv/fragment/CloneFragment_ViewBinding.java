package com.quamedex.niuqbembf.wswv.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import shige.ijayu.gmoc.R;

/**
 * Binds flFeed and sends clicks from all four ids to the one onClick, which picks the action by
 * view id.
 */
public class CloneFragment_ViewBinding implements Unbinder {
    public CloneFragment_ViewBinding(CloneFragment target, View source) {
        target.flFeed = c_2.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // A single view variable is reused for each lookup, and c_2.b requires each id to exist in
        // the layout.
        View view;
        view = c_2.b(source, R.id.qib_new, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        view = c_2.b(source, R.id.qib_old, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        view = c_2.b(source, R.id.iv_old, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        view = c_2.b(source, R.id.iv_new, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
    }
}
