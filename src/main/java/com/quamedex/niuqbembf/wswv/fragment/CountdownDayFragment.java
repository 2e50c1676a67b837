/*
 * Activity that lists the saved Matter events in a two-column grid sorted by target date, and
 * shows the earliest one on a summary card with its day count. The adapter's list is the working
 * list: refreshMatters clears it, refills it from the database, sorts it and points matters at it.
 * updateCountdownView then fills the card from index 0. The add button calls showAd, and the add
 * page opens with the current list once onAdClosed runs.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.activity.MatterAddActivity;
import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.MatterGridAdapter;
import com.quamedex.niuqbembf.wswv.decoration.GridSpaceDecoration;
import com.quamedex.niuqbembf.wswv.entity.Matter;
import com.quamedex.niuqbembf.wswv.util.DateUtils;
import com.quamedex.niuqbembf.wswv.util.MatterDateComparator;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

/**
 * 倒数日事件展示页。
 */
public class CountdownDayFragment extends AdBaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.matter_before_text)
    TextView matterBeforeText;
    @BindView(R.id.matter_content)
    TextView matterContent;
    @BindView(R.id.matter_after_text)
    TextView matterAfterText;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private List<Matter> matters = new ArrayList<>();
    private MatterGridAdapter matterAdapter;

    private void onAddClick(View v) {
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_countdown_day;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("倒数日");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        LitePal.getDatabase();
        matters = LitePal.findAll(Matter.class);
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        // Two columns with 2dp spacing in both directions, converted to pixels for this device.
        rv.addItemDecoration(new GridSpaceDecoration(2, QMUIDisplayHelper.dp2px(context, 2), QMUIDisplayHelper.dp2px(context, 2)));
        matterAdapter = new MatterGridAdapter(matters.subList(0,matters.size()));
        rv.setAdapter(matterAdapter);
        // Calls onResume directly, so the grid and card are filled from the database during setup.
        onResume();

        qibAdd.setOnClickListener(this::onAddClick);

        // 更新卡片内第一条 Matter（按日期升序第一项）的日期和标签
        updateCountdownView();
    }

    /** 打开新增事件页面。 */
    @Override
    protected void onAdClosed() {
        // Posted to topBar, so the add page starts after the ad-close callback returns.
        topBar.post(this::openAddMatter);
    }

    private void openAddMatter(){
        MatterAddActivity.start(activity,matters);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMatters(matterAdapter);
    }

    private void refreshMatters(MatterGridAdapter adapter) {
        // Re-reads the database into the adapter's list, sorts it in place and makes it the
        // fragment's list as well, so index 0 is the earliest target date; then the card follows.
        List<Matter> m = adapter.getMatters();
        m.clear();
        m.addAll(LitePal.findAll(Matter.class));
        m = sortMatters(m);
        matters = m;
        adapter.notifyDataSetChanged();
        updateCountdownView();
    }

    private void updateCountdownView() {
        // With no events, the card keeps whatever it last showed.
        if (matters.isEmpty()) {
            return;
        }
        long diffDays = DateUtils.dayDiff(matters.get(0).getTargetDate());
        String beforeText = "";
        String afterText = "还有";

        // Past dates read 已经过去了 after the number; future dates read 距离 before and 还有 after; today
        // gets only 还有. For example, a diff of -3 shows 3 with 已经过去了.
        if (diffDays < 0) {
            afterText = "已经过去了";
        } else if (diffDays > 0) {
            beforeText = "距离";
        } else if (diffDays != 0) {
            afterText = "";
        }

        String content = matters.get(0).getMatterContent();
        // Content longer than five characters becomes its first four plus ..., e.g. six characters
        // show as four then ...; five or fewer stay whole.
        if (content.length() > 5) {
            content = content.substring(0, 4) + "...";
        }
        
        // Without a target date, the date label keeps its previous text.
        if(matters.get(0).getTargetDate() != null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyy.MM.dd");
            String format = sdf.format(matters.get(0).getTargetDate());
            tvDate.setText(format);
        }

        matterContent.setText(content);
        matterAfterText.setText(afterText);
        matterBeforeText.setText(beforeText);
        // The absolute value is shown because the before and after texts already carry the sign.
        tvDays.setText(Long.toString(Math.abs(diffDays)));
    }

    /**
     * 按目标日期对事件排序，返回排序后的同一列表。
     */
    private List<Matter> sortMatters(List<Matter> matters) {
        // Sorts in place with MatterDateComparator, so the list passed in is reordered, not
        // copied.
        Collections.sort(matters, new MatterDateComparator());
        return matters;
    }
}
