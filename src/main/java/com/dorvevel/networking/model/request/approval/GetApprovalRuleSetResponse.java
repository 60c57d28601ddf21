/*
 * Response model holding the list of ApprovalRuleSet entries, read from the RuleSetlist key with
 * that exact casing. The list is null when the key is absent.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Represents response of {@link GetApprovalRuleSetRequest} request.
 */
public class GetApprovalRuleSetResponse implements Serializable {

    @SerializedName("RuleSetlist")
    private List<ApprovalRuleSet> mRuleSets;

    public List<ApprovalRuleSet> getRuleSets() {
        return mRuleSets;
    }
}
