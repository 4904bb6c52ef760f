/*
 * Handles the HTTP reply to a login exchange. When the request succeeds and the first byte is 0,
 * it reads a uid, builds an online user and reports success through LoginManager's listener. Any
 * other state, or a failed request, is reported as a login failure.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.util.Log;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import org.apache.commons.codec.binary.Base64;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class ChunkLoginListener implements IHttpListener{
	
	private final String account;
	private final String userName;
	
	ChunkLoginListener(String account, String userName){
		this.account = account;
		this.userName = userName;
	}

	@Override
	public final void response(boolean result, IPR input, String code) {
		if(result){
			int state = input.readU8();
			if(state == 0){
				String uid = input.readUTF8AsStringWithLength(2);
				
				String encodedAccount = Base64.encodeBase64URLSafeString(this.account.getBytes());
				// The token is the URL-safe Base64 of the account's bytes with "_V109" appended;
				// for example, account "ab" gives "YWI_V109".
				String accessToken = encodedAccount + "_V109";
				
				SFOnlineUser user = ISFOnlineUserHoloder.createUser(SdkConstants.activity, uid, this.userName, accessToken);
				LoginManager.userListener.onLoginSuccess(user, "chunk login success");
			}else{
				LoginManager.userListener.onLoginFailed("chunck login getuid failed", "state=" + state);
				Log.e(SdkConstants.TAG,"chunck login failed state=" + state);
			}
		}else{
			LoginManager.userListener.onLoginFailed("chunck login chunck failed", "result="+result);
			Log.e(SdkConstants.TAG,"chunck login failed result=" + result);
		}
	}
}
