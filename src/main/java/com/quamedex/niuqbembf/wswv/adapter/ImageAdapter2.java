/*
 * Shows images from the assets folder "book_icon/", one per name in imageNames, and marks the item
 * at selectedIndex with a selection background. The caller supplies the names, the selected index
 * and the click listener through setters. None of the setters calls a notify method, so the caller
 * must refresh the adapter after changing the names or the selection. A tap on an image only
 * reports its position, and the listener decides what the new selection is.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.util.AssetsUtils;

import java.util.List;

import shige.ijayu.gmoc.R;

/**
 * 图片适配器
 */

public class ImageAdapter2 extends RecyclerView.Adapter<ImageAdapter2.ImageViewHolder> {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder to reach the assets. RecyclerView
     * creates a holder before it binds one, so the field is filled before its first use.
     */
    private Context context;
    List<String> imageNames;
    /**
     * Left at the int default of 0, so the first image shows as selected until setSelectedIndex is
     * called.
     */
    private int selectedIndex;
    OnImageClickListener listener;

    public List<String> getImageNames() {
        return imageNames;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter2.ImageViewHolder holder, final int position) {
        String imageName = imageNames.get(position);
        // Names are relative paths, so the name "a.png" loads "book_icon/a.png". The bitmap is
        // fetched again on every bind.
        holder.imageView.setImageBitmap(AssetsUtils.getBitmap(context.getResources().getAssets(), "book_icon/" + imageName));
        if (selectedIndex == position) {
            holder.itemView.setBackgroundResource(R.mipmap.ic_icon_selected);
        } else {
            // Resource id 0 removes the background. A recycled view can still carry the selection
            // background from another position, so it must be cleared here.
            holder.itemView.setBackgroundResource(0);
        }

        // 条目点击事件
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position that was captured when this holder was bound.
                listener.onImageClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ImageAdapter2.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_image, parent, false);
        return new ImageViewHolder(view);
    }

    public void setOnItemClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setImageNames(List<String> imageNames) {
        this.imageNames = imageNames;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setImageNames is
        // called.
        return imageNames == null ? 0 : imageNames.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_type);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
