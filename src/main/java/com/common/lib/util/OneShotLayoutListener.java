package com.common.lib.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Use this class if you need to know when the layout pass is done. Implement shouldUnregister;
 * once it returns true the listener unregisters itself.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public abstract class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Must be set by the subclass or caller; while null the callback does nothing.
     */
    View view;

    public abstract boolean shouldUnregister(View view);

    @Override
    @SuppressLint("WrongCall")
    public final void onGlobalLayout() {
        // After unregistering, view is nulled so later stray calls return at once.
        if (view != null && view.getViewTreeObserver() != null) {
            if (shouldUnregister(view)) {
                // removeOnGlobalLayoutListener exists only from Jelly Bean; older builds use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                view = null;
            }
        }
    }
}
