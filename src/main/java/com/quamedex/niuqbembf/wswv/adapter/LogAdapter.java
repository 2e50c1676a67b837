/*
 * Binds RecordModel entries to item_log rows, copying title, place, time of day, man, time and
 * content straight into their text views.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.RecordModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import shige.ijayu.gmoc.R;

public class LogAdapter extends BaseQuickAdapter<RecordModel, BaseViewHolder> {

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordModel item) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.place, item.getPlace());
        // The lunar date is shown after a fixed prefix label and a space.
        holder.setText(R.id.dateLunar, "农历 "+item.getDateLunar());
        holder.setText(R.id.today, item.getTimeToday());
        holder.setText(R.id.man, item.getMan());
        holder.setText(R.id.time, item.getTime());
        holder.setText(R.id.content, item.getContent());
    }
}
