// Stand-in for the cocos2d-x plug-in layer: there are no plug-ins to hand the activity, the GL view, pause or resume to.
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PluginWrapper {
	public static void init(Context context) {}

	public static void setGLSurfaceView(GLSurfaceView view) {}

	public static void onPause() {}

	public static void onResume() {}
}
