/*
 * Handles WeChat's callbacks in this activity and turns an approved login into a chain of two HTTP
 * lookups. onCreate and onNewIntent pass each incoming intent to the SDK, which calls onReq or
 * onResp. An approved SendAuth answer sends its code to the token endpoint through UserApi.
 * WXInfoLoadCallback hands the token answer to onWxInfo, which requests the user profile, and
 * WXUserInfoLoadCallback hands that profile to onWxUserInfo. Every other branch finishes the
 * activity, most with a toast, while the success path ends in the application's login without
 * finishing here.
 */
package com.velmevan.todo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.bean.WXInfo;
import com.velmevan.todo.bean.WXUserInfo;
import com.velmevan.todo.net.UserApi;

/**
 * 微信回调: WeChat hands the answer to a request of the app to this activity. An authorization
 * code from a login is exchanged for the access token and openid, then for the WeChat user, who
 * is logged in through the app's own login.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Used both to create the SDK handle and in the token request, so the two uses always carry
     * the same id.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI wxApi;
    private UserApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userApi = new UserApi(this);
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer callback
        // instead of the one the activity was started with.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a login (SendAuth) answer goes on to the token exchange; any other response type
        // just closes the screen.
        if (!(resp instanceof SendAuth.Resp)) {
            // the answer to a share: nothing more to do
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            showToast(R.string.third_party_authorize_loading);
            // The activity stays open while this request runs; WXInfoLoadCallback reports the
            // result to onWxInfo, or shows the failure toast and finishes.
            userApi.getWxInfo("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID
                    + "&secret=" + APP_SECRET + "&code=" + ((SendAuth.Resp) resp).code
                    + "&grant_type=authorization_code", new WXInfoLoadCallback(this));
        } else {
            // A user cancel gets its own message, and every other error code gets the general
            // failure message.
            showToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.third_party_authorize_cancel
                    : R.string.third_party_authorize_failure);
            finish();
        }
    }

    /**
     * 获取到 access_token 和 openid 之后获取微信用户信息
     */
    void onWxInfo(WXInfo info) {
        // A missing answer, or one without an access token, cannot be used for the profile
        // request, so the login stops here.
        if (info == null || info.getAccess_token() == null) {
            showToast(R.string.third_party_authorize_failure);
            finish();
            return;
        }
        // The token and openid both come from the same token answer, and the result is reported to
        // onWxUserInfo.
        userApi.getWxUserInfo("https://api.weixin.qq.com/sns/userinfo?access_token=" + info.getAccess_token()
                + "&openid=" + info.getOpenid(), new WXUserInfoLoadCallback(this));
    }

    /**
     * 用微信用户登录
     */
    void onWxUserInfo(WXUserInfo info) {
        // Without an openid there is no WeChat identity to log in with.
        if (info == null || info.getOpenid() == null) {
            showToast(R.string.third_party_authorize_failure);
            finish();
            return;
        }
        // The User carries only the WeChat openid, nickname and avatar; everything else is left to
        // the application's login.
        User user = new User();
        user.setWechat_openid(info.getOpenid());
        user.setWechat_name(info.getNickname());
        user.setHeader_pic(info.getHeadimgurl());
        TodoTimesApplication.getInstance().login(this, user);
    }
}
