// Stand-in for the cocos2d-x plug-in layer: it keeps what it is handed; there are no plug-ins to tell of pause and resume.
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PluginWrapper {
	private static Context context;
	private static GLSurfaceView glSurfaceView;

	public static void init(Context context) {
		PluginWrapper.context = context;
	}

	public static void setGLSurfaceView(GLSurfaceView view) {
		glSurfaceView = view;
	}

	public static void onPause() {}

	public static void onResume() {}
}
