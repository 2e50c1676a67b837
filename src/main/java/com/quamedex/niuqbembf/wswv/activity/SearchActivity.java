/*
 * Wallpaper search screen. Pressing Enter in the search field runs a keyword search through
 * MusicRepository and shows the results in a three-column image grid. The search is deferred
 * twice: it is posted to the top bar's queue, and its results are shown 500 ms later by replacing
 * the adapter's list. Tapping an image opens a full-screen preview with close and download buttons
 * if MANAGE_EXTERNAL_STORAGE is granted; otherwise a dialog offers the permission settings page.
 * The annotated view fields are filled by SearchActivity_ViewBinding.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.ImageAdapter;
import com.quamedex.niuqbembf.wswv.decoration.GridSpaceDecoration;
import com.quamedex.niuqbembf.wswv.entity.DataModel;
import com.quamedex.niuqbembf.wswv.util.MusicRepository;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cc.shinichi.library.ImagePreview;

import java.util.ArrayList;
import java.util.List;

import shige.ijayu.gmoc.R;

public class SearchActivity extends AdBaseActivity {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_back)
    QMUIAlphaImageButton qibBack;

    /**
     * Each search replaces this field with a new list. showResults later gives whatever list the
     * field holds at that moment to the adapter.
     */
    private List<DataModel> dataList = new ArrayList<>();
    private ImageAdapter adapter;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Reacts only to Enter on key-down, so the matching key-up does not search twice. It returns
     * false so the EditText still handles the key itself. The keyboard is hidden whether the
     * keyword was empty or not.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String key = search.getText().toString();
            if (TextUtils.isEmpty(key)) {
                showToast("未输入关键词");
            } else {
                search(key);
            }
            QMUIKeyboardHelper.hideKeyboard(search);
        }
        return false;
    }

    /**
     * Puts the "title" and "type" extras into the launch intent, then starts the activity from the
     * given context.
     */
    public static void start(Context context, String title, int partition) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", partition);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        qibBack.setOnClickListener(view -> onBackClicked(view));
        search.setOnKeyListener((view, keyCode, event) -> onSearchKey(view, keyCode, event));
        rv1.setLayoutManager(new GridLayoutManager(activity, 3));
        // Spacing is 10 dp both across and down, and the span count of 3 matches the
        // GridLayoutManager.
        rv1.addItemDecoration(new GridSpaceDecoration(3, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10)));

        getIntent().getStringExtra("title");
        getIntent().getIntExtra("type", -1);
        topBar.setTitle("壁纸搜索");
        adapter = new ImageAdapter();
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onImageItemClick);
        // The empty layout shows whenever the adapter has no items, which includes the time before
        // the first search.
        adapter.setEmptyView(R.layout.empty_view);
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (XXPermissions.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(activity);
            // The item is read through the field adapter, not the raw BaseQuickAdapter parameter,
            // so getPath is available on the item.
            preview.setImage(this.adapter.getItem(position).getPath());
            preview.setShowCloseButton(true);
            preview.setShowDownButton(true);
            preview.start();
        } else {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog1, index1) -> dialog1.dismiss())
                    .addAction("是", (dialog1, index1) -> onGrantStoragePermission(dialog1, index1))
                    .show();
        }
    }

    private void onGrantStoragePermission(QMUIDialog dialog, int index) {
        // Opens the system settings page for the permission, then closes the dialog. The user has
        // to tap an image again after granting.
        XXPermissions.startPermissionActivity(context, "android.permission.MANAGE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    private void showResults() {
        adapter.setNewInstance(dataList);
    }

    private void loadResults(String search) {
        // The query runs on the main thread inside the posted task. Only the display waits the 500
        // ms, and it shows the list assigned most recently, even if a later search has started in
        // between.
        dataList = MusicRepository.searchByKeyword(search);
        topBar.postDelayed(this::showResults, 500);
    }

    private void search(String key) {
        // Posting makes the search run on a later pass of the main loop, after the key handler has
        // hidden the keyboard.
        topBar.post(() -> loadResults(key));
    }
}
