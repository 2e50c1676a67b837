/*
 * Binds each LogModel into an item_note row. Glide loads the picture and shows a placeholder until
 * it arrives. The content text is set, and the date is split into date, time and weekday texts.
 * The model's type picks the state label, the background and the icon. Items come from
 * BaseQuickAdapter's own data list.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.LogModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import shige.ijayu.gmoc.R;

/**
 * 日志适配器
 */

public class LogAdapter2 extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    /**
     * The formatters are shared by every row and use the default locale, so the weekday text from
     * "E" follows the device language.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    SimpleDateFormat weekFormat = new SimpleDateFormat("E");

    public LogAdapter2() {
        super(R.layout.item_note);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LogModel model) {
        Glide.with(getContext()).load(model.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) baseViewHolder.getView(R.id.img));
        baseViewHolder.setText(R.id.content, model.getContent());

        Date date = model.getDate();
        // All three date texts are written only when the model has a date. Otherwise those views
        // are left as they were.
        if (date != null) {
            baseViewHolder.setText(R.id.date, dateFormat.format(date));
            baseViewHolder.setText(com.youth.banner.R.id.time, timeFormat.format(date));
            baseViewHolder.setText(R.id.week, weekFormat.format(date));
        }

        // Type 0 shows the label "未完成" (not finished) with the dz2_2/dz2_4 art. Any other value
        // shows "已完成" (finished) with the dz2_1/dz2_3 art.
        if (model.getType() == 0) {
            baseViewHolder.setText(R.id.state, "未完成");
            baseViewHolder.setBackgroundResource(R.id.bg, R.mipmap.dz2_2);
            baseViewHolder.setImageResource(R.id.iv1, R.mipmap.dz2_4);
        } else {
            baseViewHolder.setText(R.id.state, "已完成");
            baseViewHolder.setBackgroundResource(R.id.bg, R.mipmap.dz2_1);
            baseViewHolder.setImageResource(R.id.iv1, R.mipmap.dz2_3);
        }
    }
}
