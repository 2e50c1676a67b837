package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import shige.ijayu.gmoc.R;

public class GuessIdiomActivity_ViewBinding implements Unbinder {
    public GuessIdiomActivity_ViewBinding(final GuessIdiomActivity target, View source) {
        target.level = c_2.c(source, R.id.level, "field 'level'", TextView.class);
        target.img = c_2.c(source, R.id.img, "field 'img'", ImageView.class);
        target.rvAnswer = c_2.c(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
        target.rvChoose = c_2.c(source, R.id.rv_choose, "field 'rvChoose'", RecyclerView.class);
        View view;
        view = c_2.b(source, R.id.hint, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c_2.b(source, R.id.qib_back, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c_2.b(source, R.id.pre, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c_2.b(source, R.id.next, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
