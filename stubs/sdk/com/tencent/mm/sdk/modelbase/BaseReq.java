// Stand-in for the WeChat SDK (old com.tencent.mm.sdk, not served by any registry): a request the app
// hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
