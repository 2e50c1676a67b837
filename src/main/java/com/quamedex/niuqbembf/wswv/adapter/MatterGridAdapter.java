/*
 * Shows Matter items as grid cells that count the days to or since each target date, and opens
 * MatterDetailActivity when a cell is tapped. onCreateViewHolder inflates a cell, keeps the
 * parent's context and attaches a click listener, and onBindViewHolder fills the cell from the
 * list. The constructor's list is used as is, not copied, and is handed whole to the detail screen
 * along with the tapped position.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.activity.MatterDetailActivity;
import com.quamedex.niuqbembf.wswv.entity.Matter;
import com.quamedex.niuqbembf.wswv.helper.TodayHelper;
import com.quamedex.niuqbembf.wswv.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import shige.ijayu.gmoc.R;

public class MatterGridAdapter extends RecyclerView.Adapter<MatterGridAdapter.GridViewHolder> {
    private List<Matter> matters = new ArrayList<Matter>();
    private Context context;

    /**
     * Returns the live list rather than a copy, so a caller that changes it must notify the
     * adapter.
     */
    public List<Matter> getMatters() {
        return matters;
    }

    public MatterGridAdapter(List<Matter> list) {
        this.matters = list;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        Matter matterInRow = this.matters.get(position);

        String matterContent = matterInRow.getMatterContent();
        // Content longer than five characters is cut to its first four plus an ellipsis. A
        // six-character text shows 4 characters and "...", while a five-character text stays
        // whole.
        if (matterContent.length() > 5) {
            matterContent = matterContent.substring(0, 4) + "...";
        }
        holder.contentView.setText(matterContent);

        if (null != matterInRow.getTargetDate()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyy.MM.dd");
            holder.dateView.setText(sdf.format(matterInRow.getTargetDate()));
        }
        holder.todayView.setText(TodayHelper.getTodayText());
        // The sign of dayDiff picks the labels around the count. A negative value sets the after
        // label to the passed wording with no before label, a positive value adds the before
        // label, and zero keeps only the default after label. The count is the absolute value, so
        // -3 and 3 both display 3.
        long dayDiff = DateUtils.dayDiff(matterInRow.getTargetDate());
        String afterString = "还有";
        String beforeString = "";
        if (dayDiff < 0) {
            afterString = "已经过去";
        } else if (dayDiff > 0) {
            beforeString = "距离";
        } else if (dayDiff != 0) {
            afterString = "";
        }
        holder.afterTextView.setText(afterString);
        holder.beforeTextView.setText(beforeString);
        holder.dayCountView.setText(Long.toString(Math.abs(dayDiff)));
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View root = LayoutInflater.from(context).inflate(R.layout.matter_list_item_grid, parent, false);
        final GridViewHolder holder = new GridViewHolder(root);
        root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is read when the cell is tapped, so it gives the row's current
                // place in the list.
                int adapterPosition = holder.getAdapterPosition();
                Matter m = MatterGridAdapter.this.matters.get(adapterPosition);

                MatterDetailActivity.start(context, m, matters, adapterPosition);

            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.matters.size();
    }

    /**
     * Looks up the cell's views once per inflated cell, so binding needs no findViewById calls.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {

        private TextView contentView;
        private TextView dateView;
        private TextView dayCountView;
        private TextView beforeTextView;
        private TextView afterTextView;
        private LinearLayout headerLinearLayout;
        private ImageView backgroundImageView;
        private TextView todayView;

        public GridViewHolder(View v) {
            super(v);
            this.contentView = v.findViewById(R.id.matter_content);
            this.dateView = v.findViewById(R.id.matter_date);
            this.dayCountView = v.findViewById(R.id.matter_day_count);
            this.beforeTextView = v.findViewById(R.id.matter_before_text);
            this.afterTextView = v.findViewById(R.id.matter_after_text);
            this.headerLinearLayout = v.findViewById(R.id.header_linear);
            this.backgroundImageView = v.findViewById(R.id.bg);
            this.todayView = v.findViewById(R.id.today);
        }
    }
}
