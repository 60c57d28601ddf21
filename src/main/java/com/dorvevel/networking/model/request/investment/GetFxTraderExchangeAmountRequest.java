/*
 * Collects the inputs of a foreign-exchange amount calculation: source and target accounts, a base
 * amount, buy and sell amounts, a freeze flag, and several parities, rates and categories. Every
 * field has a getter, a setter and a Gson key, and the reply is read as
 * CompositionResponse<GetFxTraderExchangeAmountResponse>. Nothing here computes or checks values;
 * the object is filled by setters and serialized as it stands.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderExchangeAmountResponse;

import java.lang.reflect.Type;

public class GetFxTraderExchangeAmountRequest extends CompositionRequest {

    /**
     * Reference fields such as the accounts and amounts stay null until they are set.
     */
    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("ToAccount")
    private Account toAccount;

    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("BuyAmount")
    private Amount buyAmount;

    @SerializedName("SellAmount")
    private Amount sellAmount;

    /**
     * The primitive fields, this flag included, always serialize with a value: false or 0.0 when
     * never set, so an unset rate cannot be told apart from a real zero.
     */
    @SerializedName("IsFreeze")
    private boolean isFreeze;

    @SerializedName("CostParity")
    private double costParity;

    @SerializedName("ReferenceParity")
    private double referenceParity;

    @SerializedName("BuyingCostRate")
    private double buyingCostRate;

    @SerializedName("BuyingReferenceRate")
    private double buyingReferenceRate;

    @SerializedName("SellingReferenceRate")
    private double sellingReferenceRate;

    /**
     * Category values are held as doubles, and Gson writes them in decimal form, so a category of
     * 3 is sent as 3.0.
     */
    @SerializedName("CustomerCategory")
    private double customerCategory;

    @SerializedName("LimitCategory")
    private double limitCategory;

    public GetFxTraderExchangeAmountRequest() {

    }

    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public Account getToAccount() {
        return toAccount;
    }

    public void setToAccount(Account toAccount) {
        this.toAccount = toAccount;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public double getCostParity() {
        return costParity;
    }

    public void setCostParity(double costParity) {
        this.costParity = costParity;
    }

    public double getReferenceParity() {
        return referenceParity;
    }

    public void setReferenceParity(double referenceParity) {
        this.referenceParity = referenceParity;
    }

    public double getBuyingCostRate() {
        return buyingCostRate;
    }

    public void setBuyingCostRate(double buyingCostRate) {
        this.buyingCostRate = buyingCostRate;
    }

    public double getBuyingReferenceRate() {
        return buyingReferenceRate;
    }

    public void setBuyingReferenceRate(double buyingReferenceRate) {
        this.buyingReferenceRate = buyingReferenceRate;
    }

    public double getSellingReferenceRate() {
        return sellingReferenceRate;
    }

    public void setSellingReferenceRate(double sellingReferenceRate) {
        this.sellingReferenceRate = sellingReferenceRate;
    }

    public double getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(double customerCategory) {
        this.customerCategory = customerCategory;
    }

    public double getLimitCategory() {
        return limitCategory;
    }

    public void setLimitCategory(double limitCategory) {
        this.limitCategory = limitCategory;
    }

    @Override
    public Type getResponseType() {
        // A new TypeToken is built on each call, and the returned Type is the full parameterized
        // reply type.
        return new TypeToken<CompositionResponse<GetFxTraderExchangeAmountResponse>>() {
        }.getType();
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

    /**
     * The getter takes the name isFreeze, matching the field, while the setter drops the prefix
     * and is called setFreeze.
     */
    public boolean isFreeze() {
        return isFreeze;
    }

    /**
     * Assigns without this because the parameter is named freeze, not isFreeze, so it does not
     * shadow the field.
     */
    public void setFreeze(boolean freeze) {
        isFreeze = freeze;
    }
}
