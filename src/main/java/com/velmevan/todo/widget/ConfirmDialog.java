/*
 * The setters store the text and listeners in fields and call showContent. showContent does
 * nothing until onCreateView has found the three TextViews, and onCreateView then applies whatever
 * was stored. So the setters work both before and after the dialog is shown.
 */
package com.velmevan.todo.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmevan.todo.R;

/**
 * A message with a positive and a negative button; the buttons' listeners dismiss it themselves.
 */
public class ConfirmDialog extends BaseDialog {
    private String message;
    private String positiveText, negativeText;
    private View.OnClickListener positiveListener, negativeListener;
    /**
     * These stay null until onCreateView runs; a null messageView is the sign that the layout is
     * not built yet.
     */
    private TextView messageView, positiveView, negativeView;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, container, false);
        messageView = (TextView) view.findViewById(R.id.dialog_message);
        positiveView = (TextView) view.findViewById(R.id.dialog_positive);
        negativeView = (TextView) view.findViewById(R.id.dialog_negative);
        showContent();
        return view;
    }

    public void setMessage(String message) {
        this.message = message;
        showContent();
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        showContent();
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        showContent();
    }

    /**
     * The early return covers setters called before show, when the dialog's content does not exist
     * yet.
     */
    private void showContent() {
        if (messageView == null) {
            return;
        }
        messageView.setText(message);
        showButton(positiveView, positiveText, positiveListener);
        showButton(negativeView, negativeText, negativeListener);
    }

    /**
     * A null text hides the button with GONE, so it takes no space. A null listener leaves a tap
     * on the button with no effect.
     */
    private static void showButton(TextView button, String text, View.OnClickListener listener) {
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
