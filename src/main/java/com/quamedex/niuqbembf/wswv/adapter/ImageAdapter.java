/*
 * Loads each DataModel's image source into an item_image row with Glide, which shows ic_empty
 * until the load finishes.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import shige.ijayu.gmoc.R;

public class ImageAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
