package com.velmevan.todo.widget.wheel;

/**
 * The finest unit a {@link DateWheelDialog} picks; level counts the wheels shown, from the year (1)
 * to the second (6).
 */
public enum WheelTimeUnit {
	/**
	 * Declared in level order, so ordinal() + 1 equals level.
	 */
	YEAR(1), MONTH(2), DAY(3), HOUR(4), MINUTE(5), SECOND(6);

	public final int level;

	WheelTimeUnit(int level) {
		this.level = level;
	}
}
