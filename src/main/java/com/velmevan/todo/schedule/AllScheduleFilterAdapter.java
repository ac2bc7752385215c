/*
 * Supplies the rows of a schedule filter list. Row 0 is a title row inflated from
 * list_calendar_filter_title_item with text only, and every later row uses
 * list_calendar_filter_item with text and an icon. getItemViewType splits rows into these two
 * kinds; getView uses it to pick the layout, then chooses the icon by position and takes the text
 * from items. A null items list shows as an empty list.
 */
package com.velmevan.todo.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

import java.util.List;

class AllScheduleFilterAdapter extends BaseAdapter {
    private Context context;
    final AllScheduleActivity activity;
    private List<String> items;

    /**
     * The list is taken untyped but read back as String in getView, so it must hold strings.
     */
    public AllScheduleFilterAdapter(AllScheduleActivity activity, Context context,
            List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the distinct values getItemViewType returns: 0 for the title row, 1 for
        // filter rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new view is inflated on every call; convertView is not reused.
        View itemview = null;
        ImageView iconIV = null;
        TextView titleTV = null;
        // Only the filter layout has an ivImage, so iconIV stays null for the title row.
        switch (getItemViewType(i)) {
            case 0:
                itemview = LayoutInflater
                        .from(context)
                        .inflate(R.layout.list_calendar_filter_title_item,
                                viewGroup,
                                false);
                titleTV = (TextView) itemview.findViewById(R.id.tvTitle);
                break;
            case 1:
                itemview = LayoutInflater.from(context).inflate(
                        R.layout.list_calendar_filter_item, viewGroup,
                        false);
                titleTV = (TextView) itemview.findViewById(R.id.tvTitle);
                iconIV = (ImageView) itemview.findViewById(R.id.ivImage);
                break;
        }

        int resId = 0;
        // Positions 2 to 6 get their own drawables, while 0, 1 and anything past 6 fall back to
        // icon_filter_title_schedule; for example, position 8 uses it.
        switch (i) {
            case 0:
                resId = R.drawable.icon_filter_title_schedule;
                break;
            case 1:
                resId = R.drawable.icon_filter_title_schedule;
                break;
            case 2:
                resId = R.drawable.icon_filter_important_urgent;
                break;
            case 3:
                resId = R.drawable.icon_filter_important;
                break;
            case 4:
                resId = R.drawable.icon_filter_urgent;
                break;
            case 5:
                resId = R.drawable.icon_filter_unimportant_unurgent;
                break;
            case 6:
                resId = R.drawable.icon_filter_cause;
                break;
            default:
                resId = R.drawable.icon_filter_title_schedule;
                break;
        }
        if (iconIV != null)
            iconIV.setImageResource(resId);
        titleTV.setText(items.get(i));

        return itemview;
    }

}
