package com.velmevan.todo.schedule;

import android.content.DialogInterface;

/**
 * Removes the attachment at the captured position once the user confirms.
 */
class AnnexRemoveConfirmListener implements DialogInterface.OnClickListener {
	final AttachmentLongClickListener holder;
	private final int position;

	AnnexRemoveConfirmListener(AttachmentLongClickListener holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position is taken when the dialog opens; if the list changes before confirm, a
		// different item is removed.
		// A file added on this screen is not handed back once removed.
		holder.activity.attachments.remove(holder.activity.attachmentList.getAnnexList().remove(
				position));
		holder.activity.attachmentAdapter.notifyDataSetChanged();
	}
}
