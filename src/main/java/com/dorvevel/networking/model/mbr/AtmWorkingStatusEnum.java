/*
 * Binds ATM working states to integer codes, with a lookup from a code back to a constant.
 */
package com.dorvevel.networking.model.mbr;

public enum AtmWorkingStatusEnum {
    Undefined(32),
    OutOfOrder(79),
    Working(87);

    private int workingStatus;

    AtmWorkingStatusEnum(int workingStatus) {
        this.workingStatus = workingStatus;
    }

    public final int getWorkingStatus() {
        return this.workingStatus;
    }

    /**
     * Takes the first matching constant in declaration order: from(87) gives Working. Codes that
     * match nothing give Undefined, so the result is never null.
     */
    public static AtmWorkingStatusEnum from(int status) {
        for (AtmWorkingStatusEnum transferType : values()) {
            if (status == transferType.getWorkingStatus()) {
                return transferType;
            }
        }
        return Undefined;
    }
}
