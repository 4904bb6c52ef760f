/*
 * Receives results from YYReleaseSDK and passes them to the game-facing listeners held by
 * InitListenerFactory, LoginManager and PayManager, logging each outcome. Errors arrive in onError
 * keyed by an integer code: codes 1 to 3 notify a listener, and 4 to 6 are only logged.
 * createRoleSuccess also reports game info if the game has not yet sent enterServer, using the
 * role fields collected in RoleData.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.util.Log;

import com.yaoyue.release.ICallback;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.UserInfoModel;

/**
 * 标准的接口ICallback回调用来通知接入方执行结果、登录信息、用户信息等回调信息
 */
final class SdkCallback implements ICallback{
	
	SdkCallback(){}

    @Override
    public final void onError(int code, String msg) {
    	// 初始化失败
        if (code == 1) {
        	// Init results reach the game only while the stored activity passes isActivityValid
        	// and an init listener is registered; otherwise they are only logged.
        	if (SdkConstants.isActivityValid(SdkConstants.activity) && InitListenerFactory.getInitListener() != null) {
    			InitListenerFactory.getInitListener().onResponse("fail","");
    		}
            Log.e(SdkConstants.TAG, "init failed");
        }
        // 登录失败
        if (code == 2) {
        	// The static userListener is used directly here, so LoginManager.setUserListener must
        	// have run before a login error arrives.
        	LoginManager.userListener.onLoginFailed(msg, "login failed");
            Log.e(SdkConstants.TAG, "login failed "+msg);
        }
        // 充值失败
        if(code == 3){
        	if (PayManager.instance.payCallback != null) {
    			PayManager.instance.payCallback.onFailed("pay failed");
    		}
            Log.e(SdkConstants.TAG, "pay failed "+msg);
        }
        // 创建角色失败
        if (code == 4) {
            Log.e(SdkConstants.TAG, "createrole failed");
        }
        // 进入服务器失败
		if (code == 5) {
            Log.e(SdkConstants.TAG, "enterServer failed");
        }
        // 销毁失败
        if (code == 6) {
            Log.e(SdkConstants.TAG, "destroy failed");
        }

        
    }

    @Override
    public final void paySuccess(String orderId) {
    	// 支付成功
    	if(PayManager.instance.payCallback != null){
    		PayManager.instance.payCallback.onSuccess("pay success orderId="+orderId);
    	}
    	
        Log.e(SdkConstants.TAG, "pay success orderId="+orderId);
    }

    @Override
    public final void logoutSuccess() {
    	
    	YYReleaseSDK.getInstance().hideWinFloat(SdkConstants.activity);
    	// 注销成功 
    	LoginManager.userListener.onLogout("logout");
    	
        Log.e(SdkConstants.TAG, "logout success");
    }

    @Override
    public final void loginSuccess(UserInfoModel user) {
    	// Login completion is passed to SdkConstants.onLoginResult with the session id, pid and
    	// user name from the SDK's model.
    	SdkConstants.onLoginResult(user.sessionId, user.pid, user.userName);
    }


    @Override
    public final void setGameInfoSuccess(String result) {
        Log.e(SdkConstants.TAG, "enterServer success!!!" + result);
    }

	@Override
	public final void exitSuccess() {
		
	}

    @Override
    public final void initSuccess() {
        if (SdkConstants.isActivityValid(SdkConstants.activity) && InitListenerFactory.getInitListener() != null) {
			InitListenerFactory.getInitListener().onResponse("success","");
		}
        Log.e(SdkConstants.TAG, "init success");
    }

    @Override
    public final void createRoleSuccess() {
    	Log.e(SdkConstants.TAG, "createrole success     isenterServer =:"+GameDataHandler.enterServerCalled);
		// GameDataHandler sets enterServerCalled when the game sends enterServer. While the flag
		// is false, the role data is sent here, so the SDK still gets game info after a role is
		// created.
		if (!GameDataHandler.enterServerCalled) {
			Log.e(SdkConstants.TAG, "游戏创建角色后没有调用enterServer接口走这里");
			
			if (SdkConstants.gameInfo == null) {
				SdkConstants.gameInfo = new GameInfo();
			}
			SdkConstants.gameInfo.setRoleId(RoleData.getInstance().roleId);
			SdkConstants.gameInfo.setRoleLevel(RoleData.getInstance().roleLevel);
			SdkConstants.gameInfo.setRoleName(RoleData.getInstance().roleName);
			SdkConstants.gameInfo.setServerId(RoleData.getInstance().serverId);
			SdkConstants.gameInfo.setZoneId(RoleData.getInstance().serverId);
			SdkConstants.gameInfo.setZoneName(RoleData.getInstance().zoneName);
			YYReleaseSDK.getInstance().setGameInfo(SdkConstants.activity, SdkConstants.gameInfo, true,  SdkConstants.callback);// 游戏开始
		}

    }
}
