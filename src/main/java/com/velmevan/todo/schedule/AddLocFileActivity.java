/*
 * Shows a schedule's attachment list and lets the user add to it, then returns only the
 * attachments added on this screen. The incoming AttachmentList fills the adapter. A separate
 * attachments list records each addition from onAdd or onActivityResult and loses entries in
 * onRemove. Picked images come back under request code 7 and load through AttachmentLoadTask.
 * Codes 1 and 2 build an attachment from fileUri, which is kept in the saved state so it survives
 * recreation.
 */
package com.velmevan.todo.schedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.adapter.AttachmentAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Attachment;
import com.velmevan.todo.bean.AttachmentList;
import com.velmevan.todo.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加本地附件
 *
 */
public class AddLocFileActivity extends BaseActivity  implements AttachmentActionListener{
	@BindView(id =R.id.locfiles_listview)
	private ListView listview;
	Activity activity;
	AttachmentList attachmentList;
	AttachmentAdapter attachmentAdapter;
	/**
	 * Only additions made here; the adapter's list also holds the attachments that came in.
	 */
	final List<Attachment> attachments=new ArrayList<Attachment>();
	public Uri fileUri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filelist);
		activity=this;
		// The list must be in the intent: its annex list is read directly when the adapter is
		// built.
		attachmentList=(AttachmentList)getIntent().getSerializableExtra("param_attachment_list");
		initTitleBar();
        if(savedInstanceState!=null){
			fileUri=savedInstanceState.getParcelable("attachmentUri");
		}
		attachmentAdapter=new AttachmentAdapter(this, attachmentList.getAnnexList());
		listview.setAdapter(attachmentAdapter);
		listview.setOnItemClickListener(new AttachmentOpenListener(this));
		listview.setOnItemLongClickListener(new AttachmentLongClickListener(this));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putParcelable("attachmentUri", fileUri);
		super.onSaveInstanceState(savedInstanceState);
	}
	
	private void initTitleBar() {
		titleBar = getTopBar();
		titleBar.setTitle("附件");
		// Both buttons come from createLeftButton; this one is placed on the right with the menu
		// icon.
		ImageView rightBtn = titleBar.createLeftButton();
		rightBtn.setImageResource(R.drawable.title_icon_menu);
		rightBtn.setOnClickListener(new AddLocFileClickListener(this));
		titleBar.setRightView(rightBtn);
		ImageView leftBtn = titleBar.createLeftButton();
		leftBtn.setImageResource(R.drawable. commom_title_back);
		leftBtn.setOnClickListener(new AddLocFileActionClickListener(this));
		titleBar.setLeftView(leftBtn);
	}
	private com.common.lib.ui.TopBar titleBar;

	/**
	 * 返回结果
	 */
	final void returnResult() {
		Intent data = new Intent();
		AttachmentList ll=new AttachmentList();
		
		ll.setAnnexList(attachments);
		data.putExtra("result_param_addlocal", ll);
		setResult(RESULT_OK, data);
		finish();
	}
	/**
	 * Asks for openable image content with multiple selection allowed; the reply returns under
	 * request code 7.
	 */
	public void pickFile(){
		  Intent i=new Intent(Intent.ACTION_GET_CONTENT);
		  i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
		  i.addCategory(Intent.CATEGORY_OPENABLE);
		  
		  i.setType("image/*");
		  startActivityForResult(i, 7);
		}
	@Override
	public void onRemove(Attachment attachment) {
		attachments.remove(attachment);
		attachmentList.getAnnexList().remove(attachment);
		attachmentAdapter.notifyDataSetChanged();
	}
	@Override
	public void onAdd(Attachment attachment) {
		attachments.add(attachment);
		attachmentAdapter.addAttachment(attachment);
	}
	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored for every request code.
		if(resultCode==Activity.RESULT_OK )
		{
			switch(requestCode){
			// fileUri must have been set before this request was started; its path becomes the
			// attachment's uri and its display name becomes the file name.
			case 1:
				String previewCapturedImage = FileUtils.queryDisplayName(this,fileUri);
			Attachment attachment=new Attachment();
			attachment.setUri(fileUri.getPath());
			attachment.setFile_name(previewCapturedImage);
			
			attachments.add(attachment);
			attachmentAdapter.addAttachment(attachment);
				break;
			case 7:
				List<Uri> uris = new ArrayList<Uri>();
				// With several picks the URIs come in ClipData; a single pick may come only
				// through getData.
				if (data.getClipData() != null) {
					for (int i = 0; i < data.getClipData().getItemCount(); i++) {
						uris.add(data.getClipData().getItemAt(i).getUri());
					}
				}else{
					uris.add(data.getData());
				}
				for (Uri uri : uris) {
					String displayName = FileUtils.queryDisplayName(this, uri);
					// Each URI is loaded by its own task, which receives this activity as its
					// listener.
					new AttachmentLoadTask(this,this, uri, displayName,this).execute();
				}
				break;
			case 2:
				String results = FileUtils.queryDisplayName(this,fileUri);								
				Attachment attachment1;
				// Above API 10 the path comes from fileUri; on older versions it comes from the
				// returned intent. The display name is read from fileUri in both branches.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					 attachment1=new Attachment();
					attachment1.setUri(fileUri.getPath());
					attachment1.setFile_name(results);
				
				}else{
					 attachment1=new Attachment();
					attachment1.setUri(data.getData().getPath());
					attachment1.setFile_name(results);
				}
				
				attachments.add(attachment1);
				attachmentAdapter.addAttachment(attachment1);
			}

	}
}
}
