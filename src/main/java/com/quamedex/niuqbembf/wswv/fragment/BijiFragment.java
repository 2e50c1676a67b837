/*
 * Shows stored LogModel notes newest-first in a list, lets the user mark one complete or delete it
 * from a menu, and opens the note editor or the countdown screen. Add and countdown taps only
 * record a pending action and call showAd. When onFragmentShow runs it posts handlePendingAction,
 * which starts the chosen screen and clears pendingAction and selectedLog. The list is requeried
 * on every onResume, so edits made in the editor show up on return, while a delete removes the row
 * from the adapter directly.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.activity.NoteEditActivity;
import com.quamedex.niuqbembf.wswv.ad.AdFragment;
import com.quamedex.niuqbembf.wswv.adapter.LogAdapter2;
import com.quamedex.niuqbembf.wswv.entity.LogModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

public class BijiFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.biji_img)
    ImageView biji_img;
    @BindView(R.id.biji_add)
    ImageView biji_add;
    private List<LogModel> logs;
    private LogAdapter2 logAdapter;
    /** 点击选中的日志项，供弹窗与后续编辑/删除使用。 */
    private LogModel selectedLog;
    /** 用户点击添加/倒数后暂存的动作，在 onFragmentShow 中执行。 */
    private int pendingAction = -1;
    /**
     * Values for pendingAction; -1 means nothing is pending, so these must stay distinct from -1.
     */
    private static final int PENDING_ADD = 1;
    private static final int PENDING_COUNTDOWN = 2;
    @Override
    protected int getLayoutId() {
        return R.layout.fragmeng_biji;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("读书笔记");

        // The top-bar button and biji_add both lead to the same PENDING_ADD path.
        topBar.addRightImageButton(R.mipmap.home_add, R.id.top_bar_right_image).setOnClickListener(this::onTopBarAddClick);

        biji_add.setOnClickListener(this::onAddClick);
        biji_img.setOnClickListener(this::onCountdownClick);
        list1.setLayoutManager(new LinearLayoutManager(activity));
        logAdapter = new LogAdapter2();
        list1.setAdapter(logAdapter);
        // Tapping a row opens the complete/delete menu, not the editor.
        logAdapter.setOnItemClickListener(this::showItemOptions);
        logAdapter.setEmptyView(R.layout.empty_layout);
        reloadLogs();
    }

    private void onAddClick(View v) {
        pendingAction = PENDING_ADD;
        showAd();
    }

    private void onCountdownClick(View v) {
        pendingAction = PENDING_COUNTDOWN;
        showAd();
    }


    // 处理列表项点击并显示相应的选项
    private void showItemOptions(BaseQuickAdapter adapter, View view, int position) {
        // Kept in a field because the dialog callbacks and handlePendingAction read it after this
        // method returns.
        selectedLog = logAdapter.getItem(position);

        String[] stringItems = new String[]{"完成", "删除"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItems(stringItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Type 0 is treated as not yet complete: the update writes type 1 by id,
                        // and a row with any other type only gets a toast.
                        if (selectedLog.getType() == 0){
                            ContentValues values = new ContentValues();
                            values.put("type", 1);
                            LitePal.update(LogModel.class, values, selectedLog.getId());
                        }else{
                            Toast.makeText(activity, "该事件已经完成", Toast.LENGTH_SHORT).show();
                        }
                        // Reloading after either branch rereads the list, so the row shows its new
                        // type.
                        reloadLogs();
                        break;
                    case 1:
                        // 删除选中项
                        final QMUIDialog.MessageDialogBuilder deleteDialogBuilder = new QMUIDialog.MessageDialogBuilder(activity);
                        deleteDialogBuilder.setMessage("是否删除该事件？");
                        deleteDialogBuilder.addAction("否", (dialog1, which1) -> dialog1.dismiss())
                                .addAction(0, "是", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog1, which1) -> deleteLog(position, dialog1, which1));
                        deleteDialogBuilder.show();
                        break;
                }

                // Closes the menu dialog; the confirmation dialog, if opened, stays up and is
                // closed by its own actions.
                dialog.dismiss();
            }

            private void deleteLog(int position, QMUIDialog dialog, int which) {
                // Deletes by the selected log's id, then removes the row at the clicked position
                // from the adapter, so the list is not requeried here.
                LitePal.delete(LogModel.class, selectedLog.getId());
                logAdapter.removeAt(position);
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        builder.show();
    }



    /** 重新查询日志列表，并同步刷新 RecyclerView 数据源。 */
    private void reloadLogs() {
        // Ordering by id descending puts the most recently inserted note first, e.g. ids 3, 2, 1.
        logs = LitePal.order("id desc").find(LogModel.class);
        logAdapter.setNewInstance(logs);
    }

    /**
     * 执行暂存的动作：新增笔记、打开倒数日，或编辑选中的日志，然后清空状态。
     */
    private void handlePendingAction() {
        // A pending add or countdown takes priority over a selected log; a selected log opens in
        // the editor only when nothing is pending.
        if (pendingAction != -1) {
            switch (pendingAction) {
                case PENDING_ADD:
                    NoteEditActivity.start(context, null);
                    break;
                case PENDING_COUNTDOWN:
                    // CountdownDayFragment extends AdBaseActivity, so it is launched with an
                    // Intent.
                    startActivity(new Intent(context, CountdownDayFragment.class));
                    break;
            }
        } else if (selectedLog != null) {
            NoteEditActivity.start(context, selectedLog);
        }
        // Both fields are cleared on every call, so each pending action or selection is acted on
        // at most once.
        selectedLog = null;
        pendingAction = -1;
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        // Posting queues handlePendingAction on list1's message queue, so it runs after
        // onFragmentShow returns rather than inside it.
        list1.post(this::handlePendingAction);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requeries so notes added or edited in NoteEditActivity appear when returning to this
        // screen.
        reloadLogs();
    }

    private void onTopBarAddClick(View view) {
        pendingAction = PENDING_ADD;
        showAd();
    }
}
