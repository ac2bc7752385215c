/*
 * Flips OrderStateActivity.employeeRated when the remark option in RatingPopup is clicked and
 * shows the new state as a left icon on remarkInput, which the popup must already have set.
 */
package com.velmevan.todo.appointment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.velmevan.todo.R;

class ToggleClickListener implements View.OnClickListener {
    final RatingPopup popup;

    ToggleClickListener(RatingPopup ratingPopup) {
        this.popup = ratingPopup;
    }

    @Override
    public void onClick(View v) {
        boolean rated = false;
        Drawable drawable;
        if (this.popup.activity.employeeRated) {
            drawable = this.popup.activity.getResources().getDrawable(R.drawable.un_select);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.popup.activity.remarkInput.setCompoundDrawables(drawable, null, null, null);
        } else {
            drawable = this.popup.activity.getResources().getDrawable(R.drawable.select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.popup.activity.remarkInput.setCompoundDrawables(drawable, null, null, null);
        }
        // rated becomes true only when the flag was false, so the flag inverts; true turns to
        // false and shows un_select.
        if (!this.popup.activity.employeeRated) {
            rated = true;
        }
        this.popup.activity.employeeRated = rated;
    }
}
