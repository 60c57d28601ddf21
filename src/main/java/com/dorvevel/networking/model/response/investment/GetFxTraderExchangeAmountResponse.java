/*
 * Carries a transaction id with the buy and sell Amount objects for an fx trader exchange, parsed
 * by Gson under the empty chart base type. Unlike the current-rate response, every field here has
 * a setter.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;

public class GetFxTraderExchangeAmountResponse extends GetFxTraderChartBaseResponse implements Serializable {

    /**
     * An int read from TransactionId; 0 means either the key was absent or the server sent zero.
     */
    @SerializedName("TransactionId")
    private int transactionId;

    @SerializedName("BuyAmount")
    private Amount buyAmount;

    @SerializedName("SellAmount")
    private Amount sellAmount;

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public Amount getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(Amount buyAmount) {
        this.buyAmount = buyAmount;
    }

    public Amount getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(Amount sellAmount) {
        this.sellAmount = sellAmount;
    }
}
