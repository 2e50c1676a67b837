/*
 * Binds each RecognitionResultItem into a row that shows its keyword and root. A third line shows
 * the baike description, and only when there is one.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.RecognitionResultItem;

import shige.ijayu.gmoc.R;

/**
 * 识别适配器
 */

public class RecognitionAdapter extends BaseQuickAdapter<RecognitionResultItem, BaseViewHolder> {

    public RecognitionAdapter() {
        super(R.layout.item_recoginition_result);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecognitionResultItem item) {
        baseViewHolder.setText(R.id.tv_item1, item.getKeyword());
        baseViewHolder.setText(R.id.tv_item2, item.getRoot());

        // The third line is hidden when the baike info is null or its description is empty. Both
        // branches set visibility so that a recycled row does not keep the previous row's state.
        if (item.getBaike_info() == null || TextUtils.isEmpty(item.getBaike_info().getDescription())) {
            baseViewHolder.setVisible(R.id.tv_item3, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_item3, true);
            baseViewHolder.setText(R.id.tv_item3, item.getBaike_info().getDescription());
        }
    }
}
