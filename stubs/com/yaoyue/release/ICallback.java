// Stand-in for the YYReleaseSDK's callback interface (the channel's sign-in and billing SDK is not part of this project).
package com.yaoyue.release;

import com.yaoyue.release.model.UserInfoModel;

public interface ICallback {
    void onError(int code, String msg);

    void paySuccess(String orderId);

    void logoutSuccess();

    void loginSuccess(UserInfoModel user);

    void setGameInfoSuccess(String result);

    void exitSuccess();

    void initSuccess();

    void createRoleSuccess();
}
