package com.velmevan.todo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A dialog without a title bar whose content the subclass makes in onCreateView.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // This must come before setContentView, which runs in onCreate, so it is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Makes the dialog's content; container only gives the layout parameters.
     */
    protected abstract View onCreateView(ViewGroup container);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A FrameLayout that is never shown, so that inflation with attachToRoot false still gets
        // layout params.
        setContentView(onCreateView(new FrameLayout(getContext())));
    }
}
