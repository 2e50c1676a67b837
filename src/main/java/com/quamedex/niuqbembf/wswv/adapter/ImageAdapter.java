package com.quamedex.niuqbembf.wswv.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.DataModel;

import f.e.a.a.a.a;

import shige.ijayu.gmoc.R;

/**
 * Loads item.getImg through Glide, with ic_empty as the placeholder.
 */
public class ImageAdapter extends a<DataModel, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void i(BaseViewHolder helper, DataModel item) {
        b.u(p())
                .s(item.getImg())
                .U(R.mipmap.ic_empty)
                .t0((ImageView) helper.findView(R.id.img));
    }
}
