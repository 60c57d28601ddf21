/*
 * Read-only model of one approval record as Gson reads it from JSON: the inserter and approver
 * users and identifications, dates, process id, rule sets, amount, type, state and frame-contract
 * flag. Only getters exist, so Gson sets the fields during deserialization. Any key missing from
 * the JSON leaves its field null, or 0 for the int id.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.approval.ApprovalUser;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ApprovalDetail implements Serializable {

    /**
     * A primitive int, so a missing ApprovalId reads as 0 rather than null; ApprovalTransaction
     * holds its ApprovalId as a long.
     */
    @SerializedName("ApprovalId")
    private int mApprovalId;
    @SerializedName("CreateDate")
    private Date createDate;
    @SerializedName("ApproveDate")
    private Date approveDate;
    @SerializedName("InserterUserId")
    private String inserterUserID;
    @SerializedName("InserterIdentification")
    private List<ApprovalUser> inserterIdentification;
    @SerializedName("ProcessId")
    private String processId;
    @SerializedName("ApproverUserID")
    private String approverUserID;
    @SerializedName("ApproverIdentification")
    private List<ApprovalUser> approverIdentification;
    @SerializedName("RuleSetList")
    private List<RuleSetModel> ruleSetList;
    /**
     * Kept as raw text; nothing here parses it, so callers must read its content themselves.
     */
    @SerializedName("DynamicTransactionData")
    private String dynamicTransactionData;
    @SerializedName("TransactionDescription")
    private String mTransactionDescription;
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("TransactionType")
    private TransactionType mTransactionType;
    /**
     * Unless a custom adapter is registered, Gson matches enum fields by constant name, so the
     * JSON must hold a name such as WaitingForApproval. The integer codes inside ApprovalState
     * play no part in that default mapping.
     */
    @SerializedName("ApprovalState")
    private ApprovalState mApprovalState;
    @SerializedName("Amount")
    private Amount mAmount;
    @SerializedName("AskFrameContract")
    private AskFrameContractEnum mAskFrameContract;

    public int getApprovalId() {
        return mApprovalId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getApproveDate() {
        return approveDate;
    }

    public String getInserterUserID() {
        return inserterUserID;
    }

    public List<ApprovalUser> getInserterIdentification() {
        return inserterIdentification;
    }

    public String getProcessId() {
        return processId;
    }

    public String getApproverUserID() {
        return approverUserID;
    }

    public List<ApprovalUser> getApproverIdentification() {
        return approverIdentification;
    }

    public List<RuleSetModel> getRuleSetList() {
        return ruleSetList;
    }

    public String getDynamicTransactionData() {
        return dynamicTransactionData;
    }

    public String getTransactionDescription() {
        return mTransactionDescription;
    }

    public String getStatus() {
        return mStatus;
    }

    public TransactionType getTransactionType() {
        return mTransactionType;
    }

    public ApprovalState getApprovalState() {
        return mApprovalState;
    }

    public Amount getAmount() {
        return mAmount;
    }

    public AskFrameContractEnum getAskFrameContract() {
        return mAskFrameContract;
    }
}
