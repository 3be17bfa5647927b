/*
 * Entry activity that adds nothing of its own; all callback handling comes from
 * WXCallbackActivity.
 */
package com.lordetro.paoyao.sanliuling.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
