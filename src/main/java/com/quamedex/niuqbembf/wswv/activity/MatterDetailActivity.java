package com.quamedex.niuqbembf.wswv.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.MatterLinearAdapter;
import com.quamedex.niuqbembf.wswv.entity.Matter;
import com.quamedex.niuqbembf.wswv.util.DateUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

/** The matter at the given position, the given list below it, and a delete action. */
public class MatterDetailActivity extends AdBaseActivity {

    public static void start(Context context, Matter matter, List<Matter> matters, int position) {
        Intent intent = new Intent(context, MatterDetailActivity.class);
        intent.putExtra("matters", new ArrayList<>(matters));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matter_detail;
    }

    @Override
    protected void initViews() {
        List<Matter> matters = (List<Matter>) getIntent().getSerializableExtra("matters");
        Matter matter = matters.get(getIntent().getIntExtra("position", 0));
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("倒数日");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.matter_content)).setText(matter.getMatterContent());
        ((TextView) findViewById(R.id.tv_date)).setText(new SimpleDateFormat("yyyy.MM.dd").format(matter.getTargetDate()));
        long dayDiff = DateUtils.dayDiff(matter.getTargetDate());
        ((TextView) findViewById(R.id.tv_days)).setText((dayDiff < 0 ? "已经过去 " : "还有 ") + Math.abs(dayDiff) + " 天");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new MatterLinearAdapter(matters));
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            LitePal.delete(Matter.class, matter.getId());
            finish();
        });
    }
}
