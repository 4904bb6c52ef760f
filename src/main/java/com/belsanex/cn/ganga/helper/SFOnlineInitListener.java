package com.belsanex.cn.ganga.helper;

/**
 * Told the SDK's init result: "success" or "fail", with a message.
 */
public interface SFOnlineInitListener {
	void onResponse(String result, String msg);
}
