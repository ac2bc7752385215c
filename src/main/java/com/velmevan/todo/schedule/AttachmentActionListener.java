package com.velmevan.todo.schedule;

import com.velmevan.todo.bean.Attachment;

/**
 * Callbacks for opening and removing an attachment.
 */
public interface AttachmentActionListener {
	void onOpen(Attachment attch);
	void onRemove(Attachment atth);
}
