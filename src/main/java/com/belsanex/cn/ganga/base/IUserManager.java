/*
 * Lets callers start the channel's login and logout, and register the listener that is told their
 * results.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

/**
 * The channel's login and logout.
 */
public interface IUserManager {
	void login(Activity activity, Object data);

	void logout(Activity activity, Object data);

	void setUserListener(Activity activity, SFOnlineLoginListener listener);
}
