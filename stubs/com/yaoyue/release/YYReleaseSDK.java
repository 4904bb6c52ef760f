// Stand-in for the YYReleaseSDK, the channel's sign-in and billing SDK (not part of this project).
// It answers at once and logs what it gets. Init fails when the system property sdk.init is
// "fail"; sign-in fails (error 2) when sdk.login is "fail", else it signs in the account named by
// the system property account. Every payment is answered unpaid (error 3).
package com.yaoyue.release;

import android.app.Activity;
import android.util.Log;

import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import java.util.UUID;

public class YYReleaseSDK {
    private static final String TAG = "YYReleaseSDK";
    private static final YYReleaseSDK instance = new YYReleaseSDK();
    // Billing answers unpaid; only a test may set this.
    private static boolean paid;

    public static YYReleaseSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, ICallback callback) {
        Log.i(TAG, "init");
        if ("fail".equals(System.getProperty("sdk.init"))) {
            callback.onError(1, "init failed");
        } else {
            callback.initSuccess();
        }
    }

    public void sdkLogin(Activity activity, ICallback callback) {
        Log.i(TAG, "sdkLogin");
        if ("fail".equals(System.getProperty("sdk.login"))) {
            callback.onError(2, "sign-in refused");
            return;
        }
        UserInfoModel user = new UserInfoModel();
        user.pid = System.getProperty("account", "player");
        user.userName = user.pid;
        user.sessionId = user.pid.isEmpty() ? "" : UUID.randomUUID().toString();
        callback.loginSuccess(user);
    }

    public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
        Log.i(TAG, "onSdkLogOut " + gameInfo);
        callback.logoutSuccess();
    }

    public void hideWinFloat(Activity activity) {
        Log.i(TAG, "hideWinFloat");
    }

    public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
        Log.i(TAG, "createRole " + gameInfo);
        callback.createRoleSuccess();
    }

    public void setGameInfo(Activity activity, GameInfo gameInfo, boolean create, ICallback callback) {
        Log.i(TAG, "setGameInfo " + gameInfo);
        callback.setGameInfoSuccess("ok");
    }

    public void levelUpdate(Activity activity, GameInfo gameInfo) {
        Log.i(TAG, "levelUpdate " + gameInfo);
    }

    public void doPay(Activity activity, String payParams, GamePayInfo payInfo, ICallback callback) {
        Log.i(TAG, "doPay " + payParams + " " + payInfo);
        if (paid) {
            callback.paySuccess(payInfo.getCpOrderId());
        } else {
            callback.onError(3, "unpaid");
        }
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
