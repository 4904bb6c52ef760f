package com.belsanex.cn.ganga.helper;

/**
 * Told the order number of a payment and then its result.
 */
public interface SFOnlinePayResultListener {
	void onSuccess(String msg);

	void onFailed(String msg);

	void onOderNo(String orderNo);
}
