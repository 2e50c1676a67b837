/*
 * Lists TypeBean categories in item_type_manager rows, each with its name and an icon read from
 * assets. A tap or a long press on a row reports its bound position to TypeManagerListener. The
 * types and the listener come from setters. setTypes does not refresh the adapter, so the caller
 * must notify it after replacing the list.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.entity.TypeBean;
import com.quamedex.niuqbembf.wswv.util.AssetsUtils;

import java.util.List;

import shige.ijayu.gmoc.R;

/**
 * 类型管理适配器
 */

public class TypeManagerAdapter extends RecyclerView.Adapter<TypeManagerAdapter.TypeManagerViewHolder> {
    List<TypeBean> types;
    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder to read the icon
     * from the assets.
     */
    private Context context;
    TypeManagerListener listener;

    @Override
    public void onBindViewHolder(@NonNull TypeManagerAdapter.TypeManagerViewHolder holder, final int position) {
        TypeBean typeBean = types.get(position);
        holder.nameView.setText(typeBean.getName());
        // The icon path comes from the TypeBean and is read relative to the assets root.
        holder.imageView.setImageBitmap(AssetsUtils.getBitmap(context.getResources().getAssets(), typeBean.getImageRes()));

        // 条目长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onTypeLongClick(position);
                // Returning true marks the long press as handled, so the plain click callback is
                // not triggered as well.
                return true;
            }
        });

        // 条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeClick(position);
            }
        });
    }

    @NonNull
    @Override
    public TypeManagerAdapter.TypeManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_manager, parent, false);
        return new TypeManagerViewHolder(view);
    }

    public void setListener(TypeManagerListener listener) {
        this.listener = listener;
    }

    public void setTypes(List<TypeBean> types) {
        this.types = types;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding is never attempted before types is set.
        return types == null ? 0 : types.size();
    }

    class TypeManagerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameView;

        public TypeManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_type);
            nameView = itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * Callbacks receive the adapter position that was captured when the row was bound.
     */
    public interface TypeManagerListener {
        void onTypeClick(int position);

        void onTypeLongClick(int position);
    }
}
