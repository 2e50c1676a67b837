/*
 * Binds the feed container and attaches a click handler to each of four button and image ids. Each
 * handler forwards to CloneFragment.onClick, which tells the new and old choices apart by view id.
 * Every lookup throws if its id is missing from the layout, and unbind does nothing.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shige.ijayu.gmoc.R;

public class CloneFragment_ViewBinding implements Unbinder {
    public CloneFragment_ViewBinding(CloneFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // A single view variable is reused for each lookup, and Utils.findRequiredView requires each id to exist in
        // the layout.
        View view;
        view = Utils.findRequiredView(source, R.id.qib_new, "method 'onClick'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap normally
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_old, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_old, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_new, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Does nothing, so the listeners and fields stay attached.
     */
    @Override
    public void unbind() {
    }
}
