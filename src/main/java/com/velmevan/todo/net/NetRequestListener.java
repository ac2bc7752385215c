/*
 * Central request callback installed by every ApiBase. Before a request is sent, it adds the
 * common parameters to it. On failure, it picks one message by error kind and shows it through the
 * client's shared toast unless the request was canceled. For server and parse errors it also opens
 * the raw-body dialog, and it logs whatever error detail is present.
 */
package com.velmevan.todo.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.common.lib.net.ApiRequest;
import com.common.lib.net.ApiResult;
import com.common.lib.net.RequestCallback;
import com.common.lib.util.Logger;
import com.velmevan.todo.AppConfig;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.session.PrefsUtils;

/**
 * 网络请求监听,便于集中处理
 * 
 */
class NetRequestListener implements RequestCallback {

  final ApiBase api;
  private final Context context;

  NetRequestListener(ApiBase api, Context context) {
    this.api = api;
    this.context = context;
  }

  /**
   * 请求发出前附加公共字段
   */
  @Override
  public void onRequestStart(ApiRequest<?> request) {
    request.putParam("version", String.valueOf(AppConfig.VERSION_CODE));
    request.putParam("appkey", "YOUR_APP_KEY");
    request.putParam("apptype", "1");
    // Requests made while logged out still send the sessionid key, with an empty string as its
    // value.
    request.putParam("sessionid", (TodoTimesApplication.getInstance().isLoggedIn() ? PrefsUtils.getUser(context).getSessionid() : ""));
    request.setCacheTime(2592000000L);
  }

  /**
   * 统一处理请求结果的提示与日志
   */
  @Override
  public void onRequestError(ApiRequest<?> request, ApiResult<?> response) {
    if (api.toast == null) {
      api.toast = Toast.makeText(api.getContext(), "", Toast.LENGTH_SHORT);
    }

    CharSequence message;

    // These checks run in order and only the first match sets the message. An API error must carry
    // an ApiException, or this cast fails.
    if (response.isApiError()) {
      // 系统错误
      ApiException error = (ApiException) response.getError();
      message = api.resolveErrorMessage(request, error);

    } else if (response.isNoConnection()) {
      message = "网络未连接,请检查网络";

    } else if (response.isTimeout()) {
      message = "网络不给力,请重试";

    } else if (response.isNetworkError()) {
      message = "请求失败,请重试";

    } else if (response.isServerError()) {
      message = "服务端错误,请重试";
      api.showErrorDialog(response);

    } else if (response.isParseError()) {
      message = "数据解析失败,请重试";
      api.showErrorDialog(response);

    } else {
      message = "发生错误: " + response.getErrorMessage();
    }

    // The toast is skipped when the request was canceled, or when the message is null (a code on
    // the ignore list) or empty.
    if (!request.isCanceled() && !TextUtils.isEmpty(message)) { // 防Cancel后弹窗
      api.toast.setText(message);
      api.toast.show();
    }

    // ERROR
    if (response.hasError()) {
      Logger.warn("NetRequestError", response.getErrorMessage());
      if (response.getError() instanceof VolleyError) {
        VolleyError error = (VolleyError) response.getError();
        if (error.getMessage() != null) {
          Logger.warn("NetRequestError", error.getMessage());
        }

        if ((error.networkResponse != null) && (error.networkResponse.data != null)) {
          // Decodes the response bytes with the platform default charset.
          Logger.warn("NetRequestError", new String(error.networkResponse.data));
        }
      }
    }

  }
}
