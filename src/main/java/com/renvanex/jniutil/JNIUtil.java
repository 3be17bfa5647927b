/*
 * Static bridge between the native game code and the activity. C++ calls CppCallJavaMethod with an
 * integer kind, which is mapped by ordinal onto CppCallJavaKind and dispatched to the SimpleGame
 * stored by DoInit. Java reports back through JavaCallCppMethod with a JavaCallCppKind ordinal, so
 * the order of both enums is the contract with C++.
 */
package com.renvanex.jniutil;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;

import org.cocos2dx.simplegame.SimpleGame;

public class JNIUtil {
	/**
	 * Null until DoInit runs, and CppCallJavaMethod uses it or fb in every branch, so DoInit must
	 * come first.
	 */
	private static SimpleGame gameActivity = null;
	private static FeedbackAgent fb = null;

	public static String macAddress = null;

	public static void DoInit(SimpleGame context) {
		gameActivity = context;

		fb = new FeedbackAgent(context);
		fb.sync();
	}

	public static Activity getGameActivity() {
		if (gameActivity == null) {
			Log.e("__", "____forget to call JNIUtil.DoInit(..) In onCreate function");
		}
		
		return gameActivity;
	}

	// Java调用C++
	public static native void androidStartFromOtherapp(String userid, String password);
	public static native void JavaCallCppNativeMethod(int functionKind, String str);
	/**
	 * Sends the enum's position to native code, so THIRD_PAY_SUCCESS arrives there as 1.
	 */
	public static void JavaCallCppMethod(JavaCallCppKind functionKind, String str) {
		JavaCallCppNativeMethod(functionKind.ordinal(), str);
	}
	public static enum JavaCallCppKind {
		LOGIN_THIRD_ACCOUNT_SUCCESS_ACCESS_TOKEN,
		THIRD_PAY_SUCCESS,
	}
	/**
	 * Regex forms of the literal separators [[]] and [[[[]]]]; the brackets are escaped because
	 * split treats its argument as a regular expression.
	 */
	public static final String ARRAY_VALUE_SPLIT_STR = "\\[\\[\\]\\]";
	public static final String VALUE_SPLIT_STR	="\\[\\[\\[\\[\\]\\]\\]\\]";

	private static enum CppCallJavaKind {
		SHOW_TOAST,
		UMENG_FEEDBACK,
		START_THIRD_ACCOUNT_LOGIN,
		SWITCH_THIRD_ACCOUNT_LOGIN,
		THIRD_PAY_START,
	}
	// C++调用Java
	public static void CppCallJavaMethod(int functionKind, String paramValueListStr, String valueListStr) {
		// values()[functionKind] throws ArrayIndexOutOfBoundsException for any kind outside 0..4.
		CppCallJavaKind theFunctionKind = CppCallJavaKind.values()[functionKind];
		switch (theFunctionKind) {
		case SHOW_TOAST:
			// Posted to the UI thread because Toast needs a thread with a Looper, which the native
			// caller's thread may lack.
			gameActivity.runOnUiThread(() -> Toast.makeText(gameActivity, valueListStr, Toast.LENGTH_SHORT).show());
			break;
		case UMENG_FEEDBACK:
			// 打开友盟反馈窗口
			System.out.println("UMENG_FEEDBACK-----");
			fb.startFeedbackActivity();     	
			break;
		case START_THIRD_ACCOUNT_LOGIN:
			System.out.println("start third account login");
			gameActivity.doSdkLogin(false);
			break;
		case SWITCH_THIRD_ACCOUNT_LOGIN:
			System.out.println("switch third account login");
			gameActivity.doSdkSwitchAccount(false);
			break;
		case THIRD_PAY_START:
			System.out.println("come PAYSTART_360");
			System.out.println("paramValueListStr = " + paramValueListStr);
			System.out.println("valueListStr = " + valueListStr);

			// Expects eleven fields: "Gem[[[[]]]]g01[[[[]]]]..." gives result[0]="Gem" and
			// result[1]="g01". split drops trailing empty fields, so fewer than eleven makes the
			// indexing below throw.
			String[] result = valueListStr.split(VALUE_SPLIT_STR);
			
			gameActivity.info.setProductName(result[0]);
			gameActivity.info.setProductId(result[1]);
			gameActivity.info.setMoneyAmount(result[2]);
	    	gameActivity.info.setNotifyUri(result[3]);
	    	gameActivity.info.setAppName(result[4]);
	    	gameActivity.info.setAppUserName(result[5]);
	    	gameActivity.info.setAppUserId(result[6]);
	    	gameActivity.info.setQihooUserId(result[7]);
	    	gameActivity.info.setAccessToken(result[8]);
	    	gameActivity.info.setAppOrderId(result[9]);
	    	gameActivity.info.setExchangeRate(result[10]);

			gameActivity.doSdkPay(false, true);
			break;
		default:
			Log.e("__", "__xxx__JNIUtil::CppCallJavaMethod error");
			break;
		}
	}
}
