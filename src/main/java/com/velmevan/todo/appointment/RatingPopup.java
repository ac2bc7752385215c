/*
 * Comment popup over OrderStateActivity: createContentView inflates pop_order_comment and wires
 * each control to the activity. Submit calls submitComment, consult_btn dismisses the popup, the
 * rating bar writes commentRank, and the remark option toggles employeeRated and the icon on
 * remarkInput.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.widget.ProperRatingBar;

class RatingPopup extends CustomPopup {
    final OrderStateActivity activity;

    RatingPopup(OrderStateActivity activity, Activity context, int width, int height) {
        super(context, width, height);
        this.activity = activity;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.pop_order_comment, null);
        view.findViewById(R.id.submit_btn).setOnClickListener(new SubmitClickListener(this));
        view.findViewById(R.id.consult_btn).setOnClickListener(new CloseClickListener(this));
        ProperRatingBar ratingBar = (ProperRatingBar) view.findViewById(R.id.rating);
        ratingBar.setListener(new RatingChangeListener(this, ratingBar));
        // remarkInput is reassigned each time the content is built, so ToggleClickListener updates
        // the field of the popup built most recently.
        this.activity.remarkInput = (EditText) view.findViewById(R.id.remark_input);
        ((TextView) view.findViewById(R.id.remark_option)).setOnClickListener(new ToggleClickListener(this));
        return view;
    }
}
