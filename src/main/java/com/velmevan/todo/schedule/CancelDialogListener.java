/*
 * Cancels the dialog whose button was pressed, for any value of which, when set as a
 * DialogInterface button listener.
 */
package com.velmevan.todo.schedule;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AttachmentLongClickListener owner;

    CancelDialogListener(AttachmentLongClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
