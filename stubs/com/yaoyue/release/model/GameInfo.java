// Stand-in for the YYReleaseSDK's role info (the channel's SDK is not part of this project).
package com.yaoyue.release.model;

public class GameInfo {
    private String roleId, roleLevel, roleName, serverId, zoneId, zoneName;

    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }

    @Override
    public String toString() {
        return "GameInfo{roleId=" + roleId + ", roleLevel=" + roleLevel + ", roleName=" + roleName
                + ", serverId=" + serverId + ", zoneId=" + zoneId + ", zoneName=" + zoneName + "}";
    }
}
