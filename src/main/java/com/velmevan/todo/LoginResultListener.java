package com.velmevan.todo;

import android.app.Activity;
import android.content.Intent;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.base.MainActivity;
import com.velmevan.todo.bean.User;

/**
 * On a successful log-in keeps the user and opens the main screen in place of the log-in screen.
 * Failures are already told to the user by the API's request listener.
 */
class LoginResultListener implements ResultListener<User> {
    final TodoTimesApplication app;
    final Activity activity;

    LoginResultListener(TodoTimesApplication app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<User> response) {
        app.onLoggedIn(response.getData());
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)); // the login screen under a WeChat login goes too
        activity.finish();
    }

    @Override
    public void onFailure(ApiResult<User> error) {
    }
}
