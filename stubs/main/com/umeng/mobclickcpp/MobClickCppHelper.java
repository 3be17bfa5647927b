// Stand-in for Umeng's analytics bridge for cocos2d-x: there is no native library to load and no analytics server.
package com.umeng.mobclickcpp;

import android.app.Activity;

public class MobClickCppHelper {
	public static void loadLibrary() {}

	public static void init(Activity activity) {}
}
