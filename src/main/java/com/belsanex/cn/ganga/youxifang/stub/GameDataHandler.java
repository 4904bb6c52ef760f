/*
 * Receives game events and role data, stores them in RoleData, and for createrole, enterServer and
 * levelup copies the current role fields into a reused GameInfo and reports it to the SDK. The
 * enterServer event also sets the static flag that SdkCallback.createRoleSuccess checks before
 * sending game info itself.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IExtend;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;

public final class GameDataHandler implements IExtend{
	
	@Override
	public final void setRoleData(Context activity, String roleId, String roleName, String roleLevel,
							String serverId, String zoneName) {
		RoleData.setRoleData(roleId, roleName, roleLevel, serverId, zoneName);
	}

	@Override
	public final void setData(Context activity, String text, Object data) {
		RoleData.setData( data);
		// Spaces are stripped and case is ignored, so "Enter Server" and "enterserver" both select
		// the enterServer branch. Text that matches no event only updates RoleData.
		String event = text.replace(" ", "");
		if(event.equalsIgnoreCase("createrole")){

			Log.e(SdkConstants.TAG,"createrole");
			
			if (gameInfo == null) {
				gameInfo = new GameInfo();
			}
			gameInfo.setRoleId(RoleData.getInstance().roleId);
			gameInfo.setRoleLevel(RoleData.getInstance().roleLevel);
			gameInfo.setRoleName(RoleData.getInstance().roleName);
			gameInfo.setServerId(RoleData.getInstance().serverId);
			gameInfo.setZoneId(RoleData.getInstance().serverId);
			gameInfo.setZoneName(RoleData.getInstance().zoneName);
			YYReleaseSDK.getInstance().createRole((Activity)activity, gameInfo, SdkConstants.callback);// 创建角色
		}
		
		
		if(event.equalsIgnoreCase("enterServer")){
			// The flag is set before the SDK call and nothing in this class resets it, so once
			// enterServer has been seen, later createRoleSuccess callbacks no longer send game
			// info.
			enterServerCalled = true;
			
			if (gameInfo == null) {
				gameInfo = new GameInfo();
			}
			gameInfo.setRoleId(RoleData.getInstance().roleId);
			gameInfo.setRoleLevel(RoleData.getInstance().roleLevel);
			gameInfo.setRoleName(RoleData.getInstance().roleName);
			gameInfo.setServerId(RoleData.getInstance().serverId);
			gameInfo.setZoneId(RoleData.getInstance().serverId);
			gameInfo.setZoneName(RoleData.getInstance().zoneName);
			YYReleaseSDK.getInstance().setGameInfo((Activity)activity, gameInfo, true, SdkConstants.callback);// 游戏开始
		}
		
		if(event.equalsIgnoreCase("levelup")){

			Log.e(SdkConstants.TAG,"levelup");
			
			if (gameInfo == null) {
				gameInfo = new GameInfo();
			}
			gameInfo.setRoleId(RoleData.getInstance().roleId);
			gameInfo.setRoleLevel(RoleData.getInstance().roleLevel);
			gameInfo.setRoleName(RoleData.getInstance().roleName);
			gameInfo.setServerId(RoleData.getInstance().serverId);
			gameInfo.setZoneId(RoleData.getInstance().serverId);
			gameInfo.setZoneName(RoleData.getInstance().zoneName);
			YYReleaseSDK.getInstance().levelUpdate((Activity)activity, gameInfo);
		}
	}

	/**
	 * One GameInfo per handler, created on first use and overwritten with the latest RoleData on
	 * each event.
	 */
	private GameInfo gameInfo;
	public static boolean enterServerCalled = false;

}
