/*
 * On a year change, resizes the day wheel for the new year and the current month, then refreshes
 * the title.
 */
package com.velmevan.todo.widget.wheel;

class YearChangeListener implements OnWheelChangedListener {
	final DateWheelDialog dialog;

	YearChangeListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.updateDayAdapter(
				dialog.yearAdapter.getValue(newValue),dialog. mMonthView.getCurrentItem());
		dialog.updateTitle();
	}

}
