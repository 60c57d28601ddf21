/*
 * Binds ATM cleaning states to integer codes and turns a received code back into a constant.
 */
package com.dorvevel.networking.model.mbr;

public enum AtmCleaningStatusEnum {
    Undefined(32),
    Clean(67),
    Dirty(68);

    private int workingStatus;

    AtmCleaningStatusEnum(int workingStatus) {
        this.workingStatus = workingStatus;
    }

    public final int getCleaningStatus() {
        return this.workingStatus;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches:
     * from(68) gives Dirty. Any unknown code, such as 0, falls back to Undefined rather than null.
     */
    public static AtmCleaningStatusEnum from(int status) {
        for (AtmCleaningStatusEnum atmCleaningStatusEnum : values()) {
            if (status == atmCleaningStatusEnum.getCleaningStatus()) {
                return atmCleaningStatusEnum;
            }
        }
        return Undefined;
    }
}
