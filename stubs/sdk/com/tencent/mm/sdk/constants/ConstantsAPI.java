// Stand-in for the WeChat SDK (old com.tencent.mm.sdk, not served by any registry): the command types a
// response reports through BaseResp.getType().
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    private ConstantsAPI() {
    }
}
