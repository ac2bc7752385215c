package com.velmevan.todo.widget;

/**
 * Told the index of the banner image that was tapped.
 */
public interface ImageClickListener {
    /**
     * Called on each tap; position indexes the banner's images.
     */
    void onImageClick(int position);
}
