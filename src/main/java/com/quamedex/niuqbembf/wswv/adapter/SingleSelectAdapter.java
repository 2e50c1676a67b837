/*
 * Base for adapters that mark one row as selected: subclasses read selectedPosition while binding,
 * and setSelectedPosition moves it and redraws the old and new rows.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public SingleSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** 设置选择 **/
    public boolean setSelectedPosition(int position) {
        // Rejects the current row and any index past the end, such as 5 in a 5-item list, by
        // returning false.
        if (selectedPosition == position) {
            return false;
        } else if (position > getItemCount() - 1) {
            return false;
        }
        int lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
