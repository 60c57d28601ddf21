/*
 * Wraps one Amount read from "TotalBalance"; it stays null when the reply omits that key, so check
 * it before use.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class GetVisibleAccountsTotalBalanceResponse {

    @SerializedName("TotalBalance")
    private Amount totalBalance;


    public Amount getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Amount totalBalance) {
        this.totalBalance = totalBalance;
    }
}
