/*
 * Receives DragScaleView's new pixel edges after each top, whole-box or bottom drag step.
 */
package com.velmevan.todo.week;

public interface OnDragViewListener {
    public void onTopDrag(int left, int top, int move);
    public void onDrag(int left, int top, int bottom, int move);
    public void onBottomDrag(int left, int bottom, int move);
}
