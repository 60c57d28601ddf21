/*
 * Outcome of an approval decision, each constant carrying an integer code equal to its ordinal: 0,
 * 1 and 2.
 */
package com.dorvevel.networking.model.common;

public enum ApprovalStatusEnum {

    Undefined(0),
    Approved(1),
    Rejected(2);

    private int approvalStatus;

    ApprovalStatusEnum(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public final int getApprovalStatus() {
        return approvalStatus;
    }
}
