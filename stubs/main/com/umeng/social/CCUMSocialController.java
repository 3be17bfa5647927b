// Stand-in for Umeng's social share bridge for cocos2d-x: no share service is reached.
package com.umeng.social;

import android.app.Activity;
import android.content.Intent;

public class CCUMSocialController {
	public static void initSocialSDK(Activity activity, String descriptor) {}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
