/*
 * Shows Matter items as list rows with shortened content and a day count tinted by whether the
 * target date has passed, and opens MatterDetailActivity on tap. onCreateViewHolder inflates the
 * row, keeps the parent's context for colour lookups and wires the click, and onBindViewHolder
 * reads that context, so binding must follow creation. The constructor's list is held without
 * copying and passed to the detail screen with the tapped position.
 */
package com.quamedex.niuqbembf.wswv.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.activity.MatterDetailActivity;
import com.quamedex.niuqbembf.wswv.entity.Matter;
import com.quamedex.niuqbembf.wswv.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import shige.ijayu.gmoc.R;

public class MatterLinearAdapter extends RecyclerView.Adapter<MatterLinearAdapter.LinearViewHolder>{
    private List<Matter> matters = new ArrayList<Matter>();
    private Context context;
    private int sameDayCount = 1;

    public MatterLinearAdapter(List<Matter> matters) {
        this.matters = matters;
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        Matter matter = this.matters.get(position);
        String matterContent = matter.getMatterContent();
        // Content over five characters becomes its first four plus an ellipsis, so "abcdef" shows
        // "abcd...".
        if (matterContent.length() > 5) {
            matterContent = matterContent.substring(0, 4) + "...";
        }
        holder.contentView.setText(matterContent);
        long dayDiff = DateUtils.dayDiff(matter.getTargetDate());
        String dateString = new SimpleDateFormat("MM月dd日").format(matter.getTargetDate());

        if (position > 0) {
            Matter nextMatter = this.matters.get(position - 1);
            if (null != nextMatter
                    && DateUtils.dayDiff(nextMatter.getTargetDate()) == DateUtils.dayDiff(matter.getTargetDate())) {
                ++sameDayCount;
            }
        }
        sameDayCount = 1;
        String afterString = "还有";
       // Past dates get the expired tints on both the count and the day text. Zero or positive
       // days fall through to the check below, which applies the future tints. Every bind sets one
       // pair or the other, so a recycled row never keeps the other state's colour.
       if (dayDiff < 0) {
            afterString = "已经";
           // ContextCompat resolves the colour state list from the context saved in
           // onCreateViewHolder.
           ColorStateList dayCountBgColor = ContextCompat.getColorStateList(context, R.color.expired_light);
           holder.dayCountView.setBackgroundTintList(dayCountBgColor);

           ColorStateList dayTextBgColor = ContextCompat.getColorStateList(context, R.color.expired);
           holder.dayTextView.setBackgroundTintList(dayTextBgColor);
        } else if (dayDiff > 0) {

        } else if (dayDiff == 0) {

        } else {
            afterString = "";
       }
       if (dayDiff>=0)
       {
           ColorStateList dayCountBgColor = ContextCompat.getColorStateList(context, R.color.future_light);
           holder.dayCountView.setBackgroundTintList(dayCountBgColor);

           ColorStateList dayTextBgColor = ContextCompat.getColorStateList(context, R.color.future);
           holder.dayTextView.setBackgroundTintList(dayTextBgColor);
       }

        holder.afterTextView.setText(afterString);
        // The count shows the absolute day difference: a date 3 days past and one 3 days ahead
        // both read 3, and only the label and tint tell them apart.
        holder.dayCountView.setText(Long.toString(Math.abs(dayDiff)));
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View root = LayoutInflater.from(context).inflate(R.layout.matter_list_item_linear,
                parent, false);
        final LinearViewHolder vh = new LinearViewHolder(root, viewType);
        root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is taken when the row is tapped, so it matches the row's current
                // place in the list.
                int adapterPosition = vh.getAdapterPosition();
                Matter matterInRow = MatterLinearAdapter.this.matters.get(adapterPosition);

                MatterDetailActivity.start(context, matterInRow, matters, adapterPosition);
                Log.i("INFO", "enter detail activity");

            }
        });
        return vh;
    }

    @Override
    public int getItemCount() {
        return this.matters.size();
    }

    /**
     * Looks up, once per row, the four views that binding writes to.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView dayCountView;
        private TextView afterTextView;
        private TextView dayTextView;

        public LinearViewHolder(View v, int viewType) {
            super(v);
            this.contentView = v.findViewById(R.id.matter_content);
            this.dayCountView = v.findViewById(R.id.matter_day_count);



            this.afterTextView = v.findViewById(R.id.matter_after_text);
            this.dayTextView = v.findViewById(R.id.matter_day_text);
        }
    }

}
