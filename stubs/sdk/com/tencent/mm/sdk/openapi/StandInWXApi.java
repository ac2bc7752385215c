// Stand-in for the WeChat SDK (old com.tencent.mm.sdk, not served by any registry) and for the WeChat
// app behind it: nothing is sent anywhere. Each request is accepted as if the user agreed in WeChat and
// is answered the way WeChat answers: it starts the app's <package>.wxapi.WXEntryActivity with the
// response in the intent's extras, which IWXAPI.handleIntent hands to the activity's onResp.
// A sign-in answers SendAuth.Resp with a one-time code "<account>_<16 hex digits>"; <account> is the
// WeChat account signed in on this device (setAccount, default "wechat_user"), so the server
// replacement can tell whose code it is.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class StandInWXApi implements IWXAPI {
    private static String account = "wechat_user";
    private static BaseReq lastRequest;

    private final Context context;

    StandInWXApi(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The WeChat account signed in on this device. */
    public static void setAccount(String name) {
        account = name;
    }

    /** The last request WeChat accepted (what was shared or asked), or null. */
    public static BaseReq getLastRequest() {
        return lastRequest;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = account + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            auth.state = ((SendAuth.Req) req).state;
            resp = auth;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        lastRequest = req;
        // Always ERR_OK here. In WeChat the user may cancel or refuse, which gives ERR_USER_CANCEL
        // or ERR_AUTH_DENIED.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        final Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // WeChat answers later, once the user is done there
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        switch (BaseResp.typeOf(extras)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                handler.onResp(new SendMessageToWX.Resp(extras));
                return true;
            default:
                return false;
        }
    }
}
