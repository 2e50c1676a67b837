package com.quamedex.niuqbembf.wswv.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.ColorAdapter;
import com.quamedex.niuqbembf.wswv.entity.SettingsBean;
import com.quamedex.niuqbembf.wswv.util.SimpleTextWatcher;
import com.quamedex.niuqbembf.wswv.util.Util;
import com.quamedex.niuqbembf.wswv.view.BulletTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import shige.ijayu.gmoc.R;

/**
 * Fullscreen marquee screen: typed text scrolls across a BulletTextView turned 270 degrees, with a
 * choice of text colours.
 */
public final class PmdsActivity extends AdBaseActivity {
    private ObjectAnimator marqueeAnimator;

    private ArrayList<Integer> colors;

    private SettingsBean settings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pmd;
    }

    private final void startMarquee() {
        // Animates "dx" from the screen height, the long axis of the turned view, to minus the text
        // width, as after an edit. For example, with a 1920px screen and 400px text it runs from
        // 1920 to -400, so the text enters fully off one edge and leaves fully off the other.
        ObjectAnimator animator = ObjectAnimator.ofFloat(findCachedView(R.id.tv_bullet), "dx", getResources().getDisplayMetrics().heightPixels, -((BulletTextView) findCachedView(R.id.tv_bullet)).getTextWidth());
        animator.setInterpolator(new LinearInterpolator());
        // The duration comes from settings, which the constructor always sets, so 2000 ms is used
        // only if settings is null; by default it is 10000 ms.
        animator.setDuration(settings != null ? settings.getDuration() : 2000);
        // Each pass jumps back to the start.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        marqueeAnimator = animator;
        marqueeAnimator.start();
    }

    private final void bindInputWatcher() {
        ((EditText) findCachedView(R.id.et_input_barrage)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                BulletTextView bulletTextView = (BulletTextView) findCachedView(R.id.tv_bullet);
                if (bulletTextView != null) {
                    bulletTextView.setText(String.valueOf(editable));
                }
                if (marqueeAnimator != null) {
                    // After an edit, the range is screen height to minus the new text width, as in
                    // startMarquee; the view is rotated, so height is the long axis. start() then
                    // restarts the current pass from the beginning.
                    marqueeAnimator.setFloatValues(getResources().getDisplayMetrics().heightPixels, -((BulletTextView) findCachedView(R.id.tv_bullet)).getTextWidth());
                    marqueeAnimator.start();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        ((BulletTextView) findCachedView(R.id.tv_bullet)).setDegrees(270);
        // The marquee must be created before bindInputWatcher, or the first edit finds no animator
        // and nothing restarts.
        startMarquee();
        bindInputWatcher();
        ColorAdapter colorAdapter = new ColorAdapter();
        RecyclerView rv = (RecyclerView) findCachedView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(context, 5));
        rv.setAdapter(colorAdapter);
        colorAdapter.setNewInstance(Util.getColors());
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BulletTextView bulletTextView = (BulletTextView) findCachedView(R.id.tv_bullet);
                if (bulletTextView != null) {
                    // Util.getColors() holds color resource ids, resolved with getColor; position
                    // must index the same list that was given to the adapter.
                    bulletTextView.setTextColor(getColor(Util.getColors().get(position)));
                }
            }
        });
        findCachedView(R.id.qib_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                findCachedView(R.id.foot).setVisibility(View.GONE);
                findCachedView(R.id.et_input_barrage).setVisibility(View.GONE);
                findCachedView(R.id.topBar).setVisibility(View.GONE);
            }
        });
        findCachedView(R.id.tv_bullet).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                findCachedView(R.id.foot).setVisibility(View.VISIBLE);
                findCachedView(R.id.et_input_barrage).setVisibility(View.VISIBLE);
                findCachedView(R.id.topBar).setVisibility(View.VISIBLE);
            }
        });
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        findCachedView(R.id.topBar).setBackgroundResource(R.color.whiteno);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite animator, which would otherwise keep running and hold a
        // reference to the view.
        if (marqueeAnimator != null) {marqueeAnimator.cancel();}
    }

    private HashMap<Integer, View> viewCache;

    public View findCachedView(int id) {
        if (viewCache == null) {viewCache = new HashMap<>();}
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }



    public PmdsActivity() {
        colors = new ArrayList<>(0);
        // Default settings include a 10000 ms duration, the only field read here; colors begins
        // empty.
        settings = new SettingsBean(10000, 200, Color.WHITE, Color.BLACK, 2, colors, 0, 1);
    }
}
