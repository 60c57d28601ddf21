/*
 * Lists authorization levels, each holding a string equal to its constant's name, and resolves a
 * received string to a constant.
 */
package com.dorvevel.networking.model.mbr;

public enum AuthLevelTypeEnum {
    Undefined("Undefined"),
    None("None"),
    Low("Low"),
    High("High"),
    Full("Full"),
    Executer("Executer"),
    Approver("Approver"),
    Inserter("Inserter"),
    Viewer("Viewer");

    private String authLevelType;

    AuthLevelTypeEnum(String authLevelType) {
        this.authLevelType = authLevelType;
    }

    public final String getAuthLevelType() {
        return this.authLevelType;
    }

    /**
     * The match is exact and case-sensitive, so "High" gives High but "high" gives Undefined. A
     * null argument never matches and also gives Undefined, so callers never get null back.
     */
    public static AuthLevelTypeEnum from(String authLevelType) {
        for (AuthLevelTypeEnum atmCleaningStatusEnum : values()) {
            if (authLevelType != null && authLevelType.equals(atmCleaningStatusEnum.getAuthLevelType())) {
                return atmCleaningStatusEnum;
            }
        }
        return Undefined;
    }
}
