/*
 * create fills in the title and message before the dialog is shown. BaseDialog's onCreate then
 * calls onCreateView, which reads them once to fill the layout.
 */
package com.velmevan.todo.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmevan.todo.R;

/**
 * A spinner with a message, shown while something runs.
 */
public class LoadingDialog extends BaseDialog {
    private CharSequence title;
    private CharSequence message;

    /**
     * The constructor is private, so dialogs come only from create, which makes them
     * non-cancelable.
     */
    private LoadingDialog(Context context) {
        super(context);
    }

    /**
     * title may be null: then only the message shows.
     */
    public static LoadingDialog create(Context context, CharSequence title, CharSequence message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.title = title;
        dialog.message = message;
        // The back key and taps outside do not close the dialog; the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected View onCreateView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.dialog_exprogress, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        // GONE removes the title's space, so the message moves up into it.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        return view;
    }
}
