/*
 * Jumps the contact list to the first contact filed under the letter touched on the side bar.
 */
package com.velmevan.todo.friend;

import android.annotation.SuppressLint;

import com.velmevan.todo.widget.SideBarListener;

class LetterChangedListener implements SideBarListener {
    final SmsFirendsActivity activity;

    LetterChangedListener(SmsFirendsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTouchingLetterChanged(String s) {
        try {
            // getPositionForSection returns -1 when no contact is filed under that letter. The
            // catch also covers a touch before the contact adapter exists, or an empty letter
            // string.
            int position = activity.contactAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                // the list's header row comes before the contacts
                activity.contactListView.setSelection(position + activity.contactListView.getHeaderViewsCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
