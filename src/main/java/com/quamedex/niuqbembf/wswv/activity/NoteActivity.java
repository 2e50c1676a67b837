/*
 * Lists stored LogModel notes from LitePal whose type matches the "noteEventStr" extra, or all
 * notes when it is "全部", and reloads them on every resume. Tapping an item or the add button
 * stores the target in selectedModel and shows an ad; onAdClosed then opens NoteEditActivity with
 * that note, or with null for a new one. A long press asks for confirmation, then deletes the note
 * from the database and from the adapter.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.LogAdapter2;
import com.quamedex.niuqbembf.wswv.entity.LogModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

public class NoteActivity extends AdBaseActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Result of the latest query, replaced on every resume.
     */
    private List<LogModel> notes;

    /**
     * Taken from the intent and also used as the top-bar title; the value "全部" turns off the type
     * filter.
     */
    private String filterType;

    /**
     * Null means a new note; onAdClosed reads it after the ad flow.
     */
    private LogModel selectedModel;


    private LogAdapter2 adapter;
    @BindView(R.id.list1)
    RecyclerView list1;



    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        // Cleared so an earlier tap on an item is not opened for editing.
        selectedModel = null;
        showAd();
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The model opens in the editor once the ad flow returns.
        LogModel model = adapter.getItem(position);
        selectedModel = model;
        showAd();
    }

    @Override
    protected void onAdClosed() {
        // Relies on selectedModel having been set before showAd was called.
        NoteEditActivity.start(activity, selectedModel);
    }

    private boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(activity);
        dialogBuilder.setMessage("是否删除这该条记录吗？");
        dialogBuilder.addAction("否", (dialog, which) -> dialog.dismiss());
        dialogBuilder.addAction(0, "是", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> onDeleteConfirmed(position, dialog, which));
        dialogBuilder.show();
        // Returning true consumes the long press, so no click is also delivered.
        return true;
    }

    /**
     * The position is the one captured when the dialog opened; the row leaves the database before
     * the adapter so both stay in step.
     */
    private void onDeleteConfirmed(int position, QMUIDialog dialog, int which) {
        LogModel model = adapter.getItem(position);
        LitePal.delete(LogModel.class, model.getId());
        adapter.removeAt(position);
        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    protected void initViews() {
        filterType = getIntent().getStringExtra("noteEventStr");
        topBar.setTitle(filterType);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightImageButton(R.mipmap.zd2_13, R.id.top_bar_right_text).setOnClickListener(this::onAddClick);
        list1.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LogAdapter2();
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            onItemClick(baseAdapter, view, position);
        });
        adapter.setOnItemLongClickListener((baseAdapter, view, position) -> onItemLongClick(baseAdapter, view, position));
        adapter.setEmptyView(R.layout.empty_layout);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        list1.post(() -> {
        });
    }



    private void loadNotes() {
        // For example, a filter of "工作" runs the query type=? with that value, while "全部" loads
        // every row.
        notes = filterType.equals("全部") ? LitePal.findAll(LogModel.class) : LitePal.where("type=?", filterType).find(LogModel.class);

        adapter.setNewInstance(notes);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up notes added, changed or deleted in NoteEditActivity.
        loadNotes();
    }
}
