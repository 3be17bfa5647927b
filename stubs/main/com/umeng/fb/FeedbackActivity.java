// Stand-in for Umeng's feedback screen: a plain activity.
package com.umeng.fb;

import android.app.Activity;

public class FeedbackActivity extends Activity {}
