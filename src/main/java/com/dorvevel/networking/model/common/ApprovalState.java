/*
 * Approval states, each carrying an integer code from 0 to 9 that matches its declaration order.
 * The code therefore equals ordinal() for every constant, and GetApprovalState returns it.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public enum ApprovalState implements Serializable {
    Undefined(0),
    WaitingForSave(1),
    SaveErrorOccured(2),
    WaitingForApproval(3),
    ApprovalProcessCompleted(4),
    Fail(5),
    CancelledByInserter(6),
    RejectedByApprover(7),
    ReturnForCorrection(8),
    Expired(9);

    private int approvalState;

    ApprovalState(int approvalState) {
        this.approvalState = approvalState;
    }

    public final int GetApprovalState() {
        return approvalState;
    }
}
