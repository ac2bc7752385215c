package com.velmevan.todo.calendar;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener of a ListSlideHelper; subclasses override the callbacks they need.
 */
abstract class SlideAnimatorBase extends AnimatorListenerAdapter {
    final ListSlideHelper helper;

    /**
     * The helper is kept so subclasses can reach it from the animation callbacks.
     */
    SlideAnimatorBase(ListSlideHelper listSlideHelper) {
        this.helper = listSlideHelper;
    }
}
