/*
 * A broadcast receiver that keeps a snapshot of the active network: whether it is connected,
 * whether it is wifi, and, for the TYPE_MOBILE_DUN type, a mobile flag plus a 2G or 3G class taken
 * from the subtype. Each broadcast and each onNetworkChanged call stores the given context and
 * then runs refresh. refresh clears every flag before it reads the connectivity manager's active
 * network, so the flags always describe the latest check only.
 */
package com.common.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 获取当前设置的网络类型：
 * 1、当前是否连接网络
 * 2、当前网络是否是wifi，
 * @see refresh()若变化，则更新以上信息
 */
public class NetworkObserver extends BroadcastReceiver
{
	/**
	 * All flags stay false until refresh() runs, and refresh needs the context field, which
	 * onNetworkChanged and onReceive assign.
	 */
	private boolean	connected;
	private boolean	mobile;
	private boolean	wifi;
    private boolean     is2G;
    private boolean     is3G;
    private Context context;

    /**
     * 更新当前网络配置信息
     */
	public void refresh()
	{
		// Clearing first means a missing manager or no active network leaves every flag false,
		// instead of keeping values from an earlier check.
		connected = false;
		wifi = false;
        mobile=false;
        is2G=false;
        is3G=false;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
		{
			return;
		}

		NetworkInfo info = cm.getActiveNetworkInfo();
		// An active network that is not yet connected counts as offline.
		if (info != null && info.isConnected())
		{
			final int type = info.getType();
			connected = true;
			// Wifi sets only connected and wifi; mobile, is2G and is3G stay false for it.
			if (type == ConnectivityManager.TYPE_WIFI)
			{
				wifi = true;
			}

            // Only this connection type gets a subtype check; every other non-wifi type sets
            // connected alone.
            if (type == ConnectivityManager.TYPE_MOBILE_DUN) {
                mobile=true;
                // A subtype missing from both lists, including an unknown one, sets mobile but
                // neither speed flag.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        is2G = true;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    // LTE is in this group, so it also sets is3G.
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        is3G = true;
                        break;
                }
            }
		}
    }

	/**
	 * 网络变化时由NetworkReceiver调用，更新以上信息
	 */
	public void onNetworkChanged(Context context)
	{
		// The context is kept so that later direct refresh() calls can still reach the
		// connectivity service.
		this.context = context;
		this.refresh();
	}

	/**
	 * 当网络发生变化，通知修改变量
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Refreshes on every broadcast this receiver is registered for; the intent's contents are
		// not read.
		this.context = context;
		this.refresh();
	}

}
