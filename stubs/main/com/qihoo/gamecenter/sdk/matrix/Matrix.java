// Stand-in for the 360 game SDK's entry point. The 360 service is not rebuilt: each call opens the SDK's screen
// with the intent it is given and answers as the service does for a user who has not signed in and has not paid.
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	private static String answer = "{\"errno\":-1,\"error_code\":-1}";

	public static void init(Context context) {}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		// The callback runs at once, inside this call, with the stored answer; the 360 SDK calls
		// back only after its screen has finished.
		callback.onFinished(answer);
	}
}
