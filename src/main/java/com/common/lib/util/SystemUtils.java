/*
 * Small Android helpers. One converts dp to pixels. Another finds the current process name by
 * matching its pid among the running app processes and checks whether it is the app's main
 * process. The last reads the telephony device id.
 */
package com.common.lib.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;

@SuppressLint("NewApi")
public class SystemUtils {

	/**
	 * 将dp转换为px
	 *
	 * @param context
	 * @param dp
	 *            desired size in dp
	 * @return pixel's size of dp.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
		// 0.5 = 5.0, giving 5 instead of 4.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 
	 * 判断是否为主进程
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isMainProcess(Context context) {
		String pName = SystemUtils.getCurrentProcessName(context
				.getApplicationContext());
		// The main process carries the name declared in the app's ApplicationInfo. A null name,
		// when no pid matched, makes equals return false.
		if (context.getApplicationInfo().processName.equals(pName)) {
			return true;
		} else {
			return false;
		}
	}

	public static String getCurrentProcessName(Context context) {
		 int pid = android.os.Process.myPid();    
	        
		 ActivityManager mActivityManager =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        // Scans the app processes the activity manager reports and returns the name of the
	        // first one whose pid is this process.
	        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {            
	            if (appProcess.pid == pid) {                     
	                return appProcess.processName;                
	            }            
	        }        
	        // Reached only when no listed process has this pid.
	        return null;
	}
	
	public static String getDeviceId (Context context) {
		// Goes through TelephonyManager, so the app needs the phone-state permission to read it.
		return ((TelephonyManager)(context.getSystemService(Context.TELEPHONY_SERVICE))).getDeviceId();
	} 

	
}
