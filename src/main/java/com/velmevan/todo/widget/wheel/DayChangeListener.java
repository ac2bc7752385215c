/*
 * Refreshes the dialog title whenever the day, hour, minute or second wheel moves.
 */
package com.velmevan.todo.widget.wheel;

class DayChangeListener implements OnWheelChangedListener {
	final DateWheelDialog dialog;

	DayChangeListener(DateWheelDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog. updateTitle();
	}
}
