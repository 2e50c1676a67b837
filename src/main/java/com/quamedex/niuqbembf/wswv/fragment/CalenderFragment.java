/*
 * Shows a calendar above the memo records saved for the picked date, marks the dates that have
 * records, and opens the memo editor for a new or existing record. Picking a date stores its
 * yyyy-MM-dd string in currentDate and its lunar text in selectedDateLunar, then requeries the
 * list for that date. The add button and row taps only set pendingAction or selectedRecord and
 * call showAd. When onFragmentShow runs it posts handlePendingAction, which opens the editor and
 * clears both. onResume requeries the list and the date marks, so edits made in the editor show
 * up.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.activity.MemoEditActivity;
import com.quamedex.niuqbembf.wswv.ad.AdFragment;
import com.quamedex.niuqbembf.wswv.adapter.LogAdapter;
import com.quamedex.niuqbembf.wswv.entity.RecordModel;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.entity.Lunar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.InnerPainter;
import com.necer.utils.CalendarUtil;
import com.necer.enumeration.CheckModel;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

/**
 * 日历 Fragment
 * 显示日历和记录列表
 */
public class CalenderFragment extends AdFragment {

    @BindView(R.id.miui10Calendar)
    Miui10Calendar miui10Calendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Built from info.lunarMonthStr + info.lunarDayStr of the date's lunar value and passed to the editor as extra text.
     */
    private String selectedDateLunar;      // 选中日期的附加文字，传给编辑页
    /**
     * Stored in yyyy-MM-dd form, the same text used in the "date=?" query. The first value comes
     * from info.lunarMonthStr + info.lunarDayStr for today, so the two formats may differ until a date is picked.
     */
    private String currentDate;       // 查询记录所用的日期
    private LogAdapter recordAdapter;
    /** 点击选中的记录项，供编辑时使用。 */
    private RecordModel selectedRecord;
    /** 用户点击添加/列表项后暂存的动作，在 onFragmentShow 中执行。 */
    private int pendingAction = -1;
    /**
     * The only value pendingAction takes besides -1; a row tap leaves it at -1 and sets
     * selectedRecord instead.
     */
    private static final int PENDING_ADD = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calender;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        // 设置日历
        List<String> dateList = Arrays.asList(
                "2018-10-01",
                "2018-11-19",
                "2018-11-20",
                "2018-05-23",
                "2019-01-01",
                "2018-12-23"
        );

        // Keeps a date checked by default, and the fixed dateList strings are handed to the
        // calendar painter as point marks.
        miui10Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        ((InnerPainter) miui10Calendar.getCalendarPainter()).setPointList(dateList);

        Lunar info = CalendarUtil.getCalendarDate(new LocalDate()).lunar;
        currentDate = info.lunarMonthStr + info.lunarDayStr;

        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate date, DateChangeBehavior behavior) {
                // A null date clears the header text but leaves currentDate and the list as they
                // were.
                if (date != null) {
                    Lunar info = CalendarUtil.getCalendarDate(date).lunar;
                    selectedDateLunar = info.lunarMonthStr + info.lunarDayStr;
                    tvDate.setText(date.toString("yyyy-MM-dd"));
                    currentDate = date.toString("yyyy-MM-dd");
                    reloadRecords();
                } else {
                    tvDate.setText("");
                }
            }
        });

        // 点击添加按钮时仅登记动作，真正跳转在 onFragmentShow 中处理。
        qibAdd.setOnClickListener(v -> onAddClick(v));

        // 初始化 RecyclerView
        rv.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new LogAdapter();
        rv.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
        recordAdapter.setEmptyView(R.layout.empty_layout);

        // 加载记录
        reloadRecords();
        // 标记有笔记的日期。
        setRecordDate();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击列表项：记录选中项，随后进入编辑页。
        selectedRecord = recordAdapter.getItem(position);
        // The editor is opened later by handlePendingAction, not here.
        showAd();
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        // Posted to flFeed's queue, so handlePendingAction runs after onFragmentShow returns.
        flFeed.post(this::handlePendingAction);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadRecords();
        setRecordDate();
    }

    /** 重新读取当前日期下的笔记列表。 */
    private void reloadRecords() {
        // Matches records whose date column equals currentDate exactly, newest id first; an empty
        // result shows empty_layout.
        List<RecordModel> records = LitePal.order("id desc").where("date=?", currentDate).find(RecordModel.class);
        recordAdapter.setNewInstance(records);
    }

    /**
     * 把带笔记的日期转换成日历上的文字和颜色标记。
     */
    private void setRecordDate() {
        List<RecordModel> all = LitePal.findAll(RecordModel.class);
        // With no records, the painter maps are left untouched.
        if (all.size() > 0) {
            Map<String, String> dateTexts = new HashMap<>();
            Map<String, Integer> dateColors = new HashMap<>();
            // Each record's date maps to the text 笔记 and to red; duplicate dates overwrite the
            // same key, so each date is marked once.
            for (RecordModel record : all) {
                // The same two map objects are passed to the painter on each pass, so after the
                // loop it holds every record date.
                InnerPainter painter = (InnerPainter) miui10Calendar.getCalendarPainter();
                dateTexts.put(record.getDate(), "笔记");
                painter.setReplaceLunarStrMap(dateTexts);
                dateColors.put(record.getDate(), Color.RED);
                painter.setReplaceLunarColorMap(dateColors);
            }
        }
    }

    /**
     * 执行暂存的动作：新增备忘或编辑选中的记录，然后清空状态。
     */
    private void handlePendingAction() {
        // An add takes priority over a selected record; the new memo gets currentDate and the
        // lunar text of the picked date.
        if (pendingAction == PENDING_ADD) {
            MemoEditActivity.startWithDate(context, currentDate, selectedDateLunar);
        } else if (selectedRecord != null) {
            MemoEditActivity.startWithRecord(context, selectedRecord);
        }
        // Cleared on every call, so each request is handled at most once.
        selectedRecord = null;
        pendingAction = -1;
    }

    private void onAddClick(View view) {
        pendingAction = PENDING_ADD;
        showAd();
    }
}
