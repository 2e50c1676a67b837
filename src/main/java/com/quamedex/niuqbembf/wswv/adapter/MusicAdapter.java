/*
 * Shows DataModel tracks as ranked rows with a cover, title, description and a play or pause icon,
 * and keeps at most one row selected as the playing track. Tapping a row runs toggleSelection,
 * which updates selectedPosition, redraws the affected rows and passes the new track, or null, to
 * the optional OnMusicSelectListener. setListener returns the adapter so it can be chained after
 * construction.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import shige.ijayu.gmoc.R;

public class MusicAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    /**
     * -1 means no row is selected; otherwise it holds the selected item's position.
     */
    private int selectedPosition = -1;
    private OnMusicSelectListener listener;

    public MusicAdapter() {
        super(R.layout.item_music2);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.c_icon_audio)
                .into((ImageView) holder.findView(R.id.img));

        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.time, item.getDes());
        // The rank shown is the holder position plus 1. Only ranks 1 to 3 get a badge, and other
        // rows have it cleared, as a recycled row may carry one.
        int num = holder.getAdapterPosition()+1;
        holder.setText(R.id.num, num+"");
        if(num==1){
            holder.getView(R.id.iv).setBackgroundResource(R.mipmap.zd2_1);
        }else  if(num==2){
            holder.getView(R.id.iv).setBackgroundResource(R.mipmap.zd2_2);
        }else  if(num==3){
            holder.getView(R.id.iv).setBackgroundResource(R.mipmap.zd2_3);
        }else{
            holder.getView(R.id.iv).setBackgroundResource(0);
        }
        ImageView ivStatus = holder.getView(R.id.play);
        // The position is looked up from the item in the data list, and the click lambda captures
        // it at bind time.
        int position = getItemPosition(item);
        ivStatus.setImageResource(selectedPosition==position ? R.mipmap.c_icon_pause : R.mipmap.c_icon_play);

        holder.itemView.setOnClickListener(view -> {
            toggleSelection(position, item, view);
        });
    }

    private void toggleSelection(int position, DataModel item, View view) {
        Log.d("89757", "适配器: 0");
        Log.d("89757", "适配器: "+selectedPosition+"="+position);
        // Tapping the selected row clears the selection and reports null. Tapping any other row
        // moves the selection, redraws the old and new rows, and reports that item. For example,
        // with row 2 selected, tapping row 5 redraws rows 2 and 5.
        if (selectedPosition == position) {
            selectedPosition = -1;
            Log.d("89757", "适配器: 00");
            notifyItemChanged(position);
            // With no listener set, the selection still changes but nothing is told.
            if (listener == null) {
                return;
            }
            Log.d("89757", "适配器: 000");
            listener.onMusicSelected(null);
        } else {
            Log.d("89757", "适配器: 01");
            int lastPosition = selectedPosition;
            selectedPosition = position;
            // When nothing was selected before, lastPosition is -1 and this call asks to redraw row
            // -1.
            notifyItemChanged(lastPosition);
            notifyItemChanged(selectedPosition);
            if (listener == null) {
                return;
            }
            Log.d("89757", "适配器: 010");
            listener.onMusicSelected(item);
        }
    }

    public MusicAdapter setListener(OnMusicSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMusicSelectListener {
        void onMusicSelected(DataModel model);
    }
}
