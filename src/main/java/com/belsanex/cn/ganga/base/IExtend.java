package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * Takes the game's role data and game events.
 */
public interface IExtend {
	void setRoleData(Context activity, String roleId, String roleName, String roleLevel, String serverId,
			String zoneName);

	void setData(Context activity, String key, Object value);
}
