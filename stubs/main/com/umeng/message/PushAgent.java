// Stand-in for Umeng's push SDK: no push service is reached.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static final PushAgent instance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void enable() {}

	public void onAppStart() {}
}
