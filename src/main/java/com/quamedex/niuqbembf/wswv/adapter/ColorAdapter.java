/*
 * Shows each Integer item as a drawable resource in the image view of an itemcolor row. The data
 * arrives later, since the constructor passes only the layout.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import shige.ijayu.gmoc.R;

public class ColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.itemcolor);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv, item);
    }
}
