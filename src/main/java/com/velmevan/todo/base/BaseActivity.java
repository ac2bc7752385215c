/*
 * Shared base for the app's activities: it keeps one reusable toast, tracks whether the activity
 * is between onResume and onPause, and reports each resume and pause to the page tracker and the
 * analytics agent, while onCreate also tells the push agent that the app started. The toast exists
 * only after onCreate. Fragments read the resumed flag through isActivityResumed to decide whether
 * hide and show changes count as page views.
 */
package com.velmevan.todo.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import com.common.lib.ui.BindingActivity;
import com.velmevan.todo.session.PageTracker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends BindingActivity {
    /**
     * 1. 显示Toast
     */
    private Toast toast = null;

    /**
     * 2. Activity是否是resumed状态。
     */
    private boolean resumed = false;

    public void showToast(int resourceId) {
        showToast(getString(resourceId));
    }

    /**
     * 1. 显示Toast
     */
    public void showToast(CharSequence text) {
        toast.setText(text);
        // The toast is created short, but every message shown through this method is long.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 2. Activity是否是resumed状态。
     */
    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 1. 显示Toast
         */
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        //友盟消息推送统计
        PushAgent.getInstance(this).onAppStart();
        // 友盟统计
        MobclickAgent.setDebugMode(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        PageTracker.endPage(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        PageTracker.startPage(this);

        MobclickAgent.onResume(this);
    }
}
