// Stand-in for the WeChat SDK (old com.tencent.mm.sdk, not served by any registry): implemented by the
// app's wxapi.WXEntryActivity, which IWXAPI.handleIntent calls back.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
