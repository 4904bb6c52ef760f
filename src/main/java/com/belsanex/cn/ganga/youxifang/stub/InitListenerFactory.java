/*
 * Keeps one static init listener. Each setInitListener call replaces the previous one, and
 * getInitListener returns null until one is set.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

/**
 * Holds the game's init listener for SdkCallback.
 */
public final class InitListenerFactory {

	private static SFOnlineInitListener initListener;

	private InitListenerFactory() {
	}

	public static void setInitListener(SFOnlineInitListener listener) {
		initListener = listener;
	}

	static SFOnlineInitListener getInitListener() {
		return initListener;
	}
}
