package com.common.lib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose content a subclass makes in createContentView. The content is made when the
 * popup is first used (not in the constructor), so the subclass's own fields are set by then.
 */
public class CustomPopup {
	protected Activity context;
	/**
	 * The view made by createContentView, once the popup has been used.
	 */
	protected View contentView;
	private final int width, height;
	private PopupWindow popupWindow;
	private OnPopupShowListener showListener;
	private OnPopupDismissListener dismissListener;

	/**
	 * A popup covering the window, whose initAnimView panel slides in from the bottom.
	 */
	public CustomPopup(Activity context) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public CustomPopup(Activity context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
	}

	/**
	 * The popup's content; none by default.
	 */
	public View createContentView() {
		return null;
	}

	/**
	 * The panel that slides in when the popup is shown; none by default.
	 */
	protected View initAnimView() {
		return null;
	}

	/**
	 * A view in the content that dismisses the popup when clicked; none by default.
	 */
	protected View getCancelView() {
		return null;
	}

	public PopupWindow getPopupWindow() {
		if (popupWindow == null) {
			contentView = createContentView();
			popupWindow = new PopupWindow(contentView, width, height, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new PopupDismissCallback(this));
			View cancelView = getCancelView();
			if (cancelView != null) {
				cancelView.setOnClickListener(new PopupCancelClickListener(this));
			}
		}
		return popupWindow;
	}

	public View findViewById(int id) {
		getPopupWindow();
		return contentView.findViewById(id);
	}

	/**
	 * Shows the popup in the middle of the activity's window.
	 */
	public void show() {
		getPopupWindow().showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		View animView = initAnimView();
		if (animView != null) {
			Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			slideIn.setDuration(250);
			animView.startAnimation(slideIn);
		}
		if (showListener != null) {
			showListener.onShow();
		}
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	public void dismiss() {
		if (isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Dims the activity's window behind the popup: 1 is undimmed.
	 */
	public void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = alpha;
		context.getWindow().setAttributes(lp);
	}

	public void setOnShowListener(OnPopupShowListener listener) {
		showListener = listener;
	}

	public void setOnDismissListener(OnPopupDismissListener listener) {
		dismissListener = listener;
	}

	final void onDismissed() {
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}
}
