/*
 * Puts each String of the given list into the text view of an item_idiom_choose row, one row per
 * list entry, in order.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import shige.ijayu.gmoc.R;

public class IdiomChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IdiomChooseAdapter(List<String> list) {
        super(R.layout.item_idiom_choose, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv, item);
    }
}
