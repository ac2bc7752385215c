/*
 * Returns a child view by id, looking first in a SparseArray held as the container's tag and then
 * falling back to findViewById, and casts the result to the type the caller expects.
 */
package com.velmevan.todo.friend;

import android.util.SparseArray;
import android.view.View;

class ContactViewHolderUtil {

	public static <T extends View> T findView(View containerView, int id) {
		// The tag must be null or a SparseArray<View>; any other tag object makes this cast fail.
		SparseArray<View> viewHolder = (SparseArray<View>) containerView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = containerView.findViewById(id);
			viewHolder.put(id, childView);
		}
		// The cast is unchecked, so a wrong target type for the id fails with ClassCastException
		// at the caller's assignment.
		return (T) childView;
	}

}
