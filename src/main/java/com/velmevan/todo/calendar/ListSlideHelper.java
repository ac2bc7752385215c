/*
 * Slides a list and a header view up together under a vertical drag, keeping both translations
 * between 0 (shown) and minus their maximum (hidden). handleTouch records reference points on
 * touch-down, moves both views step by step on each move, and reports shown, hidden or sliding to
 * the callbacks. On release it animates any view left part-way to one end. The list animator's
 * listener toggles idle, and while a settle animation runs, moves are swallowed.
 */
package com.velmevan.todo.calendar;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

public class ListSlideHelper {

    SlideCallback callback;
    AbsListView listView;
    private View headerView;
    private SlideCallback headerCallback;
    private float lastTouchY;
    private float downTouchY;
    private float downListY;
    private float downHeaderY;
    private boolean dragging;
    private ObjectAnimator listAnimator;
    private ObjectAnimator headerAnimator;
    /**
     * Travel in pixels from the touch-down translation that decides which end a release settles
     * to; see settleOnRelease.
     */
    private float flingDistance = 60;
    /**
     * Pixels per millisecond for settle animations: a view 200 px from its end settles in 100 ms.
     */
    private float durationFactor = 2f;

    /**
     * Pixels: translations within this of either end snap to that end, and finger steps no larger
     * than this move nothing.
     */
    private float touchSlop = 5;
    /**
     * Refreshed on every handleTouch call; moveViews, settleOnRelease and the animations all read
     * them.
     */
    private float maxListTranslation;
    private float maxHeaderTranslation;

    /**
     * Cleared by SlideAnimatorListener while the list animation runs; moves that arrive then are
     * consumed without moving the views.
     */
    boolean idle = true;

    public ListSlideHelper(AbsListView listView, View headerView) {
        this.listView = listView;
        this.headerView = headerView;
        initAnimators();
    }

    private void initAnimators() {
        listAnimator = new ObjectAnimator();
        listAnimator.setTarget(listView);
        listAnimator.setPropertyName("translationY");
        // A null interpolator makes the animation linear.
        listAnimator.setInterpolator(null);

        // Only the list animator reports start and end, so idle and the final callback follow the
        // list, not the header.
        listAnimator.addListener(new SlideAnimatorListener(this));
        headerAnimator = new ObjectAnimator();
        headerAnimator.setTarget(headerView);
        headerAnimator.setPropertyName("translationY");
        headerAnimator.setInterpolator(null);
    }

    private void moveViews(float touchY, float lastY) {
        // Positive when the finger moved up since lastY, which pushes the views further up, that
        // is, more hidden.
        float dY = lastY - touchY;
        // -y is how far the list is hidden: with listMax 300, y -100 and dY 20 the sum is 120,
        // inside the band, so the list moves to -120; a sum past 295 snaps it to -300, and one
        // under 5 snaps it to 0.
        float listMax = this.maxListTranslation;
        float y = listView.getTranslationY(); //negative
        float headerY = headerView.getTranslationY(); //negative

        // hide list progressively
        if (-y + dY > listMax - touchSlop) { //hide
            listView.setTranslationY(-listMax);
        } else if (-y + dY < touchSlop) { // show
            listView.setTranslationY(0);
        } else if (Math.abs(dY) > touchSlop) {
            listView.setTranslationY(y + -dY);
        }

        // The header follows the same rule against its own maximum, using the same finger delta.
        float headerMax = this.maxHeaderTranslation;
        // hide header progressively
        if (-headerY + dY > headerMax - touchSlop) { //hide
            headerView.setTranslationY(-headerMax);
        } else if (-headerY + dY < touchSlop) { // show
            headerView.setTranslationY(0);
        } else if (Math.abs(dY) > touchSlop) {
            headerView.setTranslationY(-dY + headerY);
        }
    }


    /**
     * Notifies the callback whether the view is shown, hidden or sliding.
     */
    private void notifyCallback(View view, float yDown, float max, SlideCallback callback) {
        if (callback != null) {
            float lastY = view.getTranslationY();
            // Exact float comparisons: only translations set exactly to 0 or -max count as shown
            // or hidden; otherwise onSlide(true) means the view now sits higher than it did at
            // touch-down.
            if (lastY == 0) {
                callback.onShown();
            } else if (-lastY == max) {
                callback.onHidden();
            } else {
                if (yDown > lastY) { //hiding
                    callback.onSlide(true);
                } else {
                    callback.onSlide(false);
                }
            }
        }
    }

    private void hideHeader() {
        headerAnimator.setFloatValues(headerView.getTranslationY(), -maxHeaderTranslation);
        // Duration is the remaining distance over durationFactor, e.g. max 200 at -50 leaves 150
        // px and gives 75 ms.
        headerAnimator.setDuration((long) ((maxHeaderTranslation + headerView.getTranslationY()) / durationFactor));
        headerAnimator.start();
    }

