/*
 * Full-screen image browser. createIntent packs a URL list and a start index into the intent
 * extras, and onCreate reads them back: it finishes at once when the list is missing or empty, and
 * resets an out-of-range index to 0. It then installs a black ViewPager whose ImagePagerAdapter
 * reads imageUrls straight from this activity. BrowseSaveListener drives the three toast methods
 * and clears saveTask when a save ends. The success toast reports whatever savedPath holds, and
 * onDestroy cancels a task that is still pending.
 */
package com.common.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.velmevan.todo.R;
import com.common.lib.task.ImageSaveListener;
import com.common.lib.task.ImageSaveTask;
import com.common.lib.util.MediaScanUtil;
import com.common.lib.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseImageBrowseActivity extends BindingActivity {
	protected static final int actionBarId = R.id.action_bar;
	protected static final int actionBarTitleId = R.id.action_bar_title;
	protected ViewPager viewPager = null;
	protected ArrayList<String> imageUrls = null;
	protected int currentIndex = 0;
	String savedPath;
	protected ImagePagerAdapter pagerAdapter;
	ImageSaveTask saveTask;
	private ImageSaveListener saveListener = new BrowseSaveListener(this);

	public static Intent createIntent(Context context, List<String> imageUrls) {
		return createIntent(context, imageUrls, 0);
	}

	public static Intent createIntent(Context context, List<String> imageUrls, int currentIndex) {
		// Copied into an ArrayList because putStringArrayListExtra only accepts that type; the
		// caller's own list is never stored.
		ArrayList<String> urls = new ArrayList<String>();
		urls.addAll(imageUrls);
		Intent intent = new Intent(context, BaseImageBrowseActivity.class);
		intent.putStringArrayListExtra("image_list", urls);
		intent.putExtra("current_item", currentIndex);
		return intent;
	}

	protected View createContentView() {
		viewPager = new ViewPager(this);
		viewPager.setBackgroundResource(R.color.black);
		return viewPager;
	}

	protected void showSavedMessage(String filePath) {
		MediaScanUtil.scanFile(this, filePath);
		String message;
		File sdcard = Environment.getExternalStorageDirectory();
		// indexOf == 0 means the path starts with the storage root, which is then stripped: root
		// /storage/emulated/0 and path /storage/emulated/0/Pictures/a.jpg show as /Pictures/a.jpg.
		if (sdcard != null && filePath.indexOf(sdcard.getAbsolutePath()) == 0) {
			message = filePath.substring(sdcard.getAbsolutePath().length());
		} else {
			message = filePath;
		}
		ToastUtils.showToast(this, "已经保存图片至 " + message);
	}

	protected void showSavingMessage() {
		ToastUtils.showToast(this, "正在保存图片...");
	}

	protected void showSaveFailedMessage() {
		ToastUtils.showToast(this, "保存失败");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this comes ahead of
		// super.onCreate and setContentView.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		imageUrls = getIntent().getStringArrayListExtra("image_list");
		if (imageUrls == null || imageUrls.isEmpty()) {
			finish();
			return;
		}
		currentIndex = getIntent().getIntExtra("current_item", 0);
		// With three URLs, an index of 5 or -1 falls back to the first image.
		if (currentIndex < 0 || currentIndex >= imageUrls.size()) {
			currentIndex = 0;
		}
		setContentView(createContentView());
		// The adapter is created only after imageUrls is assigned, because its getCount and
		// createPage read that list.
		pagerAdapter = new ImagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	protected void onDestroy() {
		if (saveTask != null) {
			saveTask.cancel(true);
		}
		super.onDestroy();
	}

}
