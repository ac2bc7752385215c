package com.velmevan.todo.calendar;

public interface SlideCallback {
    void onShown();

    void onHidden();

    /**
     * onSlide will be triggered when list is being dragged.
     */
    void onSlide(boolean shrink);
}
