/*
 * Extends the chat input so that it posts a comment on the schedule the detail activity shows.
 * sendMessage builds the request JSON from the activity's reply state (parent ids and @-mentioned
 * member ids) and submits it. It then inserts a local Comment at the top of the list without
 * waiting for the server. onAtFriend opens the mention picker with the schedule's participant
 * list.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.content.Intent;

import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.Comment;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.chat.ChatInputHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CommentInputHelper extends ChatInputHelper {
	final ScheduleDetailActivity activity;

	CommentInputHelper(ScheduleDetailActivity detailActivity, Activity context) {
		super(context);
		this.activity = detailActivity;
	}

	@Override
	public void sendMessage(String text, List<String> imagePaths) {
		// Type "1" is a text-only comment and "2" a comment with images; a null or empty image
		// list gives "1".
		String type = (imagePaths == null || imagePaths.size() == 0) ? "1"
				: "2";

		super.sendMessage(text, imagePaths);
		JSONObject json = new JSONObject();
		User user = TodoTimesApplication.getInstance().getCurrentUser();

		try {
			json.put("member_id", user.getMember_id());
			json.put("id_value", activity.scheduleId);
			json.put("parent_id", activity.parentId); // 次级评论编号
			json.put("parent_id_first", activity.parentIdFirst); // 主级评论编号
			json.put("content", text); // 评论内容
			json.put("comment_type_app", type); // 评论类型
			json.put("file_url", activity.picsToJsonArray(imagePaths == null ? new ArrayList<String>() : imagePaths)); // 评论图片
			json.put("at_member_id", activity.toJsonArray(activity.friendMemberIds)); // @人
		} catch (Exception e) {
		}
		// clear() runs whenever an image list was passed, even an empty one.
		if (imagePaths != null) {
			clear();
		}

		activity.submitObject(json);

		// The comment is built locally with "刚刚" as its time so that it shows at once; nothing
		// from the server reply is used here.
		Comment comment = new Comment();
		comment.setComment_type_app(type);
		comment.setContent(text);
		comment.setCreate_time("刚刚");
		// A null path list leaves file_url null rather than an empty list.
		comment.setFile_url(imagePaths == null ? null
				: activity.toAttachments(imagePaths));
		comment.setHeader_pic(user.getHeader_pic());
		comment.setId_value(activity.scheduleId);
		comment.setMember_id(user.getMember_id());

		// replyPosition 0 or more means a reply, added at the top of that comment's sub list; -1
		// means a new top-level comment.
		if (activity.replyPosition >= 0) {
			activity.schedule.getComment().get(activity.replyPosition).getSub_list()
					.add(0, comment);
		} else {
			activity.schedule.getComment().add(0, comment);
		}
		activity.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAtFriend() {
		FriendGroup friends = new FriendGroup();
		friends.setList(activity.schedule.getCalendar_request());
		Intent intent = new Intent(activity.context,
				AtFriendActivity.class);
		intent.putExtra("param_friend_list", friends);
		activity.startActivityForResult(intent, 4101);
	}
}
