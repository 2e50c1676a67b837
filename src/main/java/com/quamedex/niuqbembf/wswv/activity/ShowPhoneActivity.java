/*
 * Shows one block of device information, chosen by the "type" extra: 0 for CPU details, 1 for
 * general phone info, 2 for storage use, 3 for running memory. A missing extra defaults to 0.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.util.MemoryUtils;
import com.quamedex.niuqbembf.wswv.util.PhoneInfoUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class ShowPhoneActivity extends AdBaseActivity {
    /**
     * This id comes from the banner library's R class, and the binding class looks it up the same
     * way.
     */
    @BindView(com.youth.banner.R.id.title)
    TextView title;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected void initViews() {
        // The text is first set to the general phone info. Each case then replaces it, so for a
        // type outside 0 to 3 this text stays and the top bar gets no title.
        title.setText(PhoneInfoUtils.getPhoneInfo(activity));
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClicked(view));
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                topBar.setTitle("CPU信息");
                title.setText(PhoneInfoUtils.getCpuInfo());
                break;
            case 1:
                topBar.setTitle("更多信息");
                title.setText(PhoneInfoUtils.getPhoneInfo(activity));
                break;
            case 2:
                topBar.setTitle("储存检测");
                // All three MemoryUtils calls get the same second argument, 0, so the percentage
                // and both sizes refer to the same target.
                title.setText("已用" + MemoryUtils.getUsedPercent(activity, 0) + "%\n" + "总内存：" + MemoryUtils.getTotalSize(activity, 0) + "\n已用内存：" + MemoryUtils.getUsedSize(context, 0));
                break;
            case 3:
                topBar.setTitle("运行内存信息");
                title.setText(MemoryUtils.getRunningMemoryInfo(activity));
                break;
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
