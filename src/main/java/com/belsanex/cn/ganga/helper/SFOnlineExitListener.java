package com.belsanex.cn.ganga.helper;

/**
 * Told how the game is to be left: the channel's own exit screen, or none, so the game asks itself.
 */
public interface SFOnlineExitListener {
	void onNoExiterProvide();

	void onSDKExit(boolean isExit);
}