    /**
     * Finishes the dragging to either fully hide or show list and header.
     *
     * @param yDown list translation when the touch started
     */
    private boolean settleOnRelease(float yDown, float yHeaderDown) {
        boolean handled = false;
        float lastY = listView.getTranslationY();
        // Positive when the list ended higher, that is, more hidden, than at touch-down.
        float dY = yDown - lastY;
        // Only a list left between the two ends, more than touchSlop from each, is animated; a
        // list already snapped to an end stays put.
        if (!((-lastY > maxListTranslation - touchSlop) || (-lastY < touchSlop))) {
            // list is being dragged
            handled = true;
            // With flingDistance 60, for a drag that began at an end: up 80 hides, up 40 shows,
            // down 30 hides and down 90 shows. Short drags return to their start, and longer ones
            // reach the other end.
            if (dY < 0) {
                if (-dY < flingDistance) { //hide
                    hideList();
                } else {
                    showList();
                }
            } else if (dY > flingDistance) {
                hideList();
            } else {
                showList();
            }
        }
        float headerLastY = headerView.getTranslationY();
        // The header settles on the list's dY, not on its own movement, so when both are part-way
        // they end on the same side.
        if (!((-headerLastY > maxHeaderTranslation - touchSlop) || (-headerLastY < touchSlop))) {
            handled = true;
            // header was being dragged
            if (dY < 0) {
                if (-dY < flingDistance) { //hide
                    hideHeader();
                } else {
                    showHeader();
                }
            } else if (dY > flingDistance) {
                hideHeader();
            } else {
                showHeader();
            }
        }
        return handled;
    }

    private void hideList() {
        listAnimator.setFloatValues(listView.getTranslationY(), -maxListTranslation);
        listAnimator.setDuration((long) ((maxListTranslation + listView.getTranslationY()) / durationFactor));
        listAnimator.start();
    }

    private void showHeader() {
        headerAnimator.setFloatValues(headerView.getTranslationY(), 0);
        headerAnimator.setDuration((long) ((-headerView.getTranslationY()) / durationFactor));
        headerAnimator.start();
    }


    private void showList() {
        listAnimator.setFloatValues(listView.getTranslationY(), 0);
        listAnimator.setDuration((long) ((-listView.getTranslationY()) / durationFactor));
        listAnimator.start();
    }

    public void setCallback(SlideCallback callback) {
        this.callback = callback;
    }


    /**
     * Handles a touch on the list.
     *
     * @param event the touch event
     * @return true if handled
     */
    public boolean handleTouch(MotionEvent event, float listMax, float headerMax) {
        boolean handled = false;
        // The limits arrive with every event, so the caller may change them between touches.
        maxListTranslation = listMax;
        maxHeaderTranslation = headerMax;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touch-down records the finger position and both translations as reference points for
            // slide direction and for settling.
            downTouchY = event.getY();
            lastTouchY = event.getY();
            downListY = listView.getTranslationY();
            downHeaderY = headerView.getTranslationY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float max = listMax;
            // Fully hidden with the finger above the down point leaves nothing to hide, so only
            // the finger is tracked.
            if (-listView.getTranslationY() == max && downTouchY > event.getY()) {
                // dragged completely;
                lastTouchY = event.getY();
            } else if (-listView.getTranslationY() == 0 && downTouchY < event.getY()) {
                // Fully shown with the finger below the down point leaves nothing to reveal.
                lastTouchY = event.getY();
            } else if (-listView.getTranslationY() == max && !isListAtTop(listView)) {
                // list hidden but scrolled away from its top
                lastTouchY = event.getY();
            } else {
                if (!idle) handled = true;
                else {
                    // The views move only once the finger is more than touchSlop from where they
                    // last moved, and each move applies just the offset since then.
                    moveViews(event.getY(), lastTouchY);
                    if (Math.abs(lastTouchY - event.getY()) > touchSlop) lastTouchY = event.getY();
                    // Marks a drag so that the next ACTION_UP settles the views.
                    dragging = true;
                    // Each view is reported against its own touch-down translation and maximum;
                    // the header reports to headerCallback.
                    notifyCallback(listView, downListY, listMax, callback);
                    notifyCallback(headerView, downHeaderY, headerMax, headerCallback);
                    handled = true;
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // An up with no applied move returns false and leaves the views where they are.
            if (dragging) {
                dragging = false;
                handled = settleOnRelease(downListY, downHeaderY);
            }
        }
        return handled;
    }


    // true when the list is scrolled to its very top
    public boolean isListAtTop(AbsListView view) {
        // At position 0 an empty list with no child counts as at the top; otherwise the first
        // child must sit flush with the top edge.
        if (view.getFirstVisiblePosition() == 0) {
            final View topChild = view.getChildAt(0);
            return topChild == null || topChild.getTop() == 0;
        }
        return false;
    }

}
