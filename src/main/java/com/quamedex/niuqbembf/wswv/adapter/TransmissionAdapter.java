/*
 * Shows the media items being transferred. The adapter's data is the shared
 * TransferState.mediaList, and each item's status comes from TransferState.statusMap, keyed by the
 * item's position. Each row has a thumbnail and a progress bar whose maximum is the file size. It
 * also shows a state label, the amount done and the total size, plus a duration for items of type
 * 2. Rows change only when the adapter is refreshed after the shared state is updated.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.niuqbembf.wswv.entity.TransmissionStatusModel;
import com.quamedex.niuqbembf.wswv.util.TransferState;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import shige.ijayu.gmoc.R;

/**
 * 传输适配器
 */

public class TransmissionAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public TransmissionAdapter() {
        // Hands the shared list to the adapter as its data, so rows follow that list's order.
        super(R.layout.item_transmission_media, TransferState.mediaList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MediaModel media) {
        QMUIRadiusImageView2 imageView = baseViewHolder.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(media.getPath()).into(imageView);

        ProgressBar progressBar = baseViewHolder.getView(R.id.pb_item);
        // The size is cast to int to become the bar's maximum. Progress values are measured
        // against it, and formatSize also renders them as a size.
        progressBar.setMax((int) media.getSize());

        TextView type = baseViewHolder.getView(R.id.tv_item1);
        TextView size = baseViewHolder.getView(R.id.tv_item2);
        // The status is looked up by list position, not by the media object. No entry means the
        // transfer has not started: label transmission1, an empty bar and the "0kb" text.
        TransmissionStatusModel status = TransferState.statusMap.get(getItemPosition(media));
        if (status != null) {
            switch (status.getType()) {
                // SUCCESS fills the bar to its maximum and shows the full size. SENDING and
                // PROGRESS show the amount done so far. Any other type keeps the last progress but
                // uses the transmission4 label.
                case SUCCESS:
                    type.setText(R.string.transmission3);
                    progressBar.setProgress(progressBar.getMax());
                    size.setText(media.getSizeText());
                    break;
                case SENDING:
                case PROGRESS:
                    type.setText(R.string.transmission2);
                    progressBar.setProgress(status.getProgress());
                    size.setText(MediaUtils.formatSize(status.getProgress()));
                    break;
                default:
                    type.setText(R.string.transmission4);
                    progressBar.setProgress(status.getProgress());
                    size.setText(MediaUtils.formatSize(status.getProgress()));
                    break;
            }
        } else {
            type.setText(R.string.transmission1);
            progressBar.setProgress(0);
            size.setText(R.string._0kb);
        }

        baseViewHolder.setText(R.id.tv_item3, media.getSizeText());

        TextView time = baseViewHolder.getView(R.id.tv_item4);
        // Visibility is set in both branches so that a recycled row does not keep another item's
        // duration.
        if (media.getType() == 2) {
            time.setVisibility(View.VISIBLE);
            time.setText(media.getDuration());
        } else {
            time.setVisibility(View.GONE);
        }
    }
}
