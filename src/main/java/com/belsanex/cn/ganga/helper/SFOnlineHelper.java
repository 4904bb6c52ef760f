/*
 * The game's entry to the channel SDK. One LoginManager serves login, logout and the login
 * listener, one GameDataHandler the role data and game events, and PayManager.instance the
 * payments. onCreate stores the activity and init listener and starts the SDK's init; lifecycle
 * calls go to the SDK.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.youxifang.stub.GameDataHandler;
import com.belsanex.cn.ganga.youxifang.stub.InitListenerFactory;
import com.belsanex.cn.ganga.youxifang.stub.LoginManager;
import com.belsanex.cn.ganga.youxifang.stub.PayManager;
import com.belsanex.cn.ganga.youxifang.stub.SdkConstants;
import com.yaoyue.release.YYReleaseSDK;

public final class SFOnlineHelper {

	private static final IUserManager userManager = new LoginManager();
	private static final IExtend extend = new GameDataHandler();

	private SFOnlineHelper() {
	}

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		SdkConstants.activity = activity;
		InitListenerFactory.setInitListener(listener);
		YYReleaseSDK.getInstance().init(activity, SdkConstants.callback);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		userManager.setUserListener(activity, listener);
	}

	public static void login(Activity activity, Object data) {
		userManager.login(activity, data);
	}

	public static void logout(Activity activity, Object data) {
		userManager.logout(activity, data);
	}

	public static void pay(Activity activity, int price, String name, int count, String cb, String cbUrl,
			SFOnlinePayResultListener listener) {
		PayManager.instance.pay(activity, price, name, count, cb, cbUrl, listener);
	}

	public static void charge(Activity activity, String name, int price, int count, String cb, String cbUrl,
			SFOnlinePayResultListener listener) {
		PayManager.instance.pay(activity, price, name, count, cb, cbUrl, listener);
	}

	public static void setRoleData(Context activity, String roleId, String roleName, String roleLevel,
			String serverId, String zoneName) {
		extend.setRoleData(activity, roleId, roleName, roleLevel, serverId, zoneName);
	}

	public static void setData(Context activity, String key, Object value) {
		extend.setData(activity, key, value);
	}

	// This channel has no exit screen of its own, so the game always asks.
	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void onPause(Activity activity) {
		YYReleaseSDK.getInstance().onPause(activity);
	}

	public static void onResume(Activity activity) {
		YYReleaseSDK.getInstance().onResume(activity);
	}

	public static void onRestart(Activity activity) {
		YYReleaseSDK.getInstance().onRestart(activity);
	}

	public static void onStop(Activity activity) {
		YYReleaseSDK.getInstance().onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		YYReleaseSDK.getInstance().onDestroy(activity);
	}
}
