package com.velmevan.todo.adapter;

import android.util.SparseArray;
import android.view.View;

class FriendViewFinder
{
    // Uses a SparseArray found in the container's tag as a cache; without one a fresh array is used
    public static <T extends View> T findView(View viewContainer, int view)
    {
        SparseArray<View> viewHashMap = (SparseArray<View>)viewContainer.getTag();
        if (null == viewHashMap)
        {
            viewHashMap = new SparseArray<>();
        }

        View childView = viewHashMap.get(view);
        if (null == childView)
        {
            // The cache is kept only if the tag already holds a SparseArray. A tag of any other
            // type fails the cast.
            childView = viewContainer.findViewById(view);
            viewHashMap.put(view, childView);
        }
        return (T) childView;
    }
}
