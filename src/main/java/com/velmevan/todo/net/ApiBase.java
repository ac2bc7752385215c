package com.velmevan.todo.net;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.common.lib.net.NetClient;
import com.common.lib.net.NetRequest;
import com.common.lib.net.NetResponse;
import com.velmevan.todo.R;

import java.util.List;

public class ApiBase extends NetClient {
  Toast toast;

  public ApiBase(Context context) {
    super(context);
    setRequestInterceptor(new NetRequestListener(this, context));
  }

  /**
   * 解析错误信息
   */
  CharSequence resolveErrorMessage(NetRequest<?> request, ApiException error) {
    CharSequence message;
    int code = error.getCode();

    Object customCodeData = request.getExtra("extra_key_custom_codes");
    SparseArray<CharSequence> customCodes = customCodeData != null ? (SparseArray<CharSequence>) customCodeData
        : null;

    if ((customCodes != null) && (customCodes.indexOfKey(code) >= 0)) {
      // 如果有自定义 code 对应的内容, 优先从列表取出来
      message = customCodes.get(code);

    } else {
      // 分析忽略错误码
      Object ignoreCodesData = request.getExtra("extra_key_ignore_codes");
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

  public static final String buildBaseUrl(Context context) {
    String url;
    url = ApiConfig.getApiUrl();
    return url;
  }

  protected final String getBaseUrl() {
    return buildBaseUrl(getContext());
  }

  /*
   * 显示出错的WebView
   */
  void showErrorDialog(NetResponse<?> response) {
    Context context = getContext();
    WebView webView = new WebView(context);
    Dialog dialog = new Dialog(context);
    dialog.setContentView(webView, new ViewGroup.LayoutParams(context.getResources()
        .getDisplayMetrics().widthPixels - 40, context.getResources().getDisplayMetrics().heightPixels - 300));
    dialog.setTitle("服务端返回出错(测试用)");
    dialog.show();
    webView.loadData(response.getRawResponse(), "text/html", "utf8");
  }


}
