/*
 * Drives a chat input bar inside an activity. init wires the views to InputClickListener,
 * VoiceTouchListener, InputTextWatcher and FocusChangeListener, which call back into this helper's
 * package fields and methods. Text mode and voice mode swap which areas are visible. In voice mode
 * a held button records through VoiceRecorder, whose amplitude messages AmplitudeHandler turns
 * into one of fourteen images. Camera and gallery results come back through onActivityResult and
 * add file paths to the list that the photo adapter shows. init must run before the other methods,
 * because it creates the views, recorder, adapter and wake lock.
 */
package com.velmevan.todo.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.util.KeyboardUtils;
import com.common.lib.util.StorageUtils;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Friend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatInputHelper {

	public Activity activity;
	/* package */ EditText inputEdit;
	/* package */ ImageView amplitudeIcon;
	/* package */ TextView hintText;
	/* package */ View focusView;
	private View voiceButton;
	private View pathContainer;
	private View textInputArea;
	private View voiceArea;
	private View keyboardButton;
	/* package */ View sendButton;
	private InputMethodManager inputMethodManager;
	/* package */ android.os.PowerManager.WakeLock wakeLock;
	public PhotoAdapter adapter;
	/* package */ VoiceRecorder recorder;
	private File cameraFile;
	/**
	 * Image paths picked so far. addImagePath creates the list lazily and clear sets it back to
	 * null, so it is null when nothing has been added since the last clear.
	 */
	List<String> paths;

	/**
	 * Handler 用于 录音时音量动画
	 */
	private Handler amplitudeHandler = new AmplitudeHandler(this);
	/* package */ View recordingView;
	/* package */ Drawable[] amplitudeDrawables;

	/**
	 * One shared listener for all the bar's buttons; InputClickListener dispatches on the clicked
	 * view's id.
	 */
	private View.OnClickListener clickListener = new InputClickListener(this);// 点击

	/**
	 * Only stores the activity; views, recorder, adapter and wake lock stay null until init is
	 * called.
	 */
	public ChatInputHelper(Activity activity) {
		this.activity = activity;
	}

	/*
	 * 添加一张图片
	 */
	private void addImageFromUri(final Uri uri) {
		// Content URIs are resolved through their _data column; when the query returns null, the
		// URI's path is tried as a plain file instead.
		Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			// An empty cursor or one without the "_data" column gives no path.
			int column = cursor.getColumnIndex("_data");
			String filePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
			cursor.close();
			// A column value that is the literal string "null" counts as a missing path, just like
			// a real null.
			if (filePath != null && !filePath.equals("null")) {
				addImagePath(filePath);
			} else {
				Toast toast = Toast.makeText(activity, "找不到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else { // 无法查询时按文件路径处理
			File file = new File(uri.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(activity, "找不到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				addImagePath(file.getAbsolutePath());
			}
		}
	}

	/**
	 * Appends the path, reveals the thumbnail strip and hands the whole list to the adapter.
	 * Duplicates are kept, so the same image picked twice appears twice. The size check is always
	 * true right after the add.
	 */
	private void addImagePath(String path) {
		if (paths == null) {
			paths = new ArrayList<String>();
		}
		paths.add(path);
		if (paths.size() > 0) {
			pathContainer.setVisibility(View.VISIBLE);
		}
		adapter.setPaths(paths);
	}

	/**
	 * Resolves a content or file URI to a local path and only reports problems: a toast when the
	 * file is missing, or when it is larger than 10 * 1024 * 1024 = 10485760 bytes. Any other
	 * scheme leaves the path null, so it is treated as missing.
	 */
	private void checkFile(Uri uri) {
		String filePath = null;
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { "_data" };
			Cursor cursor = null;
			try {
				cursor = activity.getContentResolver().query(uri, projection, null, null, null);
				// A null cursor or an absent column throws here and is caught, which leaves
				// filePath null.
				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst()) {
					filePath = cursor.getString(column_index);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			filePath = uri.getPath();
		}
		File file = filePath == null ? null : new File(filePath);
		if (file == null || !file.exists()) {
			Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
			return;
		} else if (file.length() > 10 * 1024 * 1024) {
			Toast.makeText(activity, "文件不能大于10M", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	private void initViews(View view) {
		recordingView = view.findViewById(R.id.chat_input_recording_view);
		amplitudeIcon = (ImageView) view.findViewById(R.id.chat_input_amplitude);
		hintText = (TextView) view.findViewById(R.id.chat_input_hint_text);
		focusView = view.findViewById(R.id.chat_input_focus_view);
		inputEdit = (EditText) view.findViewById(R.id.chat_input_edit);
		voiceArea = view.findViewById(R.id.chat_voice_area);
		keyboardButton = view.findViewById(R.id.chat_input_keyboard);
		sendButton = view.findViewById(R.id.chat_input_send_message);
		textInputArea = view.findViewById(R.id.chat_text_area);
		voiceButton = view.findViewById(R.id.input_voice_button);

		Resources resources = activity.getResources();
		// Index i holds amp_(i+1), so the amplitude messages must use indexes 0 to 13.
		amplitudeDrawables = new Drawable[] { resources.getDrawable(R.drawable.amp_1),
				resources.getDrawable(R.drawable.amp_2), resources.getDrawable(R.drawable.amp_3),
				resources.getDrawable(R.drawable.amp_4), resources.getDrawable(R.drawable.amp_5),
				resources.getDrawable(R.drawable.amp_6), resources.getDrawable(R.drawable.amp_7),
				resources.getDrawable(R.drawable.amp_8), resources.getDrawable(R.drawable.amp_9),
				resources.getDrawable(R.drawable.amp_10), resources.getDrawable(R.drawable.amp_11),
				resources.getDrawable(R.drawable.amp_12), resources.getDrawable(R.drawable.amp_13),
				resources.getDrawable(R.drawable.amp_14) };
		textInputArea.requestFocus();
		// The recorder posts amplitude levels to amplitudeHandler, which swaps the image in
		// amplitudeIcon.
		recorder = new VoiceRecorder(activity, amplitudeHandler);

		voiceButton.setOnTouchListener(new VoiceTouchListener(this));

		inputEdit.addTextChangedListener(new InputTextWatcher(this));

		// 底部菜单相册
		view.findViewById(R.id.chat_input_gallery).setOnClickListener(clickListener);
		// 底部菜单相机
		view.findViewById(R.id.chat_input_camera).setOnClickListener(clickListener);
		// 底部菜单表情
		view.findViewById(R.id.chat_input_emoji).setOnClickListener(clickListener);

		pathContainer = view.findViewById(R.id.chat_input_path_container);
		// Hidden until addImagePath adds the first image; clear hides it again.
		pathContainer.setVisibility(View.GONE);

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.chat_images);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		layoutManager.setReverseLayout(true);
		layoutManager.setStackFromEnd(true);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new PhotoAdapter(null);
		recyclerView.setAdapter(adapter);
		adapter.setListener(new EmptyPhotoItemListener(this));

		inputEdit.setOnFocusChangeListener(new FocusChangeListener(this));

		initInput(view);
	}

	private void initInput(View view) {
		inputEdit.setOnClickListener(clickListener);

		sendButton.setOnClickListener(clickListener);

		keyboardButton.setOnClickListener(clickListener);
		voiceArea.setOnClickListener(clickListener);

		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Keeps the soft keyboard hidden when the window first gains focus.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Screen-dim wake lock tagged with the package name; VoiceTouchListener acquires it when a
		// recording starts and releases it when the gesture ends.
		wakeLock = ((PowerManager) activity.getSystemService(Activity.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, activity.getPackageName());
	}

	final void onEditClick() {
	}

	/**
	 * Reached from the keyboard button through InputClickListener. It hides the keyboard first so
	 * the keyboard does not stay open over the voice area.
	 */
	final void showVoiceMode() {
		hideKeyboardIfShown();
		textInputArea.setVisibility(View.GONE);
		keyboardButton.setVisibility(View.GONE);
		voiceArea.setVisibility(View.VISIBLE);
		textInputArea.setVisibility(View.GONE);
		voiceButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Recomputes from the current text whether send is enabled; for example, an empty box leaves
	 * it disabled. This matters because InputClickListener ignores send clicks while the button is
	 * disabled.
	 */
	final void showTextMode() {
		textInputArea.setVisibility(View.VISIBLE);
		voiceArea.setVisibility(View.GONE);
		keyboardButton.setVisibility(View.VISIBLE);
		inputEdit.requestFocus();
		voiceButton.setVisibility(View.GONE);

		if (TextUtils.isEmpty(inputEdit.getText())) {
			sendButton.setEnabled(false);
		} else {
			sendButton.setEnabled(true);
		}
	}

	private void hideKeyboardIfShown() {
		// Skips hiding when the soft input mode is exactly STATE_HIDDEN or no view has focus,
		// since hiding needs the focused view's window token. It relies on inputMethodManager
		// being set in initInput.
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& activity.getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 获取输入框
	public EditText getEditText() {
		return inputEdit;
	}

	/**
	 * Only RESULT_OK results are handled, and unknown request codes are ignored. Codes 18 and 19
	 * match the ones that openCamera and openGallery send.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// The camera writes straight into cameraFile, so no intent data is read here; a
			// missing file adds nothing.
			case 18: // 发送照片
				if (cameraFile != null && cameraFile.exists())
					addImagePath(cameraFile.getAbsolutePath());
				break;
			case 19: // 发送本地图片
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						addImageFromUri(selectedImage);
					}
				}
				break;
			case 24: // 发送选中的文件
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						checkFile(uri);
					}
				}
				break;

			// Expects data to carry a Friend under "param_friend".
			case 4101:
				Friend friend = (Friend) data.getSerializableExtra("param_friend");
				// Puts "nickname " after the "@" just typed, at the cursor, which moves past it.
				inputEdit.getText().insert(inputEdit.getSelectionStart(), friend.getNickname() + " ");// 插入

				break;
			}
		}
	}

	public void init(View view) {
		initViews(view);
	}

	/**
	 * Logs the path and name and whether the file exists; VoiceTouchListener calls it after a
	 * recording whose length is above zero.
	 */
	public void sendVoice(String filePath, String fileName, String length, boolean isResend) {

		Log.e("voice", "send filepath " + filePath + " & filename" + fileName);

		File file = new File(filePath);
		if (!file.exists()) {
			Log.e("voice", "file not exist");
		} else {
			Log.e("voice", "start put voice");
		}

	}

	/**
	 * Empties the box, drops focus and hides the keyboard only when content is non-empty; empty
	 * text changes nothing.
	 */
	public void sendMessage(String content, List<String> paths) {
		if (0 < content.length()) {
			inputEdit.setText("");
			inputEdit.clearFocus();
			KeyboardUtils.hideKeyboard(activity);
		}
	}

	/**
	 * Expects paths to be non-null, meaning at least one image has been added since the last
	 * clear. Nulling the list lets addImagePath start a fresh one.
	 */
	public void clear() {
		paths.clear();
		paths = null;
		pathContainer.setVisibility(View.GONE);
	}

	/**
	 * Called when "@" is typed; a subclass lets the user pick the friend to mention.
	 */
	public void onAtFriend() {
	}

	public void onEmojiClick() {
	}

	/**
	 * Does nothing unless external storage is mounted. The photo goes into a .jpg named by the
	 * current time in milliseconds under PathProvider's directory, with parent folders created
	 * first. The result returns as request 18.
	 */
	public void openCamera() {
		if (StorageUtils.isExternalStorageMounted()) {
			cameraFile = new File(PathProvider.get(activity).getDirectory(), System.currentTimeMillis() + ".jpg");
			cameraFile.getParentFile().mkdirs();
			activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
					MediaStore.EXTRA_VIDEO_QUALITY, 0).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
					18);
		}
	}

	public void openGallery() {
		Intent intent;
		// Before KitKat a generic image content chooser is used; from KitKat on, the picker
		// targets the external images store. In both cases the result returns as request 19.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		activity.startActivityForResult(intent, 19);
	}

}
