/*
 * Lists DataModel tracks as a ranked list, with a number, a badge for the top three and a play or
 * pause icon. At most one track is selected, and that selection is held in selectedPosition. A tap
 * on the selected row clears the selection and reports null to the listener. A tap on any other
 * row moves the selection there, refreshes the old and new rows, and reports the tapped model.
 * Refreshing a row rebinds it through convert, and that is where its icon is swapped.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.DataModel;

import shige.ijayu.gmoc.R;

/**
 * 音乐适配器
 */

public class MusicAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    /**
     * -1 means nothing is selected. It matches no item index, so every row then shows the play
     * icon.
     */
    private int selectedPosition = -1;
    private MusicSelectListener listener;

    public MusicAdapter2() {
        super(R.layout.item_music3);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataModel model) {
        Glide.with(getContext()).load(model.getImg()).placeholder(R.mipmap.c_icon_audio).into((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(com.youth.banner.R.id.title, model.getTitle());
        baseViewHolder.setText(com.youth.banner.R.id.time, model.getDes());

        // The rank is the adapter position plus one, so the first row shows "1" and picks the
        // zd2_1 badge.
        int position = baseViewHolder.getAdapterPosition() + 1;
        baseViewHolder.setText(R.id.num, position + "");
        // Only the first three ranks get a badge; other rows have it cleared, as a recycled row may
        // carry one.
        if (position == 1) {
            baseViewHolder.getView(R.id.iv).setBackgroundResource(R.mipmap.zd2_1);
        } else if (position == 2) {
            baseViewHolder.getView(R.id.iv).setBackgroundResource(R.mipmap.zd2_2);
        } else if (position == 3) {
            baseViewHolder.getView(R.id.iv).setBackgroundResource(R.mipmap.zd2_3);
        } else {
            baseViewHolder.getView(R.id.iv).setBackgroundResource(0);
        }

        ImageView imageView = baseViewHolder.getView(R.id.play);
        // This is the item's index in the data list, and it is compared with selectedPosition.
        // Only the selected row gets the pause icon.
        int index = getItemPosition(model);
        imageView.setImageResource(selectedPosition == index ? R.mipmap.c_icon_pause : R.mipmap.c_icon_play);
        // The click handler is set again on each bind so that it carries this row's current index
        // and model.
        baseViewHolder.itemView.setOnClickListener(v -> onItemClick(index, model, v));
    }

    private void onItemClick(int position, DataModel model, View view) {
        Log.d("89757", "适配器: 0");
        Log.d("89757", "适配器: " + selectedPosition + "=" + position);
        // Example: with selectedPosition 2, a tap on row 2 sets it to -1, redraws row 2 with the
        // play icon and sends null. With selectedPosition 2, a tap on row 5 sets it to 5 and
        // redraws rows 2 and 5.
        if (selectedPosition == position) {
            selectedPosition = -1;
            Log.d("89757", "适配器: 00");
            notifyItemChanged(position);
            // The listener is optional, and the selection still changes when none is set.
            if (listener == null) {
                return;
            }
            Log.d("89757", "适配器: 000");
            listener.onMusicSelected(null);
        } else {
            Log.d("89757", "适配器: 01");
            // The old index is kept so that its row can be redrawn back to the play icon.
            int lastPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(lastPosition);
            notifyItemChanged(selectedPosition);
            if (listener == null) {
                return;
            }
            Log.d("89757", "适配器: 010");
            listener.onMusicSelected(model);
        }
    }

    /**
     * Returns the adapter so that the call can be chained after construction.
     */
    public MusicAdapter2 setOnSelectListener(MusicSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface MusicSelectListener {
        /**
         * Receives the newly selected model, or null when the selection was cleared.
         */
        void onMusicSelected(DataModel model);
    }
}
