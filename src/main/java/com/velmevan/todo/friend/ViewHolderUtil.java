/*
 * Finds a child view by id. It first looks in a SparseArray taken from the view's tag, and
 * otherwise calls findViewById and puts the result into that array.
 */
package com.velmevan.todo.friend;

import android.util.SparseArray;
import android.view.View;

class ViewHolderUtil {
    public static <T extends View> T findView(View view, int resId) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        // Without a tag array, the lookup uses a new empty one.
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
        }
        View resV = viewHolder.get(resId);
        if (resV == null) {
            resV = view.findViewById(resId);
            viewHolder.put(resId, resV);
        }
        return (T) resV;
    }
}
