/*
 * Shows a list of drawable resource ids as images, each row with a check view that is marked when
 * its row is the one selected position kept by SingleSelectAdapter.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import shige.ijayu.gmoc.R;

public class ChoiceAdapter extends SingleSelectAdapter<Integer, BaseViewHolder> {

    public ChoiceAdapter(List<Integer> list) {
        super(R.layout.item_choice, list);
        // The first choice, row 0, starts out selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.img, item);
        // Compares against getItemPosition(item), not the holder position, for the selected state.
        holder.getView(R.id.check).setSelected(selectedPosition==getItemPosition(item));
    }
}
