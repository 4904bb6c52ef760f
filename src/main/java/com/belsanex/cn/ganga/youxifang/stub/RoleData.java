/*
 * The game's current role. setRoleData takes all fields from the role op; setData updates the
 * fields whose keys (id, name, lev, svr, svrname) are in a game event's JSON value.
 */
package com.belsanex.cn.ganga.youxifang.stub;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoleData {

	private static final RoleData instance = new RoleData();

	public String roleId;
	public String roleName;
	public String roleLevel;
	public String serverId;
	public String zoneName;

	private RoleData() {
	}

	public static RoleData getInstance() {
		return instance;
	}

	static void setRoleData(String roleId, String roleName, String roleLevel, String serverId, String zoneName) {
		instance.roleId = roleId;
		instance.roleName = roleName;
		instance.roleLevel = roleLevel;
		instance.serverId = serverId;
		instance.zoneName = zoneName;
	}

	static void setData(Object data) {
		try {
			JSONObject value = new JSONObject(String.valueOf(data));
			instance.roleId = value.optString("id", instance.roleId);
			instance.roleName = value.optString("name", instance.roleName);
			instance.roleLevel = value.optString("lev", instance.roleLevel);
			instance.serverId = value.optString("svr", instance.serverId);
			instance.zoneName = value.optString("svrname", instance.zoneName);
		} catch (JSONException e) {
			Log.e(SdkConstants.TAG, "role data is not a JSON object: " + data);
		}
	}
}
