/*
 * Shows reminder options as check boxes and keeps each Clock's checked flag in step with taps. A
 * tap first copies the box's state into its Clock. toggleClock then recounts the checked clocks.
 * It either undoes a tap that goes past the limit and shows a toast, or reports one clock to the
 * listener. Every path ends in notifyDataSetChanged, so getView redraws text colour and check
 * state from the model. checkedCount is set by toggleClock and read by PositionClickListener
 * before the next toggle. The context must be a BaseActivity, since the toast is shown through it.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Clock;

import java.util.List;

public class ClockOptionAdapter extends BaseAdapter
{
    /**
     * The model: each Clock's checked flag is what getView draws from.
     */
    List<Clock> clocks;

    private Context context;

    /**
     * Number of checked clocks as of the last toggleClock call; it stays 0 until the first tap.
     */
    int checkedCount = 0;

    public ClockOptionAdapter(Context context, List<Clock> clocks)
    {
        this.context = context;
        this.clocks = clocks;
    }

    public void uncheck(int position)
    {
        // Clears one clock and redraws; checkedCount is not recomputed until the next toggleClock.
        clocks.get(position).setChecked(false);
        notifyDataSetChanged();
    }

    private OnClockSelectedListener listener;
    public void setListener(OnClockSelectedListener listener)
    {
        this.listener = listener;
    }

    // At most three reminders may be checked; with none checked the first option is selected
    public void toggleClock(int position)
    {
        // Index of the clock reported to the listener; it stays 0 when nothing is checked.
        int selected = 0;
        checkedCount = 0;
        for(Clock c:clocks)
        {
            if(c.isChecked())
                checkedCount++;
        }
        // The tap's state is already in the model, so a count above 3 means this tap made a
        // fourth, and it is flipped back. For example, with three checked, tapping another gives a
        // count of 4 and is undone. Position 0 is exempt from this check.
        if(checkedCount > 3 && position > 0)
        {
            clocks.get(position).setChecked(!clocks.get(position).isChecked());
            ((BaseActivity)context).showToast("最多只能三个提醒");
        }
        else
        {
            // With nothing checked, the first clock is forced on and reported. For example,
            // unchecking the only checked box at position 2 checks and reports position 0.
            if(checkedCount <= 0)
                clocks.get(0).setChecked(true);
            else
                selected = position;
            // Otherwise the tapped clock itself is reported, even when the tap unchecked it.
            if(listener != null)
                listener.onClockSelected(clocks.get(selected));
        }
        // Redraws in every branch, because the model may have been flipped back and the box must
        // follow it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return clocks.size();
    }

    @Override
    public Object getItem(int position)
    {
        return clocks.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CheckBoxHolder holder;
        // The CheckBoxHolder in the row's tag spares the findViewById call on recycled rows.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_date_type, parent, false);
            holder = new CheckBoxHolder();
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.item_date_type_type_text);
            convertView.setTag(holder);
        }
        else
            holder = (CheckBoxHolder) convertView.getTag();
        // The text colour follows the model's checked flag, not the box's own state.
        if(clocks.get(position).isChecked())
            holder.checkBox.setTextColor(this.context.getResources().getColor(R.color.screen_time_text));
        else
            holder.checkBox.setTextColor(this.context.getResources().getColor(R.color.screen_intro));
        holder.checkBox.setChecked(clocks.get(position).isChecked());
        holder.checkBox.setText(clocks.get(position).getClockDesc());
        // Fresh listeners are created on each bind so they carry this row's position, not the one
        // a recycled view had.
        holder.checkBox.setOnClickListener(new PositionClickListener(position));
        holder.checkBox.setOnCheckedChangeListener(new ClockCheckListener(position));
        return convertView;
    }

    private class PositionClickListener implements View.OnClickListener
    {
        /**
         * Captured at bind time; rebinding the row replaces the whole listener.
         */
        private final int position;

        public PositionClickListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            // When three or more were checked at the last toggleClock, a box not checked before is
            // forced checked before its state is copied into the model, so toggleClock counts it as
            // a fourth and refuses it; a checked box can still be unchecked.
            if(checkedCount >= 3 && !clocks.get(position).isChecked())
            {
                ((CheckBox)v).setChecked(true);

            }
            // Copies the view's state into the model before toggleClock counts it.
            clocks.get(position).setChecked(((CheckBox)v).isChecked());
            // toggleClock keeps at most three reminders, tells the listener and redraws.
            toggleClock(position);
        }
    }

    private class ClockCheckListener implements CompoundButton.OnCheckedChangeListener
    {
        private final int position;

        public ClockCheckListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // Any change of the box's checked state, whether from a tap or from setChecked in
            // getView, asks the list to redraw.
            ClockOptionAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's single check box; stored in the row's tag.
     */
    private class CheckBoxHolder
    {
        public CheckBox checkBox;
    }
}
