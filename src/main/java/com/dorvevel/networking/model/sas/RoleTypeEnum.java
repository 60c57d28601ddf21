/*
 * Role levels carrying explicit int codes that are not all ordinals.
 */
package com.dorvevel.networking.model.sas;

public enum RoleTypeEnum{

    /**
     * None stores 5 while its ordinal is 4, so code lookups must use getRoleType, never ordinal().
     */
    Undefined(0),
    Full(1),
    High(2),
    Low(3),
    None(5);

    private int roleType;

    private RoleTypeEnum(int roleType) {
        this.roleType = roleType;
    }

    public final int getRoleType() {
        return roleType;
    }
}
