/*
 * Listens on ListSlideHelper's list animator. Start marks the helper busy so touch moves are
 * swallowed; end marks it idle and reports the list's final state to its callback.
 */
package com.velmevan.todo.calendar;

import android.animation.Animator;

class SlideAnimatorListener extends SlideAnimatorBase {
    final ListSlideHelper owner;

    SlideAnimatorListener(ListSlideHelper listSlideHelper) {
        super(listSlideHelper);
        this.owner = listSlideHelper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.idle = true;
        if (owner.callback != null) {
            // Any non-zero translation, not only the full maximum, is reported as hidden.
            if (owner.listView.getTranslationY() == 0) {
                owner.callback.onShown();
            } else {
                owner.callback.onHidden();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.idle = false;
    }
}
