package com.velmevan.todo.schedule;

import com.velmevan.todo.bean.Attachment;

/**
 * Callbacks for adding and removing an attachment.
 */
public interface AttachmentActionListener {
	void onAdd(Attachment attachment);
	void onRemove(Attachment attachment);
}
