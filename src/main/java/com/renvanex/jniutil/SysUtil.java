/*
 * Keeps the game activity in a static field from DoInit until destroy clears it, and on init
 * stores the Wi-Fi connection's MAC address in JNIUtil.macAddress.
 */
package com.renvanex.jniutil;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

public class SysUtil {
	private static Activity gameActivity = null;

	public static void DoInit(Activity context) {
		gameActivity = context;

		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		JNIUtil.macAddress = wifi.getConnectionInfo().getMacAddress();
	}

	public static void destroy() {
		gameActivity = null;
	}
}
