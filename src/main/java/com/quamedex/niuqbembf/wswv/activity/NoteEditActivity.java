/*
 * Edits an existing note or creates a new one. start passes an optional LogModel as the
 * serializable "model" extra; when it is present the fields are prefilled and saving updates that
 * row by id, otherwise saving inserts a new LogModel dated now. Images are chosen through an
 * activity-result launcher registered in initViews; the chosen path is kept in imagePath and shown
 * in the add view. Saving rejects text containing sensitive words and empty content, and otherwise
 * closes the screen.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.entity.LogModel;
import com.quamedex.niuqbembf.wswv.util.ColorUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

public class NoteEditActivity extends AdBaseActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(com.youth.banner.R.id.title)
    EditText et_title;

    @BindView(R.id.content)
    EditText et_content;

    @BindView(com.youth.banner.R.id.time)
    TextView time;

    @BindView(R.id.add)
    ImageView add;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Null when creating a new note; decides whether saveNote updates or inserts.
     */
    private LogModel editingModel;

    /**
     * Read from the "eventStr" extra and replaced by the note's own type when editing; only the
     * update path writes it.
     */
    private String eventType;


    /**
     * Null until an image is picked or a note is prefilled; stored in the img column as it is.
     */
    private String imagePath;

    private String titleText;

    private String contentText;


    private ActivityResultLauncher<PickerMediaParameter> imagePickerLauncher;


    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveNote();
    }

    private void onImagePicked(PickerMediaResult result) {
        // A cancelled pick leaves the previous image; otherwise only the first result is used.
        if (!result.isPicker()) return;
        imagePath = result.getResultData().get(0).getPath();
        Glide.with(activity)
                .load(imagePath)
                .into(add);
    }

    private void onAddImageClick(View view) {
        // The result comes back through the launcher to onImagePicked.
        imagePickerLauncher.launch(new PickerMediaParameter().picture());
    }

    private void saveNote() {
        titleText = et_title.getText().toString();
        contentText = et_content.getText().toString();
        // Sensitive words are checked before emptiness; for example content of only spaces passes
        // the first test and then gets the empty-content toast.
        if (ColorUtil.containsSensitiveWord(titleText) || ColorUtil.containsSensitiveWord(contentText)) {
            showSuccessTip(topBar, "输入有误,敏感词汇");
        } else if (contentText.trim().isEmpty()) {
            showToast("事情内容为空");
        } else {
            // An update leaves the date as it was and writes back the note's own type; only a new
            // note gets a date.
            if (editingModel != null) {
                ContentValues values = new ContentValues();
                values.put("content", contentText);
                values.put("title", titleText);
                values.put("img", imagePath);
                values.put("type", eventType);
                // ContentValues limits the update to the four listed columns of the row with this
                // id.
                LitePal.update(LogModel.class, values, editingModel.getId());
            } else {
                LogModel note = new LogModel();
                note.setImg(imagePath);
                note.setDate(new Date());
                note.setTitle(titleText);
                note.setContent(contentText);
                note.save();
            }
            finish();
        }
    }

    public static void start(Context context, LogModel model) {
        Intent intent = new Intent(context, NoteEditActivity.class);
        // The model travels as a Serializable extra; a null model is read back as null, which
        // selects the new-note path.
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_edit;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("添加笔记");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightTextButton("保存", R.id.top_bar_right_text).setOnClickListener(this::onSaveClick);

        editingModel = (LogModel) getIntent().getSerializableExtra("model");
        eventType = getIntent().getStringExtra("eventStr");
        if (editingModel != null) {
            topBar.setTitle("修改");
            et_title.setText(editingModel.getTitle());
            et_content.setText(editingModel.getContent());
            imagePath = editingModel.getImg();
            eventType = String.valueOf(editingModel.getType());
            Glide.with(activity).load(imagePath).into(add);
        }

        // Registered before the click listener that launches it is set.
        imagePickerLauncher = registerForActivityResult(new PickerMediaContract(),
                result -> onImagePicked(result));

        add.setOnClickListener(this::onAddImageClick);

        // Shows the current time, not the date stored with an existing note.
        String date = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss").format(System.currentTimeMillis());

        time.setText(date);
        showBannerAd(bannerView, findViewById(R.id.bannerView2));
    }
}
