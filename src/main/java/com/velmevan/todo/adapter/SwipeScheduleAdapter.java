/*
 * Binds each schedule to a swipe row. fillValues shows either a checkbox or the category colour
 * bar, depending on edit mode. It sets the title, the start time as HH:mm and the avatar, then
 * sets the footer icons, greys completed items and wires the edit and delete buttons. Checked
 * state lives on each Schedule through SwipeScheduleCheckListener, and row positions reach the
 * action listener through the click listeners. setSchedules and removeItem redraw the list with
 * notifyDataSetChanged.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.lib.image.ImageLoader;
import com.common.lib.util.DateUtils;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Schedule;

import java.util.List;

/**
 * Swipeable schedule list. Each row reveals edit and delete buttons that report the row position
 * through OnScheduleActionListener.
 */
public class SwipeScheduleAdapter extends BaseSwipeAdapter {

	private Context context;
	private List<Schedule> schedules;
	private boolean editMode = false;

	/**
	 * Package-visible so the edit and delete click listeners can call it. It may be null.
	 */
	OnScheduleActionListener actionListener;

	public SwipeScheduleAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Maps category_id 1 to 4 onto their drawables and anything else onto the default. A
	 * non-numeric or null id throws inside the try, the exception is swallowed, and the default
	 * stays. Example: "3" picks btn_category_b.
	 */
	private void applyCategoryBackground(int position, View colorBar) {
		int resId = R.drawable.btn_category_default;
		try {
			switch (Integer.valueOf(schedules.get(position).getCategory_id())) {
			case 0:
				resId = R.drawable.btn_category_default;
				break;
			case 1:
				resId = R.drawable.btn_category_a;
				break;
			case 2:
				resId = R.drawable.btn_category_c;
				break;
			case 3:
				resId = R.drawable.btn_category_b;
				break;
			case 4:
				resId = R.drawable.btn_category_d;
				break;
			default:
				resId = R.drawable.btn_category_default;
				break;
			}
		} catch (Exception e) {
		}
		colorBar.setBackgroundResource(resId);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Gives the id of the swipe layout inside each row, the same for every position.
		return R.id.swipelayout;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(
				R.layout.item_schedule_swipe, parent, false);
	}

	@Override
	public void fillValues(int position, View convertView) {

		// fillValues runs for new and reused rows alike, so each branch below sets every view it
		// touches.
		Schedule schedule = schedules.get(position);
		ScheduleHolder holder = new ScheduleHolder(this, convertView);

		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.colorBar.setVisibility(View.GONE);
			// The listener is cleared before setChecked, so the listener left on a reused row does
			// not receive this schedule's state. The new listener holds the Schedule itself, not a
			// position.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(schedule.isChecked());
			holder.checkBox.setOnCheckedChangeListener(new SwipeScheduleCheckListener(
					this, schedule));
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.colorBar.setVisibility(View.VISIBLE);
		}

		holder.titleText.setText(schedule.getTitle());
		holder.timeText.setText(DateUtils.convertDateFormat(
				schedule.getStart_time_format(), "HH:mm"));

		ImageLoader.displayImage(schedules.get(position).getHeader_pic(),
				holder.avatar);
		applyCategoryBackground(position, holder.colorBar);

		// 地址
		if ((TextUtils.isEmpty(schedule.getAddress()))
				&& (schedule.getIs_open().equals("1"))
				&& (schedule.getRepeat_type().equals("0"))) {
			// The footer is hidden only when there is no address, is_open is "1" and repeat_type
			// is "0". is_open and repeat_type must be non-null, or equals throws.
			holder.addressRow.setVisibility(View.GONE);
		} else {
			holder.addressRow.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(schedule.getAddress())) {
				holder.addressBadge.setVisibility(View.GONE);
			} else {
				holder.addressBadge.setVisibility(View.VISIBLE);
				holder.addressText.setText(schedule.getAddress());
			}
			// 可见
			if (schedule.getIs_open().equals("1")) {
				holder.iconThree.setVisibility(View.VISIBLE);
			} else {
				holder.iconThree.setVisibility(View.GONE);
			}
			// 重复
			if (schedule.getRepeat_type().equals("0")) {
				holder.iconFive.setVisibility(View.GONE);
			} else {
				holder.iconFive.setVisibility(View.VISIBLE);
			}
		}

		// 已完成
		if (schedule.getState().equals("1")) {
			// State "1" shows the divider and greys the time, subtitle, title and status text. Any
			// other state hides the divider and restores the medium colour, so a reused row does
			// not stay grey.
			holder.stateRow.setVisibility(View.VISIBLE);
			holder.timeText.setTextColor(context.getResources().getColor(
					R.color.textColorGray));
			holder.subtitleText.setTextColor(context.getResources().getColor(
					R.color.textColorGray));
			holder.titleText.setTextColor(context.getResources().getColor(
					R.color.textColorGray));
			holder.addressText.setTextColor(context.getResources().getColor(
					R.color.textColorGray));
		} else {
			holder.stateRow.setVisibility(View.GONE);
			holder.timeText.setTextColor(context.getResources().getColor(
					R.color.textColorMedium));
			holder.subtitleText.setTextColor(context.getResources().getColor(
					R.color.textColorMedium));
			holder.titleText.setTextColor(context.getResources().getColor(
					R.color.textColorMedium));
			holder.addressText.setTextColor(context.getResources().getColor(
					R.color.textColorMedium));
		}

		// 结束
		if (schedule.getSpan_day_last().equals("-1")) {
			holder.mainRow.setVisibility(View.GONE);
		} else {
			holder.mainRow.setVisibility(View.GONE);
		}
		// New edit and delete listeners carry this fill's position and replace those from the
		// row's earlier use.
		convertView.findViewById(R.id.schedule_row_settings_edit)
				.setOnClickListener(new ScheduleEditClickListener(this, position));

		convertView.findViewById(R.id.schedule_row_settings_delete)
				.setOnClickListener(new ScheduleDeleteClickListener(this, position));
	}

	public void setActionListener(OnScheduleActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setSchedules(List<Schedule> schedules) {
		this.schedules = schedules;
		notifyDataSetChanged();
	}

	/**
	 * Removes the entry by index and redraws. The redraw refills rows, so their click listeners
	 * get the shifted positions.
	 */
	public void removeItem(int position) {
		schedules.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return schedules == null ? 0 : schedules.size();
	}

	@Override
	public Object getItem(int position) {
		return schedules == null ? null : schedules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
