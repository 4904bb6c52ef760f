/*
 * Starts a payment: keeps the game's listener and item settings, makes an order, reports its
 * number and asks the SDK server for the order's sign; PayOrderListener takes the reply to the SDK.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.IHttp;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class PayManager {

	public static final PayManager instance = new PayManager();

	SFOnlinePayResultListener payCallback;
	String itemName;
	int defaultCount;
	Context context;
	String payParams;

	private PayManager() {
	}

	public void pay(Activity activity, int price, String name, int count, String cb, String cbUrl,
			SFOnlinePayResultListener listener) {
		payCallback = listener;
		itemName = name;
		defaultCount = count;
		context = activity;
		try {
			payParams = new JSONObject().put("cb", cb).put("cbUrl", cbUrl).toString();
		} catch (JSONException e) {
			payParams = null;
		}
		SFOrder order = new SFOrder(UUID.randomUUID().toString().replace("-", ""));
		listener.onOderNo(order.orderId);

		String money = String.valueOf(price * count);
		Map<String, String> params = new LinkedHashMap<>();
		params.put("orderId", order.orderId);
		params.put("money", money);
		params.put("name", name);
		params.put("count", String.valueOf(count));
		params.put("cb", cb);
		params.put("cbUrl", cbUrl);
		IHttp.post(activity, "/sign", params, new PayOrderListener(this, order, money));
	}
}
