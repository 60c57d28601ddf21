/*
 * Decoded reply with a total balance as an Amount and a count as an int.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class UpdateAccountSettingsResponse {

    @SerializedName("TotalBalance")
    private Amount totalBalance;

    /**
     * Gson rejects a non-integer number such as 2.5 here with JsonSyntaxException; a missing key
     * leaves 0.
     */
    @SerializedName("TotalCount")
    private int totalCount;


    public Amount getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Amount totalBalance) {
        this.totalBalance = totalBalance;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
