/*
 * Cocos2d-x activity that sets up the game-center, analytics, push, social and plugin SDKs in
 * onCreate and registers itself with JNIUtil, so native code can start login, account switching
 * and payment. Each flow builds an Intent for ContainerActivity and runs it through Matrix. Its
 * IDispatcherCallback receives a JSON string, parses it and forwards an access token or a pay
 * success to C++ through JNIUtil.JavaCallCppMethod. Payment data is shared state: JNIUtil writes
 * the order fields into info and then calls doSdkPay, which reads them back through
 * getQihooPayInfo.
 */
package org.cocos2dx.simplegame;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvanex.jniutil.JNIUtil;
import com.renvanex.jniutil.SysUtil;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.demosp.payment.QihooPayInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.umeng.message.PushAgent;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.social.CCUMSocialController;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleGame extends Cocos2dxActivity {

	private static final String TAG = "SdkUserBaseActivity";

	static {
		MobClickCppHelper.loadLibrary();
	}

	protected QihooUserInfo mQihooUserInfo;
	protected static boolean isAccessTokenValid = true;
	protected static boolean isQTValid = true;
	protected String mAccessToken = null;

	private boolean mIsInOffline = false;
	protected boolean mIsLandscape;

	/**
	 * A cancelled or errno-less result is dropped. Otherwise the cached user info and offline flag
	 * are reset and the parsed token goes to C++ as LOGIN_THIRD_ACCOUNT_SUCCESS_ACCESS_TOKEN; a
	 * missing token only shows a toast.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (!isCancelLogin(data)) {
				mIsInOffline = false;
				mQihooUserInfo = null;
				mAccessToken = parseAccessTokenFromLoginResult(data);
				if (!TextUtils.isEmpty(mAccessToken)) {
					JNIUtil.JavaCallCppMethod(JNIUtil.JavaCallCppKind.LOGIN_THIRD_ACCOUNT_SUCCESS_ACCESS_TOKEN, mAccessToken);
				} else {
					Toast.makeText(SimpleGame.this,"get access_token failed!", Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	/**
	 * Works like the login handler but leaves mIsInOffline and mQihooUserInfo untouched; it also
	 * receives the re-login that mPayCallback starts when a session has expired.
	 */
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (!isCancelLogin(data)) {
				mAccessToken = parseAccessTokenFromLoginResult(data);
				if (!TextUtils.isEmpty(mAccessToken)) {
					JNIUtil.JavaCallCppMethod(JNIUtil.JavaCallCppKind.LOGIN_THIRD_ACCOUNT_SUCCESS_ACCESS_TOKEN, mAccessToken);
				} else {
					Toast.makeText(SimpleGame.this,	"AccountSwitch get access_token failed!", Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must precede any native call into JNIUtil, whose dispatch uses the activity stored here.
		JNIUtil.DoInit(this);
		SysUtil.DoInit(this);
		
		// 360初始化
		Matrix.init(this);
		CCUMSocialController.initSocialSDK(this, "com.umeng.social.share");
		PushAgent.getInstance(this).enable();
		PushAgent.getInstance(this).onAppStart();
		MobClickCppHelper.init(this);
		Intent intent = getIntent();
		// Only a VIEW launch reads the userId extra; the cast assumes a String, and the value is
		// only logged.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			String userid = (String) intent
					.getSerializableExtra("userId"); 
			System.out.println("onCreate-----userid = " + userid);
			System.out.println("ACTION_VIEW  here");
		} else {
			System.out.println("here11 android");
		}
	}


	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Arguments are red, green, blue, alpha, depth and stencil bits: a 565 colour buffer
		// without alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		PluginWrapper.init(this);
		PluginWrapper.setGLSurfaceView(glSurfaceView);
		return glSurfaceView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SysUtil.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PluginWrapper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PluginWrapper.onResume();
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		System.out.println("onNewIntent------");
		super.onNewIntent(intent);
		// The stored intent is not replaced here, so getIntent still returns the launching one;
		// userId is only logged.
		String userid = (String) intent
				.getSerializableExtra("userId"); 
		System.out.println("onNewIntent-----userid = " + userid);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results so the social SDK receives the outcome of activities it
		// started.
		CCUMSocialController.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Clears the offline flag, then runs the login intent through Matrix.execute; the outcome
	 * arrives in mLoginCallback.
	 */
	public void doSdkLogin(boolean isLandScreen) {
		mIsInOffline = false;

		Intent intent = getLoginIntent(isLandScreen);
		Matrix.execute(this, intent, mLoginCallback);
	}

	/**
	 * Unlike login, this uses Matrix.invokeActivity and reports to mAccountSwitchCallback; it is
	 * reached from C++ via JNIUtil and from mPayCallback.
	 */
	public void doSdkSwitchAccount(boolean isLandScreen) {
		Intent intent = getSwitchAccountIntent(isLandScreen);
		Matrix.invokeActivity(this, intent, mAccountSwitchCallback);
	}


	/**
	 * The login and switch intents differ in function_code (257 versus 258), in the close icon,
	 * and in the autologin-switch extra, which only login sets.
	 */
	private Intent getLoginIntent(boolean isLandscape) {
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandscape);
		intent.putExtra(FUNCTION_CODE, 257);
		intent.putExtra("login_show_close_icon", false);
		intent.putExtra("support_offline", false);
		intent.putExtra("show_autologin_switch", false);
		intent.putExtra("hide_wellcom", false);
		return intent;
	}
	
	private Intent getSwitchAccountIntent(boolean isLandscape) {
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandscape);
		intent.putExtra(FUNCTION_CODE, 258);
		intent.putExtra("login_show_close_icon", true);
		intent.putExtra("support_offline", false);
		intent.putExtra("hide_wellcom", false);
		return intent;
	}
	
	//一种从登录成功的data数据中解析AccessToken的方式，使用时务必根据实际调试解析获取，勿提前压线上应用
	private String parseAccessTokenFromLoginResult(String loginRes) {
		String accessToken = null;
		try {
			accessToken = new JSONObject(loginRes).getJSONObject("data").getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accessToken;
	}

	/**
	 * optInt defaults to -1, so both errno -1 and a missing errno count as cancelled and show the
	 * raw data. Unparsable JSON returns false; the caller's token parse then fails and shows its
	 * own toast.
	 */
	private boolean isCancelLogin(String data) {
		boolean ret = false;
		try {
			JSONObject json = new JSONObject(data);
			int errno = json.optInt("errno", -1);
			if (-1 == errno) {
				ret = true;
				Toast.makeText(this, data, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
		}
		return ret;
	}

	private static final String FUNCTION_CODE = "function_code";
	private static final String UI_BACKGROUND_PICTURE = "ui_background_pictrue";

    
    /**
     * Shared order data: JNIUtil sets eleven fields before doSdkPay, and getPayIntent reads them
     * back. The app_ext_1 and app_ext_2 values are read but are not among those eleven.
     */
    public QihooPayInfo info = new QihooPayInfo();
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			// 此处解析出errno，如果errno为0才表示支付成功，其他的均表示支付失败
			if (!TextUtils.isEmpty(data)) {
				try {
					JSONObject json = new JSONObject(data);
					// optInt returns 0 when error_code is absent, which takes the success branch;
					// a string "1" is coerced to 1.
					int errno = json.optInt("error_code");
					// Only code 0 notifies C++, as THIRD_PAY_SUCCESS; 1, -1 and -2 only toast, and
					// unlisted codes do nothing.
					switch (errno) {
					case 0:
						// 支付成功
						Toast.makeText(SimpleGame.this, "支付成功！", Toast.LENGTH_SHORT).show();
						JNIUtil.JavaCallCppMethod(JNIUtil.JavaCallCppKind.THIRD_PAY_SUCCESS, "支付成功");
						break;
					case 1:
						// 支付失败
						Toast.makeText(SimpleGame.this, "支付失败！", Toast.LENGTH_SHORT).show();
						break;
					case -1:
						// 支付取消
						Toast.makeText(SimpleGame.this, "支付取消！", Toast.LENGTH_SHORT).show();
						break;
					case -2:
						// 支付进行中
						Toast.makeText(SimpleGame.this, "支付进行中！", Toast.LENGTH_SHORT).show();
						break;
					case 4009911:
					case 4010201:
						// 登录状态失效，此时应建议用户注销，然后执行登录操作
						Toast.makeText(SimpleGame.this, "登录状态已失效， 请重新登录", Toast.LENGTH_SHORT).show();
						doSdkSwitchAccount(false);
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	};


	/**
	 * getPayIntent fills the order extras, then function_code 1025 and the background picture are
	 * added on the same intent; the outcome goes to mPayCallback.
	 */
	public void doSdkPay(boolean isLandScape, boolean isFixed) {
		Intent intent = getPayIntent(isLandScape, isFixed);
		intent.putExtra(FUNCTION_CODE, 1025);
		intent.putExtra(UI_BACKGROUND_PICTURE, "");
		Matrix.invokeActivity(this, intent, mPayCallback);
	}

	
	protected Intent getPayIntent(boolean isLandScape, boolean isFixed) {
		Bundle bundle = new Bundle();
		// isFixed is passed through, but getQihooPayInfo returns the shared info whatever its
		// value; a subclass can override it to supply another order.
		QihooPayInfo payLaunchInfo = getQihooPayInfo(isFixed);
		System.out.println("pay.qihuuserid = " + payLaunchInfo.getQihooUserId());

		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString(UI_BACKGROUND_PICTURE, "");
		bundle.putString("access_token",
				payLaunchInfo.getAccessToken());
		bundle.putString("qihoo_user_id",
				payLaunchInfo.getQihooUserId());
		bundle.putString("amount",
				payLaunchInfo.getMoneyAmount());
		bundle.putString("rate", payLaunchInfo.getExchangeRate());
		bundle.putString("product_name",
				payLaunchInfo.getProductName());
		bundle.putString("product_id", payLaunchInfo.getProductId());
		bundle.putString("notify_uri",
				 payLaunchInfo.getNotifyUri());
		bundle.putString("app_name", payLaunchInfo.getAppName());
		bundle.putString("app_user_name",
				payLaunchInfo.getAppUserName());
		bundle.putString("app_user_id",
				payLaunchInfo.getAppUserId());
		bundle.putString("app_order_id",
				payLaunchInfo.getAppOrderId());
		bundle.putString("app_ext_1", payLaunchInfo.getAppExt1());
		bundle.putString("app_ext_2", payLaunchInfo.getAppExt2());

		Intent intent = new Intent(this, ContainerActivity.class);
		// The bundle's values are copied into the intent's extras, so the later putExtra calls in
		// doSdkPay add to them.
		intent.putExtras(bundle);
		return intent;
	}
	
	protected QihooPayInfo getQihooPayInfo(boolean isFixed) {
		return info;
	}

}
