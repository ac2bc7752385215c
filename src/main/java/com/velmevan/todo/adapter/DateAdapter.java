/*
 * Shows a row of dates given as strings, each with its weekday name, and highlights one selected
 * date. The selection starts at row 0 and changes only through setSelectedPosition. A tap goes
 * through DateClickListener to the OnDateItemClickListener, which must itself call
 * setSelectedPosition for the highlight to move.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.lib.util.DateUtils;
import com.velmevan.todo.R;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateViewHolder> {

    private Context context;

    private List<String> dates;

    private int selectedPosition = 0;

    public DateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_seller_row_date, parent, false);
        return new DateViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, final int position) {

        holder.titleView.setText(dates.get(position));
        // Each date string is parsed with the pattern yyyy-MM-dd to get its weekday, so the
        // strings passed to setDates must use that form.
        String weekdayName = DateUtils.getWeekdayName(DateUtils.parseDate(dates.get(position), "yyyy-MM-dd"));
        holder.dateView.setText(weekdayName);

        // The selected row gets yellow text and a visible indicator. Every other row is reset to
        // gray with the indicator gone, so a recycled holder drops any earlier highlight.
        if (position == this.selectedPosition) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.light_yellow));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.light_yellow));
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.indicatorView.setVisibility(View.GONE);
        }

        holder.clickView.setOnClickListener(new DateClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return dates == null ? 0 : dates.size();
    }

    OnDateItemClickListener listener;

    public void setListener(OnDateItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the row at position and redraws.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all rows, which turns the previously selected row back to gray.
        this.notifyDataSetChanged();
    }

    public void setDates(List<String> dates) {
        this.dates = dates;

        this.notifyDataSetChanged();
    }
}
