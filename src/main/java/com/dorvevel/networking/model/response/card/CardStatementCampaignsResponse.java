/*
 * Carries card statement campaign data: a list of campaign entries and three statement amounts
 * (minimum, total and campaign). It extends CompositionResponse for shared response fields. Gson
 * fills every field from its JSON key, and each field also has a setter, so callers may replace
 * values after parsing.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.StatementCampaignInfo;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.List;

public class CardStatementCampaignsResponse extends CompositionResponse {
    /**
     * Null, not empty, when the CustomerStatementCampaignInfoList key is missing; check before
     * iterating.
     */
    @SerializedName("CustomerStatementCampaignInfoList")
    private List<StatementCampaignInfo> mCustomerStatementCampaignInfoList;

    /**
     * The three amounts are separate keys, so any of them can be null while the others are set.
     */
    @SerializedName("MinStatementAmount")
    private Amount mMinStatementAmount;

    @SerializedName("TotalStatementAmount")
    private Amount mTotalStatementAmount;

    @SerializedName("CampaignStatementAmount")
    private Amount mCampaignStatementAmount;

    /**
     * Null when CampaignStatementAmount is missing from the reply.
     */
    public Amount getCampaignStatementAmount() {
        return mCampaignStatementAmount;
    }

    public void setCampaignStatementAmount(Amount mCampaignStatementAmount) {
        this.mCampaignStatementAmount = mCampaignStatementAmount;
    }

    public List<StatementCampaignInfo> getCustomerStatementCampaignInfoList() {
        return mCustomerStatementCampaignInfoList;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show here
     * too.
     */
    public void setCustomerStatementCampaignInfoList(List<StatementCampaignInfo> mCustomerStatementCampaignInfoList) {
        this.mCustomerStatementCampaignInfoList = mCustomerStatementCampaignInfoList;
    }

    public Amount getMinStatementAmount() {
        return mMinStatementAmount;
    }

    public void setMinStatementAmount(Amount mMinStatementAmount) {
        this.mMinStatementAmount = mMinStatementAmount;
    }

    public Amount getTotalStatementAmount() {
        return mTotalStatementAmount;
    }

    public void setTotalStatementAmount(Amount mTotalStatementAmount) {
        this.mTotalStatementAmount = mTotalStatementAmount;
    }
}
