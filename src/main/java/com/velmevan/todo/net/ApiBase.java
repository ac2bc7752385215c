/*
 * Base class for the app's request classes. Its constructor installs NetRequestListener as the
 * default callback, and getBaseUrl supplies the prefix that every subclass joins to its path. It
 * also holds two helpers for that listener: one turns an API error into toast text, and one shows
 * the raw error body in a WebView dialog.
 */
package com.velmevan.todo.net;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.common.lib.net.ApiClient;
import com.common.lib.net.ApiRequest;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.R;

import java.util.List;

public class ApiBase extends ApiClient {
  /**
   * NetRequestListener creates this once and reuses it for every later error from this client.
   */
  Toast toast;

  public ApiBase(Context context) {
    super(context);
    setDefaultCallback(new NetRequestListener(this, context));
  }

  /**
   * 解析错误信息
   */
  CharSequence resolveErrorMessage(ApiRequest<?> request, ApiException error) {
    // Custom codes are checked before the ignore list. With custom codes {401: "Please log in"}
    // and ignore list [401], code 401 gives "Please log in". With only the ignore list it gives
    // null, which means no toast. Code 400, found in neither list, gives the error_server string.
    CharSequence message;
    int code = error.getCode();

    Object customCodeData = request.getAttribute("extra_key_custom_codes");
    SparseArray<CharSequence> customCodes = customCodeData != null ? (SparseArray<CharSequence>) customCodeData
        : null;

    if ((customCodes != null) && (customCodes.indexOfKey(code) >= 0)) {
      // 如果有自定义 code 对应的内容, 优先从列表取出来
      message = customCodes.get(code);

    } else {
      // 分析忽略错误码
      Object ignoreCodesData = request.getAttribute("extra_key_ignore_codes");
      List<Integer> ignoreCodes = ignoreCodesData != null ? (List<Integer>) ignoreCodesData
          : null;

      if ((ignoreCodes != null) //
          && !ignoreCodes.isEmpty() //
          && ignoreCodes.contains(code)) {
        // 如果是忽略列表内的错误码, 不用提示
        message = null;

      } else {
        message = error.getMessage();
        if (code == 400) {
          // 服务器内部异常的话
          message = getContext().getString(R.string.error_server);
        }
      }
    }

    return message;
  }

  /**
   * The context is ignored. Subclasses append their paths with no separator, so this URL must end
   * in a slash.
   */
  public static final String buildBaseUrl(Context context) {
    return ApiConfig.getApiUrl();
  }

  protected final String getBaseUrl() {
    return buildBaseUrl(getContext());
  }

  /*
   * 显示出错的WebView
   */
  void showErrorDialog(ApiResult<?> response) {
    Context context = getContext();
    WebView webView = new WebView(context);
    Dialog dialog = new Dialog(context);
    dialog.setContentView(webView, new ViewGroup.LayoutParams(context.getResources()
        .getDisplayMetrics().widthPixels - 40, context.getResources().getDisplayMetrics().heightPixels - 300));
    dialog.setTitle("服务端返回出错(测试用)");
    dialog.show();
    webView.loadData(response.getBody(), "text/html", "utf8");
  }


}
