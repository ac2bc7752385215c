/*
 * Runs an about screen that shows the installed version name. Its menu rows open a help web page,
 * a feedback email, the phone dialer, the app's store page or a follow popup. onCreate builds the
 * popup once, so a later click on the follow row only shows it. showUpdateProgress swaps the
 * version text for an updating message.
 */
package com.velmevan.todo.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.bind.BindView;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.base.WebActivity;

public class AboutActivity extends BaseActivity implements OnClickListener {
	@BindView(id = R.id.leftmenu_help, click = true)
	LinearLayout leftmenuhelp;
	@BindView(id = R.id.leftmenu_feedback, click = true)
	LinearLayout leftmenufeed;

	@BindView(id = R.id.txt_versionName)
	public TextView txt_versionName;
	@BindView(id = R.id.img_versionUpdate)
	public RelativeLayout img_versionUpdate;
	@BindView(id = R.id.leftmenu_telphone, click = true)
	private View contactus;
	@BindView(id = R.id.leftmenu_favarite, click = true)
	private View favarite;

	@BindView(id = R.id.leftmenu_focus, click = true)
	private View focusus;
 

	@BindView(id = R.id.btn_xy, click = true)
	TextView xy;

	Context context;

	CustomPopup popupWindow;

	View anchorView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftmenu_help:
			Intent intent = new Intent(AboutActivity.this, WebActivity.class);
			// The target page and title travel to WebActivity as the url and title extras.
			intent.putExtra("url", "http://www.baidu.com");
			intent.putExtra("title", "使用帮助");
			startActivity(intent);
			break;
		case R.id.leftmenu_feedback:
			Uri uri = Uri.parse("mailto:feedback@mail.example");
			// ACTION_SENDTO with a mailto URI is handled only by email apps, with the address
			// already filled in.
			Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
			startActivity(mailIntent);
			break;
		case R.id.leftmenu_telphone:
			Uri uriCall = Uri.parse("tel:10000000000");
			// ACTION_DIAL only fills in the dialer and needs no call permission; the user still
			// places the call.
			Intent intentCall = new Intent(Intent.ACTION_DIAL, uriCall);
			startActivity(intentCall);
			Log.e("call", "call----");
			break;
		case R.id.leftmenu_favarite:
			try {
				Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				// NEW_TASK opens the store page in its own task instead of on top of this screen.
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(marketIntent);
			} catch (ActivityNotFoundException anfe) {
				Toast.makeText(this, "Couldn't launch the market !",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.leftmenu_focus:
			showPopup();
			break;

		default:
			break;
		}

	}

	private void initPopup() {
		createPopupWindow();
	}

	private void showPopup() {
		// Relies on initPopup having run in onCreate; popupWindow is null until then.
		popupWindow.setBackgroundAlpha(0.4f);
		popupWindow.getPopupWindow()
				.showAtLocation(getContentRootView(), Gravity.CENTER, 0, 0);
	}

	private void createPopupWindow() {
		popupWindow = new AboutFollowPopup(this, this,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setOnDismissListener(new AboutDismissListener(this));
	}

	public void GoToProVersion(View v) {
		showUpdateProgress();
	}

	public void showUpdateProgress() {
		// Acts only while the progress view is hidden, so repeated taps do not redo the change.
		if (img_versionUpdate.getVisibility() == View.GONE) {
			img_versionUpdate.setVisibility(View.VISIBLE);
			txt_versionName.setText("正在更新，请稍候...");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_about);
		getTopBar().setTitle(getResources().getString(R.string.about));
		TextView txtVersionName = (TextView) findViewById(R.id.txt_appversion);
		PackageInfo pi;
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			// The installed versionName is formatted into the txt_versionname_shownow string.
			txtVersionName.setText(String.format(
					getString(R.string.txt_versionname_shownow),
					pi.versionName));
		} catch (NameNotFoundException e) {
			// If the lookup fails, the version text keeps whatever the layout gave it.
			e.printStackTrace();
		}

		initPopup();
	}
}
