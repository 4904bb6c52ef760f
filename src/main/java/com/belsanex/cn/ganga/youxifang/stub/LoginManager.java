/*
 * Connects the game's user API to the SDK. login and logout call YYReleaseSDK with the shared SDK
 * callback, whose results reach the game through the static userListener. The listener methods
 * forward each event to userListener when one is set.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;

public final class LoginManager implements IUserManager, SFOnlineLoginListener{

	@Override
	public final void login(Activity activity, Object data) {
		YYReleaseSDK.getInstance().sdkLogin(activity, SdkConstants.callback);
	}

	@Override
	public final void logout(Activity activity, Object data) {
		if (gameInfo == null) {
			gameInfo = new GameInfo();
		}
		gameInfo.setRoleId(RoleData.getInstance().roleId);
		gameInfo.setRoleLevel(RoleData.getInstance().roleLevel);
		gameInfo.setRoleName(RoleData.getInstance().roleName);
		gameInfo.setServerId(RoleData.getInstance().serverId);
		gameInfo.setZoneId(RoleData.getInstance().serverId);
		gameInfo.setZoneName(RoleData.getInstance().zoneName);
		// Logout sends the current RoleData snapshot with the request and reuses one GameInfo per
		// manager.
		YYReleaseSDK.getInstance().onSdkLogOut(activity, gameInfo, SdkConstants.callback);
	}

	@Override
	public final void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		userListener = listener;
	}

	/**
	 * Static so that SdkCallback and ChunkLoginListener can reach the game's listener; it stays
	 * null until setUserListener is called.
	 */
	public static SFOnlineLoginListener userListener;

	private GameInfo gameInfo;

	@Override
	public final void onLogout(Object data) {
		if(userListener != null){
			userListener.onLogout(data);
		}
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object data) {
		if(userListener != null){
			userListener.onLoginSuccess(user, data);
		}
	}

	@Override
	public final void onLoginFailed(String errorMsg, Object data) {
		if(userListener != null){
			userListener.onLoginFailed(errorMsg, data);
		}
	}

}
