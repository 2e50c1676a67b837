/*
 * Lets the user create a new memo for a given day or edit an existing one, with title, place,
 * time, people and content fields. startWithDate opens it in create mode with the day's date
 * strings, and startWithRecord opens it in edit mode with a record. initViews reads those extras,
 * and a record's own fields replace the empty inputs and the date strings. The save button runs
 * save. It checks the text, then either updates the stored row by id through LitePal or saves a
 * new RecordModel. The activity closes only after a write.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.entity.RecordModel;
import com.quamedex.niuqbembf.wswv.util.ColorUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

public class MemoEditActivity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_man)
    EditText etMan;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Date strings are never edited on this screen. They come from the extras, or from the record
     * in edit mode, and are written back unchanged on save.
     */
    private String dateLunar;
    private String date;
    private RecordModel record;// 更新记录
    /**
     * Snapshot of the five inputs, taken at the start of each save attempt.
     */
    private String titleText;
    private String placeText;
    private String timeText;
    private String manText;
    private String contentText;

    /**
     * Opens the editor on an existing record; the record must be Serializable to travel in the
     * extra, so edits apply to the copy read back in initViews.
     */
    public static void startWithRecord(Context activity, RecordModel record) {
        Intent intent = new Intent(activity, MemoEditActivity.class);
        intent.putExtra("model", record);
        activity.startActivity(intent);
    }

    /**
     * Create-mode entry: with no "model" extra, record stays null and save inserts a new row
     * stamped with these two strings.
     */
    public static void startWithDate(Context activity, String date, String dateLunar) {
        Intent intent = new Intent(activity, MemoEditActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("dateLunar", dateLunar);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memo_edit;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("开始记录");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        topBar.addRightTextButton("保存", R.id.top_bar_left_image)
                .setOnClickListener(v -> onSaveClick(v));

        // An edit has no date extras; it keeps the record's own day below.
        dateLunar = getIntent().getStringExtra("dateLunar");
        date = getIntent().getStringExtra("date");
        // Null when started through startWithDate, which makes save insert rather than update.
        record = (RecordModel) getIntent().getSerializableExtra("model");
        if (record != null) {
            topBar.setTitle("笔记修改");
            etTitle.setText(record.getTitle());
            etMan.setText(record.getMan());
            etPlace.setText(record.getPlace());
            etTime.setText(record.getTime());
            etContent.setText(record.getContent());
            // The record's own date replaces whatever date extras arrived, so an edit never moves
            // the memo to another day.
            date = record.getDate();
            dateLunar = record.getDateLunar();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSaveClick(View view) {
       save();
    }

    private void save() {
        titleText = etTitle.getText().toString();
        placeText = etPlace.getText().toString();
        timeText = etTime.getText().toString();
        manText = etMan.getText().toString();
        contentText = etContent.getText().toString();

        // Only title and content are screened for sensitive words, and this runs before the
        // emptiness checks. A flagged title is reported even if other fields are blank, and the
        // activity stays open.
        if (ColorUtil.containsSensitiveWord(titleText) || ColorUtil.containsSensitiveWord(contentText)) {
            showFailTip(topBar, "输入有误,敏感词汇");
            return;
        }

        // Only the first empty field is reported, checked in the order title, place, time, people,
        // content. With a blank place and blank content the toast says "未输入地点". Whitespace-only
        // input counts as empty, but saved text keeps its original spacing.
        String errorInfo = null;
        if (titleText.trim().isEmpty()) {
            errorInfo = "未输入标题";
        } else if (placeText.trim().isEmpty()) {
            errorInfo = "未输入地点";
        } else if (timeText.trim().isEmpty()) {
            errorInfo = "未输入约定时间";
        } else if (manText.trim().isEmpty()) {
            errorInfo = "未添加相约人员";
        } else if (contentText.trim().isEmpty()) {
            errorInfo = "笔记内容为空";
        }
        if (errorInfo != null) {
            showToast(errorInfo);
            return;
        }
        // Edit path: the ContentValues keys must match RecordModel's column names. The row is
        // found by record.getId(), and timeToday is reset to the current HH:mm on every save.
        if (record != null) {
            ContentValues values = new ContentValues();
            values.put("content", contentText);
            values.put("title", titleText);
            values.put("place", placeText);
            values.put("time", timeText);
            values.put("man", manText);
            values.put("dateLunar", dateLunar);
            values.put("timeToday", ColorUtil.getCurrentTime("HH:mm"));
            values.put("date", date);
            LitePal.update(RecordModel.class, values, record.getId());
        } else {
            // Create path: the new model gets the same fields, with timeToday set to the save
            // time.
            RecordModel model = new RecordModel();
            model.setTitle(titleText);
            model.setPlace(placeText);
            model.setTime(timeText);
            model.setMan(manText);
            model.setDateLunar(dateLunar);
            model.setTimeToday(ColorUtil.getCurrentTime("HH:mm"));
            model.setDate(date);
            model.setContent(contentText);
            model.save();
        }
        // Reached only after a write; every validation failure returns earlier and leaves the
        // inputs as typed.
        finish();
    }
}
