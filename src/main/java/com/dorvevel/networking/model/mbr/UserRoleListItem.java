/*
 * Holds one role entry read from JSON: a description, an enabled flag and a role value of type
 * AuthLevelTypeEnum.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

public class UserRoleListItem {

    @SerializedName("Description")
    private String description;
    @SerializedName("IsEnabled")
    private boolean isEnabled;
    @SerializedName("UserRole")
    private AuthLevelTypeEnum userRole;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AuthLevelTypeEnum getUserRole() {
        return userRole;
    }

    public void setUserRole(AuthLevelTypeEnum userRole) {
        this.userRole = userRole;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * The parameter is named islive, but it sets the enabled flag. That flag stays false if the
     * IsEnabled key is missing.
     */
    public void setIsEnabled(boolean islive) {
        this.isEnabled = islive;

    }

}
