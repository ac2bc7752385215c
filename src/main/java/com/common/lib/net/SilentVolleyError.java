package com.common.lib.net;

import com.android.volley.VolleyError;

/**
 * 静默错误，参见 {@link ApiResult#isSilent()}
 */
public class SilentVolleyError extends VolleyError {

}
