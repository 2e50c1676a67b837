package com.quamedex.niuqbembf.wswv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import f.e.a.a.a.a;

import shige.ijayu.gmoc.R;

/**
 * Each Integer item is used directly as an image resource id.
 */
public class ColorAdapter extends a<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.itemcolor);
    }

    @Override
    protected void i(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv, item);
    }
}
