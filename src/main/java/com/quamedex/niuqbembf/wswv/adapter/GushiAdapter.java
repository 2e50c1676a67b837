/*
 * Binds GushiEntity items to item_home rows, writing title, chaodai and zuozhe straight into their
 * text views and the content view as parsed HTML.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.GushiEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import shige.ijayu.gmoc.R;

public class GushiAdapter extends BaseQuickAdapter<GushiEntity, BaseViewHolder> {

    public GushiAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder holder, GushiEntity item) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.chaodai, item.getChaodai());
        holder.setText(R.id.zuozhe, item.getZuozhe());
        TextView tvContent = holder.getView(R.id.content);
        // The content is parsed as HTML, so markup in it renders as styled text and its tags are
        // not shown.
        tvContent.setText(Html.fromHtml(item.getContent()));
    }
}
