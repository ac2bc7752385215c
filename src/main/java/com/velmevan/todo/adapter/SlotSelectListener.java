package com.velmevan.todo.adapter;

/**
 * Receives the adapter position of a tapped free slot (status "0").
 */
public interface SlotSelectListener {
	/**
	 * Only free slots report here. Off-duty and booked slots swallow their taps.
	 */
	void onItemClick(int position);
}
