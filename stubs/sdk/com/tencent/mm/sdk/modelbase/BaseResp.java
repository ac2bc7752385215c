// Stand-in for the WeChat SDK (old com.tencent.mm.sdk, not served by any registry): the answer handed
// back to the app's wxapi.WXEntryActivity; it travels as intent extras and IWXAPI.handleIntent reads it.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    /**
     * Holds only three codes; the SDK also has ERR_COMM -1, ERR_SENT_FAILED -3 and ERR_UNSUPPORT
     * -5.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    static final String KEY_TYPE = "_wx_resp_type";
    private static final String KEY_ERR_CODE = "_wx_resp_errcode";
    private static final String KEY_ERR_STR = "_wx_resp_errstr";
    private static final String KEY_TRANSACTION = "_wx_resp_transaction";
    private static final String KEY_OPEN_ID = "_wx_resp_openid";

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    /** The response's type, or 0 when the extras hold none. */
    public static int typeOf(Bundle bundle) {
        return bundle == null ? 0 : bundle.getInt(KEY_TYPE, 0);
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPEN_ID, openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPEN_ID);
    }
}
