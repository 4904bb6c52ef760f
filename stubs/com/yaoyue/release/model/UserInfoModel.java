// Stand-in for the YYReleaseSDK's signed-in user (the channel's sign-in SDK is not part of this project).
package com.yaoyue.release.model;

public class UserInfoModel {
    public String sessionId;
    public String pid;
    public String userName;
}
