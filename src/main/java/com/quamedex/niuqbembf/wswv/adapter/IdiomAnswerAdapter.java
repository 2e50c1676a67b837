/*
 * Shows each String of the given list as the text of an item_idiom_answer row, one row per entry,
 * in list order.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import shige.ijayu.gmoc.R;

public class IdiomAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IdiomAnswerAdapter(List<String> list) {
        super(R.layout.item_idiom_answer, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv, item);
    }
}
