/*
 * Long-pressing an attachment item asks whether to delete it. Confirming hands the item's position
 * to AnnexRemoveConfirmListener, and cancelling goes to CancelDialogListener.
 */
package com.velmevan.todo.schedule;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.Attachment;

/**
 * 附件脚注项长点击监听器
 */
class AttachmentLongClickListener implements AdapterView.OnItemLongClickListener {

	final AddLocFileActivity activity;
	
	AttachmentLongClickListener(AddLocFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		Attachment att = (Attachment) parent.getAdapter().getItem(position);
		String enable = att.getIsadd();// 是否为增加文件按钮isadd=enable为增加文件按钮
		// Items whose isadd is "enable" are the add-file button and get no dialog; equals is
		// called on isadd, so it must not be null.
		if (!enable.equals("enable")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setMessage("是否删除该附件？").setPositiveButton(R.string.confirm, new AnnexRemoveConfirmListener(this, position))
					.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
			builder.create().show();
		}
		// Returning true consumes the long press in every case, so no click follows it.
		return true;
	}

}
