package com.quamedex.niuqbembf.wswv.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.necer.calendar.Miui10Calendar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import shige.ijayu.gmoc.R;

public class CalenderFragment_ViewBinding implements Unbinder {
    public CalenderFragment_ViewBinding(CalenderFragment target, View source) {
        target.miui10Calendar = c_2.c(source, R.id.miui10Calendar, "field 'miui10Calendar'", Miui10Calendar.class);
        target.tvDate = c_2.c(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.qibAdd = c_2.c(source, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.rv = c_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.flFeed = c_2.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }
}
