package com.quamedex.niuqbembf.wswv.activity;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.ImageAdapter2;
import com.quamedex.niuqbembf.wswv.adapter.TypeListAdapter;
import com.quamedex.niuqbembf.wswv.adapter.TypeManagerAdapter;
import com.quamedex.niuqbembf.wswv.entity.Matter;
import com.quamedex.niuqbembf.wswv.entity.TypeBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

/**
 * Adds a countdown matter: content, target date (today by default) and a type. The 管理 part
 * renames (tap) and deletes (long-press) types and adds one with a name and an icon.
 */
public class MatterAddActivity extends AdBaseActivity {
    private final Calendar targetDate = Calendar.getInstance();
    private final TypeListAdapter typeAdapter = new TypeListAdapter();
    private final TypeManagerAdapter managerAdapter = new TypeManagerAdapter();
    private final ImageAdapter2 iconAdapter = new ImageAdapter2();
    private List<TypeBean> types;
    private long typeId;
    private int iconIndex;
    private EditText etContent;
    private TextView tvDate;
    private TextView tvType;

    /** The list is the caller's matters; new ones are read back from the database. */
    public static void start(Context context, List<Matter> matters) {
        context.startActivity(new Intent(context, MatterAddActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matter_add;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("添加事件");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_content);
        tvDate = findViewById(R.id.tv_date);
        tvType = findViewById(R.id.tv_type);
        showDate();
        tvDate.setOnClickListener(v -> new DatePickerDialog(this, (view, year, month, day) -> {
            targetDate.set(year, month, day);
            showDate();
        }, targetDate.get(Calendar.YEAR), targetDate.get(Calendar.MONTH), targetDate.get(Calendar.DAY_OF_MONTH)).show());

        typeAdapter.setListener(new TypeListAdapter.TypeListListener() {
            @Override
            public void onTypeClick(int position) {
                chooseType(types.get(position));
            }

            @Override
            public void onTypeLongClick(int position) {
                askDelete(types.get(position));
            }
        });
        managerAdapter.setListener(new TypeManagerAdapter.TypeManagerListener() {
            @Override
            public void onTypeClick(int position) {
                askRename(types.get(position));
            }

            @Override
            public void onTypeLongClick(int position) {
                askDelete(types.get(position));
            }
        });
        setList(R.id.rv_type, typeAdapter, new GridLayoutManager(this, 4));
        setList(R.id.rv_manager, managerAdapter, new LinearLayoutManager(this));
        reloadTypes();
        if (!types.isEmpty()) {
            chooseType(types.get(0));
        }

        List<String> icons = new ArrayList<>();
        for (int i = 0; i <= 32; i++) {
            icons.add("ico_" + i + "@3x.png");
        }
        iconAdapter.setImageNames(icons);
        iconAdapter.setOnItemClickListener(position -> {
            iconIndex = position;
            iconAdapter.setSelectedIndex(position);
            iconAdapter.notifyDataSetChanged();
        });
        setList(R.id.rv_icon, iconAdapter, new GridLayoutManager(this, 6));
        findViewById(R.id.btn_add_type).setOnClickListener(v -> addType());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    private void showDate() {
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(targetDate.getTime()));
    }

    private void chooseType(TypeBean type) {
        typeId = type.getId();
        tvType.setText(type.getName());
    }

    private void reloadTypes() {
        types = LitePal.findAll(TypeBean.class);
        typeAdapter.setTypes(types);
        typeAdapter.notifyDataSetChanged();
        managerAdapter.setTypes(types);
        managerAdapter.notifyDataSetChanged();
    }

    private void askDelete(TypeBean type) {
        new QMUIDialog.MessageDialogBuilder(this).setMessage("删除类型“" + type.getName() + "”？")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction(0, "是", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    LitePal.delete(TypeBean.class, type.getId());
                    if (typeId == type.getId()) {
                        typeId = 0;
                        tvType.setText("");
                    }
                    reloadTypes();
                    dialog.dismiss();
                }).show();
    }

    private void askRename(TypeBean type) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("重命名").setDefaultText(type.getName())
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    String name = builder.getEditText().getText().toString();
                    if (name.isEmpty()) {
                        showFailTip(builder.getEditText(), "请输入类型名称");
                        return;
                    }
                    ContentValues values = new ContentValues();
                    values.put("name", name);
                    LitePal.update(TypeBean.class, values, type.getId());
                    reloadTypes();
                    dialog.dismiss();
                }).show();
    }

    private void addType() {
        EditText etName = findViewById(R.id.et_type_name);
        String name = etName.getText().toString();
        if (name.isEmpty()) {
            showFailTip(etName, "请输入类型名称");
            return;
        }
        new TypeBean(name, "book_icon/" + iconAdapter.getImageNames().get(iconIndex)).save();
        etName.setText("");
        reloadTypes();
    }

    private void save() {
        String content = etContent.getText().toString();
        if (content.isEmpty()) {
            showFailTip(etContent, "请输入事件内容");
            return;
        }
        Matter matter = new Matter();
        matter.setMatterContent(content);
        matter.setTargetDate(targetDate.getTime());
        matter.setCreateDate(new Date());
        matter.setTypeId(typeId);
        matter.save();
        finish();
    }
}
