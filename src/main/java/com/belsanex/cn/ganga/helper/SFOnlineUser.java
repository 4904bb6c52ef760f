/*
 * Holds the signed-in user's six string fields. The constructor sets them once and the getters
 * read them back.
 */
package com.belsanex.cn.ganga.helper;

/**
 * The logged-in user as the game sees it.
 */
public final class SFOnlineUser {

	private final String id;
	private final String channelId;
	private final String channelUserId;
	private final String productCode;
	private final String token;
	private final String userName;

	/**
	 * The arguments come in this order: id, channelId, channelUserId, productCode, token,
	 * userName. ISFOnlineUserHoloder passes the uid as both id and channelUserId.
	 */
	public SFOnlineUser(String id, String channelId, String channelUserId, String productCode, String token, String userName) {
		this.id = id;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
		this.productCode = productCode;
		this.token = token;
		this.userName = userName;
	}

	public String getId() {
		return id;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}
}
