// Stand-in for the game's C++ side: a Robolectric shadow of JNIUtil's native call into C++, which records and prints each call.
package com.renvanex.cpp;

import com.renvanex.jniutil.JNIUtil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNIUtil.class)
public class ShadowJNIUtil {
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void JavaCallCppNativeMethod(int functionKind, String str) {
		System.out.println("C++ <- " + JNIUtil.JavaCallCppKind.values()[functionKind] + " " + str);
		calls.add(functionKind + " " + str);
	}
}
