// Stand-in for Android-PickerView 2.x (not served by any registry): the base of a picker that shows at
// the bottom of its activity over a dimmed screen. Subclasses put their views in contentContainer;
// show() puts the picker on the activity's content view, dismiss() takes it off; when cancelable, a
// tap on the dimmed part dismisses it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePickerView {
    private final Activity activity;
    private final FrameLayout rootView;
    protected ViewGroup contentContainer;
    private boolean cancelable;

    public BasePickerView(Context context) {
        activity = (Activity) context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(0xffffffff);
        // taps on the picker itself stay there
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Shows and hides at once here; the library slides the picker in from the bottom and out
     * again.
     */
    public void show() {
        if (!isShowing()) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
