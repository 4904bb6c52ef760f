/*
 * Handles the server reply that supplies a payment signature. When the request succeeds and the
 * state byte is 0, it fills a GamePayInfo from the order, the amount, PayManager's item settings
 * and the configured callback URL, then starts the SDK payment. A non-zero state or a failed
 * request is logged and sent to PayManager's pay callback, if one is set.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.youxifang.config.ServerConfig;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GamePayInfo;

final class PayOrderListener implements IHttpListener{

	private PayManager payContext = null;
	private final SFOrder order;
	private final String money;
	
	PayOrderListener(PayManager payManager, SFOrder order, String money){
		this.payContext = payManager;
		this.order = order;
		this.money = money;
	}
	
	@Override
	public final void response(boolean result, IPR input, String code) {
		if(result){
			// The reply starts with one unsigned state byte, and only state 0 is followed by the
			// signature string.
			int state = input.readU8();
			if(state == 0){
				// The signature is the only value the SDK gets from this reply. The order id is
				// used both as pass-through data and as the partner order id. The notify URL comes
				// from ServerConfig, which holds null if its resource could not be loaded.
				String sign = input.readUTF8AsStringWithLength(2);
				
				/*
				 * 构建实例化
				 */
				GamePayInfo gamePayInfo = new GamePayInfo();
				/*
				 * 设置透传信息
				 */
				gamePayInfo.setExtInfo(this.order.orderId);
				/*
				 * 商品金额
				 */
				gamePayInfo.setMoney(this.money);
				/*
				 * 设置订单通知地址
				 */
				gamePayInfo.setNotifyUrl(ServerConfig.getInstance().callbackUrl);
				/*
				 * 合作商订单号
				 */
				gamePayInfo.setCpOrderId(order.orderId);
				/*
				 * 商品数量 
				 */
				gamePayInfo.setProductCount(PayManager.instance.defaultCount);
				/*
				 * 内购商品id
				 */
				gamePayInfo.setProductId("001");
				/*
				 * 商品名称
				 */
				gamePayInfo.setProductName(PayManager.instance.itemName);
				/*
				 * 从服务器获取到的签名信息
				 */
				gamePayInfo.setSign(sign);
				
				// 执行支付
				YYReleaseSDK.getInstance().doPay(
						(Activity)this.payContext.context, 
						this.payContext.payParams, 
						gamePayInfo, 
						SdkConstants.callback);
			}else{

				if (PayManager.instance.payCallback != null) {
					PayManager.instance.payCallback.onFailed("payment getsign failed state= " + state);
				}
				
				Log.e(SdkConstants.TAG,"payment getsign failed state=" + state);
			}
		}else{

			if (PayManager.instance.payCallback != null) {
				PayManager.instance.payCallback.onFailed("payment getchunck failed result=" + result);
			}
			
			Log.e(SdkConstants.TAG,"payment getchunck failed result=" + result);
		}
	}

}
