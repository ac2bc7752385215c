package com.velmevan.todo.adapter;

import android.util.SparseArray;
import android.view.View;

class ViewFinder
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
            childView = viewContainer.findViewById(view);
            // The cache persists only if the tag already held a SparseArray. Otherwise the lookup
            // repeats next call, and a tag of another type fails the cast.
            viewHashMap.put(view, childView);
        }
        return (T) childView;
    }
}
