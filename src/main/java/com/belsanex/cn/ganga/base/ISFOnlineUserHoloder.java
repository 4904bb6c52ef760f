package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * Makes the game's user from the SDK server's uid; ChannelId and ProductCode are the app's settings.
 */
public final class ISFOnlineUserHoloder {

	private ISFOnlineUserHoloder() {
	}

	public static SFOnlineUser createUser(Activity activity, String uid, String userName, String token) {
		return new SFOnlineUser(uid, IR.setting(activity, "channel_id"), uid, IR.setting(activity, "product_code"),
				token, userName);
	}
}
