/*
 * Request body that sets an approval, identified by a long id, to a given ApprovalStatusEnum
 * status, and can also name the inserting user. The reply is parsed as a CompositionResponse
 * wrapping an ApproveResponse.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.ApprovalStatusEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Represents request for approving with optional parameter(s).
 */
public class ApproveRequest extends CompositionRequest implements Serializable {

    /**
     * Defaults to 0 if setApprovalId is never called.
     */
    @SerializedName("ApprovalId")
    private long approvalId;

    @SerializedName("ApprovalStatus")
    private ApprovalStatusEnum approvalStatus;
    /**
     * Has a setter but no getter, yet Gson still serializes it from the private field. It is null
     * when the setter is never called.
     */
    @SerializedName("InserterUserId")
    private String mInserterUserId;

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the ApproveResponse type argument at runtime for
        // Gson.
        return new TypeToken<CompositionResponse<ApproveResponse>>() {
        }.getType();
    }

    public long getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(long approvalId) {
        this.approvalId = approvalId;
    }

    public void setInserterUserId(String userId) {
        mInserterUserId = userId;
    }

    public ApprovalStatusEnum getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(ApprovalStatusEnum approvalStatus) {
        this.approvalStatus = approvalStatus;
    }
}
