/*
 * Carries the reply to a currency-buy confirmation: source and destination Amount objects, the
 * rate between them and a transaction id, each read from the JSON key in its @SerializedName. Gson
 * sets the fields directly, and the setters let other code build or change an instance by hand.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class ConfirmFxBuyResponse {

    @SerializedName("SourceAmount")
    private Amount sourceAmount;

    @SerializedName("DestinationAmount")
    private Amount destinationAmount;

    @SerializedName("ExchangeRate")
    private double exchangeRate;

    /**
     * Stored as a double, so a JSON integer id is read as a floating-point value, and a missing
     * key gives 0.0.
     */
    @SerializedName("TransactionId")
    private double transactionId;

    public Amount getSourceAmount() {
        return sourceAmount;
    }

    public void setSourceAmount(Amount sourceAmount) {
        this.sourceAmount = sourceAmount;
    }

    public Amount getDestinationAmount() {
        return destinationAmount;
    }

    public void setDestinationAmount(Amount destinationAmount) {
        this.destinationAmount = destinationAmount;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(double transactionId) {
        this.transactionId = transactionId;
    }
}
