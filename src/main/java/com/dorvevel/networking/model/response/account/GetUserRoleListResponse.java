/*
 * Decoded reply pairing a current AuthLevelTypeEnum value with a list of UserRoleListItem entries;
 * the fields are plain holders with no checks.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UserRoleListItem;

import java.util.List;

public class GetUserRoleListResponse {

    /**
     * Gson decodes this with its adapter for AuthLevelTypeEnum and leaves it null when the key is
     * absent.
     */
    @SerializedName("CurrentRole")
    private AuthLevelTypeEnum currentRole;

    /**
     * Null, not empty, when "UserRoleList" is missing.
     */
    @SerializedName("UserRoleList")
    private List<UserRoleListItem> userRoleList;

    public AuthLevelTypeEnum getCurrentRole() {
        return currentRole;
    }

    public void setCurrentRole(AuthLevelTypeEnum currentRole) {
        this.currentRole = currentRole;
    }

    public List<UserRoleListItem> getUserRoleList() {
        return userRoleList;
    }

    public void setUserRoleList(List<UserRoleListItem> userRoleList) {
        this.userRoleList = userRoleList;
    }
}
