/*
 * Lists the reminder clocks and lets the user drop them one at a time. setClocks supplies the
 * list, and getView fills each row's description, type icon and button. Each button gets a
 * ClockClickListener carrying that row's position. The listener reports the ring type through the
 * OnClockSwitchListener set with setListener. When more than one clock is listed, it also calls
 * removeClock, which shrinks the shared list and redraws, so every row is rebound with its new
 * position.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.Clock;

import java.util.List;

public class ClockAdapter extends BaseAdapter {

    private Context context;

    List<Clock> clocks;

    public ClockAdapter(Context context) {
        this.context = context;
    }

    /**
     * Removes the entry from the same list object passed to setClocks. notifyDataSetChanged then
     * rebinds the rows so each click listener carries its new position.
     */
    void removeClock(int position) {
        this.clocks.remove(position);

        this.notifyDataSetChanged();
    }

    public void setListener(OnClockSwitchListener listener) {
        this.listener = listener;
    }

    public void setClocks(List<Clock> clocks) {
        this.clocks = clocks;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clocks == null ? 0 : clocks.size();
    }

    @Override
    public Object getItem(int position) {
        return clocks == null ? null : clocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClockViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_clock, parent, false);

            viewHolder = new ClockViewHolder(this);

            viewHolder.descView = (TextView) convertView.findViewById(R.id.desc);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
            viewHolder.typeIconView = (ImageView) convertView.findViewById(R.id.type_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClockViewHolder) convertView.getTag();
        }

        if (clocks.get(position).getPosition() == 8) {
            viewHolder.descView.setText(clocks.get(position).getDateStr());
        } else {
            viewHolder.descView.setText(clocks.get(position).getClockDesc());
        }

        // The type icon follows the row index: row 0 gets the date icon, row 1 the time icon and
        // row 2 the location icon.
        switch (position) {
            case 0: {
                viewHolder.typeIconView.setImageResource(R.drawable.date);
                break;
            }
            case 1: {
                viewHolder.typeIconView.setImageResource(R.drawable.time_icon);
                break;
            }
            case 2: {
                viewHolder.typeIconView.setImageResource(R.drawable.location);
                break;
            }
        }

        String ringTypeStr = "";
        // The ring type is mapped to fixed label text. Type 8 uses the clock's custom value, or a
        // fixed label when that value is empty. A type outside 0 to 8 leaves the text empty.
        switch (Integer.valueOf(clocks.get(position).getRing_type())) {
            case 0: {
                ringTypeStr = "不提醒";
                break;
            }
            case 1: {
                ringTypeStr = "事件发生时";
                break;
            }
            case 2: {
                ringTypeStr = "提前10分";
                break;
            }
            case 3: {
                ringTypeStr = "提前15分钟";
                break;
            }
            case 4: {
                ringTypeStr = "提前30分钟";
                break;
            }
            case 5: {
                ringTypeStr = "提前1小时";
                break;
            }
            case 6: {
                ringTypeStr = "提前一天";
                break;
            }
            case 7: {
                ringTypeStr = "提前二天";
                break;
            }
            case 8: {
                ringTypeStr = TextUtils.isEmpty(clocks.get(position).getDiy_ring_type_value()) ? "自定义" : clocks.get(
                        position)
                        .getDiy_ring_type_value();
                break;
            }
        }

        viewHolder.descView.setText(ringTypeStr);

        // With one clock or none, the button shows the ring icon and a click only reports the ring
        // type. With two or more, it shows the delete icon and a click also removes the row.
        // Example: with 3 clocks, single is false, so a click on row 1 removes it and leaves 2.
        boolean single = clocks.size() <= 1;

        if (single) {
            viewHolder.deleteView.setImageResource(R.drawable.ring2);
        } else {
            viewHolder.deleteView.setImageResource(R.drawable.delete_icon);
        }

        viewHolder.deleteView.setOnClickListener(new ClockClickListener(this, position, single));

        return convertView;
    }

    /**
     * Package-private so ClockClickListener can read it. It may stay null, and clicks still remove
     * rows in that case.
     */
    OnClockSwitchListener listener;

}
