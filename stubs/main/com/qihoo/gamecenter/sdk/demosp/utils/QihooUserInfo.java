// Stand-in for the 360 game SDK demo's user info: only its type is used.
package com.qihoo.gamecenter.sdk.demosp.utils;

public class QihooUserInfo {}
