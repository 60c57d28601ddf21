/*
 * Holds the single Amount decoded from the "ContributionAmount" key; with no setter, only
 * deserialization sets it, and it stays null if the key is missing.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class GetBesContributionAmountFromPolicyNoResponse {

    @SerializedName("ContributionAmount")
    private Amount mContributionAmount;
    public Amount getContributionAmount(){
        return mContributionAmount;
    }
}
