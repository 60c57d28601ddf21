/*
 * Contract requirement status with fixed int codes 0, 1 and 2, matching the constants' declaration
 * order.
 */
package com.dorvevel.networking.model.common;

public enum FrameContractStatus {

    Undefined(0),
    Required(1),
    NotRequired(2);

    private int frameContractStatus;

    FrameContractStatus(int frameContractStatus) {
        this.frameContractStatus = frameContractStatus;
    }

    public final int getFrameContractStatus() {
        return this.frameContractStatus;
    }
}
