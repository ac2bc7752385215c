package com.velmevan.todo.widget.wheel;

public interface WheelAdapter {

	public abstract int getItemCount();

	/**
	 * Length of the longest label, in characters.
	 */
	public abstract int getMaxLength();

	/**
	 * Get label String of item at index.
	 */
	public abstract String getItemLabel(int index);

	/**
	 * Text shown for the item at index.
	 */
	public abstract CharSequence getItemText(int index);
	
}
