package com.quamedex.niuqbembf.wswv.activity;

import android.text.Html;
import android.widget.TextView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.entity.GushiEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

/** One poem from the "entity" extra: title, 朝代, 作者 and its HTML content. */
public class GushiDetailActivity extends AdBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gushi_detail;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("古诗鉴赏");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        GushiEntity entity = (GushiEntity) getIntent().getSerializableExtra("entity");
        ((TextView) findViewById(R.id.title)).setText(entity.getTitle());
        ((TextView) findViewById(R.id.chaodai)).setText(entity.getChaodai());
        ((TextView) findViewById(R.id.zuozhe)).setText(entity.getZuozhe());
        ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(entity.getContent()));
    }
}
