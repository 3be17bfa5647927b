/*
 * Robolectric tests that launch SimpleGame and drive it through its launcher intent, intents from
 * other apps, its lifecycle and each kind of JNIUtil.CppCallJavaMethod. The Matrix stub answers
 * every 360 call with a stored JSON string, which answer() swaps by reflection before a sign-in or
 * pay. ShadowJNIUtil records each call back into C++ in its static calls list, which is cleared
 * before every test. started() reads an activity the game opened and checks its class, consuming
 * that started intent.
 */
package org.cocos2dx.simplegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.lordetro.paoyao.sanliuling.wxapi.WXEntryActivity;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.renvanex.cpp.ShadowJNIUtil;
import com.renvanex.jniutil.JNIUtil;
import com.renvanex.jniutil.SysUtil;
import com.umeng.fb.FeedbackActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleGameTest {
	/**
	 * The eleven pay values in the order of the extras listed in pays; pay() joins them into the
	 * single string the pay kind takes.
	 */
	private static final String[] PAY = {"Gold", "p1", "600", "http://notify", "Game", "Player", "u1", "q1", "T", "o1", "10"};

	private Intent launch;
	private ActivityController<SimpleGame> controller;
	private SimpleGame game;

	@Before
	public void start() {
		// Resolving the launch intent through the package manager lets startsFromLauncher prove
		// that SimpleGame is this package's launcher activity.
		launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lordetro.paoyao.sanliuling");
		controller = Robolectric.buildActivity(SimpleGame.class, launch).setup();
		game = controller.get();
		// calls is static and outlives a test, so it is emptied after setup to drop anything
		// recorded during launch or by earlier tests.
		ShadowJNIUtil.calls.clear();
	}

	// Only the tests set another answer than the 360 stand-in's own: a user who has not signed in or paid.
	private static void answer(String json) throws Exception {
		Field answer = Matrix.class.getDeclaredField("answer");
		answer.setAccessible(true);
		answer.set(null, json);
	}

	private Intent started(Class<?> screen) {
		// This gives null when no activity was started, so the next line then fails with a
		// NullPointerException rather than an assertion message.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void startsFromLauncher() {
		assertEquals(SimpleGame.class.getName(), launch.getComponent().getClassName());
		assertEquals("com.lordetro.paoyao.sanliuling", game.getPackageName());
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(game, JNIUtil.getGameActivity());
		assertNotNull(JNIUtil.macAddress);
	}

	@Test
	public void startedByAnotherApp() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// SimpleGame reports the userId by printing it, so standard output is captured; the
		// finally block restores it even when setup throws.
		System.setOut(new PrintStream(printed, true));
		try {
			controller = Robolectric.buildActivity(SimpleGame.class, new Intent(Intent.ACTION_VIEW).putExtra("userId", "u1")).setup();
			// newIntent delivers the second intent to the running activity, which must print u2
			// from onNewIntent beside u1 from onCreate.
			controller.newIntent(new Intent(Intent.ACTION_VIEW).putExtra("userId", "u2"));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("onCreate-----userid = u1"));
		assertTrue(printed.toString().contains("onNewIntent-----userid = u2"));
	}

	@Test
	public void pausesResumesAndDestroys() throws Exception {
		// Two pause and resume rounds come before stop and destroy; afterwards SysUtil's private
		// activity field, read by reflection, must be null.
		controller.pause().resume().pause().stop().destroy();
		Field held = SysUtil.class.getDeclaredField("gameActivity");
		held.setAccessible(true);
		assertNull(held.get(null));
	}

	@Test
	public void weChatCallbackFinishes() {
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}

	@Test
	public void showsToastFromCpp() {
		JNIUtil.CppCallJavaMethod(0, "", "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensFeedback() {
		JNIUtil.CppCallJavaMethod(1, "", "");
		started(FeedbackActivity.class);
	}

	private void signsIn(int kind, int functionCode) throws Exception {
		// An answer with errno 0 and token T stands for a signed-in user; the game must then pass
		// the token to C++ as kind 0, recorded as "0 T".
		answer("{\"errno\":0,\"data\":{\"access_token\":\"T\"}}");
		JNIUtil.CppCallJavaMethod(kind, "", "");
		assertEquals(functionCode, started(ContainerActivity.class).getIntExtra("function_code", 0));
		assertEquals(List.of("0 T"), ShadowJNIUtil.calls);
	}

	@Test
	public void logsIn() throws Exception {
		// Kind 2 opens the 360 screen with function code 257, and kind 3 opens it with 258.
		signsIn(2, 257);
	}

	@Test
	public void switchesAccount() throws Exception {
		signsIn(3, 258);
	}

	@Test
	public void loginWithoutTokenOrCancelledReachesNoCpp() throws Exception {
		// data without access_token gives a toast and no C++ call for both kinds; a nonzero errno
		// makes the game show the raw answer instead.
		answer("{\"errno\":0,\"data\":{}}");
		JNIUtil.CppCallJavaMethod(2, "", "");
		assertEquals("get access_token failed!", ShadowToast.getTextOfLatestToast());
		JNIUtil.CppCallJavaMethod(3, "", "");
		assertEquals("AccountSwitch get access_token failed!", ShadowToast.getTextOfLatestToast());
		answer("{\"errno\":-1}");
		JNIUtil.CppCallJavaMethod(2, "", "");
		assertEquals("{\"errno\":-1}", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowJNIUtil.calls.isEmpty());
	}

	private void pay(int errorCode) throws Exception {
		answer("{\"error_code\":" + errorCode + "}");
		// Kind 4 receives the values joined by [[[[]]]]; the stored answer's error_code decides
		// the outcome.
		JNIUtil.CppCallJavaMethod(4, "", String.join("[[[[]]]]", PAY));
	}

	@Test
	public void pays() throws Exception {
		pay(0);
		Intent intent = started(ContainerActivity.class);
		// Each PAY value must reach the 360 intent under its own extra, in the same order as keys.
		assertEquals(1025, intent.getIntExtra("function_code", 0));
		String[] keys = {"product_name", "product_id", "amount", "notify_uri", "app_name", "app_user_name", "app_user_id", "qihoo_user_id", "access_token", "app_order_id", "rate"};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], PAY[i], intent.getStringExtra(keys[i]));
		}
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		// Only success reaches C++, as kind 1 with the success message.
		assertEquals(List.of("1 支付成功"), ShadowJNIUtil.calls);
	}

	@Test
	public void payOutcomesButSuccessReachNoCpp() throws Exception {
		String[][] outcomes = {{"1", "支付失败！"}, {"-1", "支付取消！"}, {"-2", "支付进行中！"}};
		for (String[] outcome : outcomes) {
			pay(Integer.parseInt(outcome[0]));
			assertEquals(outcome[1], ShadowToast.getTextOfLatestToast());
		}
		// For these two error codes the game must show a re-login toast and open the 360 screen
		// with 258, the code switchesAccount uses. The toasts are reset each round, so showedToast
		// sees only this round's toasts.
		for (int expired : new int[] {4009911, 4010201}) {
			ShadowToast.reset();
			pay(expired);
			assertTrue(ShadowToast.showedToast("登录状态已失效， 请重新登录"));
			assertEquals(258, started(ContainerActivity.class).getIntExtra("function_code", 0));
		}
		assertTrue(ShadowJNIUtil.calls.isEmpty());
	}
}
