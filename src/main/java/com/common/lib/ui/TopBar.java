/*
 * Controller for an action bar whose custom view holds three FrameLayouts, topbar_left,
 * topbar_center and topbar_right. setupViews restores the defaults (back button, title view,
 * original background, padded content, visible bar). setupViews and setTitle register a one-shot
 * layout listener that pads the center container once widths are known. Full-screen mode controls
 * the top padding of the content view. setActionBarVisible hides the bar's container found by id,
 * or else falls back to ActionBar.show/hide after switching off the bar's animation by reflection.
 */
package com.common.lib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.common.lib.util.ViewUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TopBar {
	Activity activity;
	private ActionBar actionBar;
	ViewGroup customView;
	private TextView titleView;
	private boolean fullScreen, actionBarVisible;
	private LayoutInflater inflater;
	private Drawable defaultBackground;
	FrameLayout leftContainer, centerContainer, rightContainer;
	private ImageView leftButton;

	public TopBar(Activity activity, ActionBar bar, LayoutInflater inflater) {
		this.activity = activity;
		this.actionBar = bar;
		this.inflater = inflater;
		// The bar must already have a custom view that is a ViewGroup, or the lines that follow
		// fail.
		this.customView = (ViewGroup) actionBar.getCustomView();
		// Captured once, so setupViews can put the original background back after callers change
		// it.
		defaultBackground = this.customView.getBackground();
		leftContainer = (FrameLayout) customView.findViewById(R.id.topbar_left);
		centerContainer = (FrameLayout) customView.findViewById(R.id.topbar_center);
		rightContainer = (FrameLayout) customView.findViewById(R.id.topbar_right);
		setupViews();
	}

	private void addCenteringListener() {
		// need post process after layout determined.
		ViewUtil.addOneShotListener(customView, new TopBarCenteringListener(this));
	}

	@SuppressLint("InflateParams")
	public final void setupViews() {
		addCenteringListener();
		ViewUtil.setBackground(customView, defaultBackground);
		leftButton = (ImageView) inflater.inflate(R.layout.topbar_default_left, null);
		leftButton.setOnClickListener(new TopBarBackListener(this));
		titleView = (TextView) inflater.inflate(R.layout.topbar_default_center, null);

		// Each container is emptied before it is filled, so calling setupViews again does not
		// stack duplicate views.
		leftContainer.removeAllViews();
		leftContainer.addView(leftButton);
		setLeftVisible(true);

		centerContainer.removeAllViews();
		centerContainer.addView(titleView);

		rightContainer.removeAllViews();

		setFullScreen(false);
		setActionBarVisible(true);
	}

	public void setTitle(int resid) {
		if (titleView != null) {
			titleView.setText(resid);
			// Registering again makes the center padding be recomputed on the next layout pass
			// after the text changes.
			addCenteringListener();
			titleView.requestLayout();
		}
	}

	public void setLeftView(View view) {
		// The default back button is dropped because it is no longer the view shown on the left.
		leftButton = null;
		leftContainer.removeAllViews();
		if (view != null) {
			leftContainer.addView(view);
		}
	}

	public void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
			addCenteringListener();
			titleView.requestLayout();
		}
	}

	public void setFullScreen(boolean val) {
		if (fullScreen != val) {
			fullScreen = val;
		}
		// In full-screen mode the content sits under the bar with no padding; otherwise it is
		// pushed down by the default action-bar height so the bar does not cover it.
		if (fullScreen) {
			ViewUtil.getContentView(activity).setPadding(0, 0, 0, 0);
		} else {
			int actionBarHeight = activity.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_default_height);
			ViewUtil.getContentView(activity).setPadding(0, actionBarHeight, 0, 0);
		}
	}

	public View getLeftView() {
		return leftContainer.getChildCount() > 0 ? leftContainer.getChildAt(0) : null;
	}

	public void setRightView(View view) {
		rightContainer.removeAllViews();
		if (view != null) {
			rightContainer.addView(view);
		}
	}

	public void setActionBarVisible(boolean visible) {
		// Hiding the bar forces full-screen, so no empty band is left above the content; showing
		// the bar does not undo full-screen.
		if (!visible) {
			setFullScreen(true);
		}
		Window window = activity.getWindow();
		View decorView = window.getDecorView();
		View actionBarContainer = null;
		// The container id is looked up first in the app's own resources, then in the framework's;
		// getIdentifier returns 0 when a name is unknown, hence the id > 0 checks.
		int id = activity.getResources().getIdentifier("action_bar_container", "id", activity.getPackageName());
		if (id > 0) {
			actionBarContainer = decorView.findViewById(id);
		}
		if (actionBarContainer == null) {
			id = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
			if (id > 0) {
				actionBarContainer = decorView.findViewById(id);
			}
		}
		if (actionBarContainer != null) {
			actionBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
			try {
				ViewGroup actionBarParent = (ViewGroup) actionBarContainer.getParent();
				int count = actionBarParent.getChildCount();
				// Every sibling of the container except the content frame is shown or hidden too,
				// so nothing else stays stacked above the content.
				for (int i = count - 1; i >= 0; --i) {
					View child = actionBarParent.getChildAt(i);
					if (child.getId() != android.R.id.content) {
						child.setVisibility(visible ? View.VISIBLE : View.GONE);
					}
				}
			} catch (Exception error) {
				actionBarVisible = false;
			}
		} else {
			// turn off the show/hide animation through reflection
			try {
				Method method = ActionBar.class.getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
				method.invoke(actionBar, false);
			} catch (Exception e) {
				try {
					Field actionBarField = ActionBar.class.getSuperclass().getDeclaredField("mActionBar");
					actionBarField.setAccessible(true);
					Object mActionBar = actionBarField.get(actionBar);
					Field field = mActionBar.getClass().getDeclaredField("mShowHideAnimationEnabled");
					field.setAccessible(true);
					field.set(mActionBar, false);
					field = mActionBar.getClass().getDeclaredField("mCurrentShowAnim");
					field.setAccessible(true);
					field.set(mActionBar, null);
				} catch (Exception error) {
					actionBarVisible = false;
				}
			}
			// visually show/hide
			if (visible) {
				actionBar.show();
			} else {
				actionBar.hide();
			}
		}
		// The flag is recorded after whichever of the two paths ran.
		actionBarVisible = visible;
	}

	/**
	 * This and createLeftButton only build styled views; callers attach them with setLeftView or
	 * setRightView.
	 */
	public TextView createTitleView() {
		TextView textView = new TextView(activity);
		textView.setTextAppearance(activity, R.style.TopBar_Menu);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		return textView;
	}

	public void setLeftVisible(boolean visible) {
		leftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public ImageView createLeftButton() {
		ImageView imageView = new ImageView(activity);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		imageView.setLayoutParams(lp);
		return imageView;
	}
}
