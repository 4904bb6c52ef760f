/*
 * State shared with the SDK: the game's activity, the one SDK callback and the game info that
 * createRoleSuccess reuses. onLoginResult sends the SDK's session to the SDK server's login
 * exchange; ChunkLoginListener handles the reply.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IHttp;
import com.yaoyue.release.ICallback;
import com.yaoyue.release.model.GameInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SdkConstants {

	public static final String TAG = "sfwarning";

	public static Activity activity;

	public static final ICallback callback = new SdkCallback();

	static GameInfo gameInfo;

	private SdkConstants() {
	}

	static boolean isActivityValid(Activity activity) {
		return activity != null && !activity.isFinishing() && !activity.isDestroyed();
	}

	static void onLoginResult(String sessionId, String pid, String userName) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("sessionId", sessionId);
		params.put("pid", pid);
		IHttp.post(activity, "/login", params, new ChunkLoginListener(pid, userName));
	}
}
