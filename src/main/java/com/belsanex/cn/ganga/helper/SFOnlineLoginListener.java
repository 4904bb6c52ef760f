package com.belsanex.cn.ganga.helper;

/**
 * Told the results of login and logout.
 */
public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object data);

	void onLoginFailed(String msg, Object data);

	void onLogout(Object data);
}
