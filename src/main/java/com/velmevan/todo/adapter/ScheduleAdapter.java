/*
 * Renders schedules as list rows and owns the long-press popup that acts on one schedule. getView
 * fills each row from its Schedule and attaches click, long-click and check listeners. In
 * multi-select mode it shows a checkbox instead of the category colour bar. A long press calls
 * showPopup, which builds a new popup for that position and dims the window. The package's
 * listener classes read the shared popupWindow, schedules and context fields to dismiss the popup,
 * delete an entry or open the detail screen. The dismiss listener restores the window alpha.
 */
package com.velmevan.todo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.common.lib.util.DateUtils;
import com.common.lib.util.Logger;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Schedule;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
	Context context;
	/**
	 * Shared by reference with the caller and with the listener classes;
	 * DeleteScheduleClickListener removes entries from it directly.
	 */
	List<Schedule> schedules;
	private boolean multiSelect = false;
	/**
	 * Null until the first long press; every showPopup call replaces it with a new window.
	 */
	PopupWindow popupWindow = null;
	public ScheduleAdapter(Context context, List<Schedule> schedules, boolean multiSelect) {
		this.context = context;
		this.schedules = schedules;
		this.multiSelect = multiSelect;
	}

	/**
	 * Requires the context to be an Activity; alpha 0.3 dims the whole window behind the popup and
	 * 1.0 restores it.
	 */
	void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
		params.alpha = alpha;
		((Activity) context).getWindow().setAttributes(params);
	}
	/**
	 * The popup must be built before it is shown, and the context must be a BaseActivity so its
	 * root view can anchor the popup at the centre.
	 */
	void showPopup(int position) {
		initPopup(position);
		setWindowAlpha(0.3f);
		popupWindow.showAtLocation(((BaseActivity)context).getContentRootView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * The category id is a string parsed to an int: "3" gives the meeting colour and "7" falls to
	 * the default. A non-numeric or null id throws, is caught, and also gives the share colour.
	 */
	private void setCategoryBackground(int position, View viewCategory) {
		int resId = R.color.todo_category_share;
		try{
			switch(Integer.valueOf(schedules.get(position).getCategory_id())) {
			case 0:
				resId = R.color.todo_category_share;
				break;
			case 1:
				resId = R.color.todo_category_phone;
				break;
			case 2:
				resId = R.color.tag_yule;
				break;
			case 3:
				resId = R.color.todo_category_meeting;
				break;
			case 4:
				resId = R.color.todo_category_notify;
				break;
			default:
				resId = R.color.todo_category_share;
			}
		}catch(Exception e) {
			resId = R.color.todo_category_share;
		}
		viewCategory.setBackgroundResource(resId);
	}

	private void initPopup(int position) {
		
		// A fresh window on each call binds the buttons to the position that was long-pressed.
		popupWindow = new PopupWindow();
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		View contentView = LayoutInflater.from(context).inflate(R.layout.popup_schedule_window, null);
		TextView btnFinish = (TextView) contentView.findViewById(R.id.txt_popup_schedule_finish);
		TextView btnDel = (TextView) contentView.findViewById(R.id.txt_popup_schedule_delete);
		View cancelBtnView = contentView.findViewById(R.id.txt_popup_cancel);
		Logger.error("ScheduleAdapter", "initPop "+schedules.get(position).getTitle()+" "+schedules.get(position).getState());
		// A finished schedule, with state "1", hides the finish button; getState must not be null
		// here, or equals throws.
		if(schedules.get(position).getState().equals("1")) {
			btnFinish.setVisibility(View.GONE);
		}else {
			btnFinish.setVisibility(View.VISIBLE);
		}
		// The finish button only closes the popup, while delete removes the entry at the captured
		// position.
		btnFinish.setOnClickListener(new DismissPopupClickListener(this));
		btnDel.setOnClickListener(new DeleteScheduleClickListener(this, position));
		cancelBtnView.setOnClickListener(new CancelPopupClickListener(this));
		
		popupWindow.setContentView(contentView);
		// The listener runs whenever dismiss is called, including from each of the three buttons,
		// so the alpha is restored on those paths.
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TaskViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.listitem_schedule_label, parent, false);
			viewHolder = new TaskViewHolder(this, view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (TaskViewHolder) view.getTag();
		}
		Schedule schedule = schedules.get(position);
		// Multi-select swaps the colour bar for a checkbox whose state lives on the Schedule bean.
		if (multiSelect) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.colorBar.setVisibility(View.GONE);
			// The old row's listener is taken off before the checked state is set, so it does not
			// receive it when a row is recycled.
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			viewHolder.checkBox.setChecked(schedule.isChecked());
			viewHolder.checkBox.setOnCheckedChangeListener(new ScheduleCheckListener(this, schedule));
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.colorBar.setVisibility(View.VISIBLE);
		}
		viewHolder.titleText.setText(schedule.getTitle());
		// DateUtils converts the formatted start time to an HH:mm string such as 09:30.
		viewHolder.timeText.setText(DateUtils.convertDateFormat(schedule.getStart_time_format(), "HH:mm"));
		
		ImageLoader.displayImage(schedules.get(position).getHeader_pic(), viewHolder.avatar);
		setCategoryBackground(position, viewHolder.colorBar);
		// The footer is hidden only when there is no address, is_open is "1" and repeat_type is
		// "0"; otherwise each part is tested separately. Example: no address, is_open "0" and
		// repeat_type "0" show the footer with the badge and both icons hidden. is_open and
		// repeat_type must be non-null.
		if(TextUtils.isEmpty(schedule.getAddress()) && schedule.getIs_open().equals("1") && schedule.getRepeat_type().equals("0")) {
			viewHolder.footer.setVisibility(View.GONE);
		}else {
			viewHolder.footer.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(schedule.getAddress())) {
				viewHolder.badge.setVisibility(View.GONE);
			} else {
				viewHolder.badge.setVisibility(View.VISIBLE);
				viewHolder.statusText.setText(schedule.getAddress());
			}
			if (schedule.getIs_open().equals("1")) {
				viewHolder.iconThree.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iconThree.setVisibility(View.GONE);
			}
			if (schedule.getRepeat_type().equals("0")) {
				viewHolder.iconFive.setVisibility(View.GONE);
			} else {
				viewHolder.iconFive.setVisibility(View.VISIBLE);
			}
		}
		// State "1" marks a finished schedule, which shows the divider and uses the finished
		// colour for all four texts. Both branches set every colour, so a recycled row keeps
		// nothing from the previous look.
		if(schedule.getState().equals("1")) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.timeText.setTextColor(context.getResources().getColor(R.color.list_text_date_finished));
			viewHolder.subtitleText.setTextColor(context.getResources().getColor(R.color.list_text_date_finished));
			viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.list_text_date_finished));
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.list_text_date_finished));
		}else {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.timeText.setTextColor(context.getResources().getColor(R.color.list_text_date));
			viewHolder.subtitleText.setTextColor(context.getResources().getColor(R.color.list_text_date));
			viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.list_text_date));
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.list_text_date));
		}
		
		if(schedule.getSpan_day_last().equals("-1")) {
			viewHolder.actionRow.setVisibility(View.GONE);
		}else {
			viewHolder.actionRow.setVisibility(View.GONE);
		}
		// These listeners carry the position, so they are rebuilt on each bind to match the row
		// now shown.
		viewHolder.contentView.setOnLongClickListener(new ScheduleLongClickListener(this, position));
		viewHolder.contentView.setOnClickListener(new ScheduleClickListener(this, position));
		return view;
	}
}
