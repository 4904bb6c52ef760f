package com.belsanex.cn.ganga.base;

/**
 * Told on the main thread whether a request to the SDK server succeeded, its reply and its status.
 */
public interface IHttpListener {
	void response(boolean result, IPR input, String code);
}
