/*
 * On a month change, resizes the day wheel for the current year and the new zero-based month, then
 * refreshes the title.
 */
package com.velmevan.todo.widget.wheel;

class MonthChangeListener implements OnWheelChangedListener {
	final DateWheelDialog dialog;

	MonthChangeListener(DateWheelDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.updateDayAdapter(dialog.yearAdapter.getValue(dialog.mYearView.getCurrentItem()), newValue);
		dialog.updateTitle();
	}
}
