/*
 * Carries card payment figures: total, minimum payment, current balance and future balance, each
 * an Amount. It extends CompositionResponse, so shared response fields are inherited. All four
 * values are read-only after Gson parses them.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.response.CompositionResponse;

public class CardPaymentBalanceResponse extends CompositionResponse{
    @SerializedName("TotalAmount")
    private Amount totalAmount;
    @SerializedName("MinimumPaymentAmount")
    private Amount minimumPaymentAmount;
    @SerializedName("CurrentBalance")
    private Amount currentBalance;
    @SerializedName("FutureBalance")
    private Amount futureBalance;

    /**
     * Null if the TotalAmount key is missing; callers must check before formatting it.
     */
    public Amount getTotalAmount() {
        return totalAmount;
    }

    public Amount getMinimumPaymentAmount() {
        return minimumPaymentAmount;
    }

    /**
     * Current and future balances are separate keys; one can be present while the other is absent.
     */
    public Amount getCurrentBalance() {
        return currentBalance;
    }

    public Amount getFutureBalance() {
        return futureBalance;
    }
}
