/*
 * Holds one entry of a fund list as Gson reads it: the fund itself, the customer, current and
 * available share counts, available and total amounts, the number of sale orders and the price
 * date. Callers reach fund details such as isLiquid through getFund.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Customer;

import java.io.Serializable;
import java.util.Date;

public class FundListItem implements Serializable {

    @SerializedName("AvailableAmount")
    private Amount availableAmount;
    /**
     * Both share counts are int and default to 0 when absent; nothing here ties them to the
     * amounts.
     */
    @SerializedName("AvailableShares")
    private int availableShares;
    @SerializedName("CurrentShares")
    private int currentShares;
    @SerializedName("Customer")
    private Customer customer;
    /**
     * The nested Fund is decoded in full, so its accessors work on it, but it is null when the key
     * is absent.
     */
    @SerializedName("Fund")
    private Fund fund;
    /**
     * Bound to the JSON key NumberOfSaleOrders, while the field and its accessors say SalesOrders.
     * The annotation, not the field name, decides what Gson reads.
     */
    @SerializedName("NumberOfSaleOrders")
    private int numberOfSalesOrders;
    @SerializedName("PriceDate")
    private Date priceDate;
    @SerializedName("TotalAmount")
    private Amount totalAmount;

    public Amount getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(Amount availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getAvailableShares() {
        return availableShares;
    }

    public void setAvailableShares(int availableShares) {
        this.availableShares = availableShares;
    }

    public int getCurrentShares() {
        return currentShares;
    }

    public void setCurrentShares(int currentShares) {
        this.currentShares = currentShares;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Fund getFund() {
        return fund;
    }

    public void setFund(Fund fund) {
        this.fund = fund;
    }

    public int getNumberOfSalesOrders() {
        return numberOfSalesOrders;
    }

    public void setNumberOfSalesOrders(int numberOfSalesOrders) {
        this.numberOfSalesOrders = numberOfSalesOrders;
    }

    public Date getPriceDate() {
        return priceDate;
    }

    public void setPriceDate(Date priceDate) {
        this.priceDate = priceDate;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }
}
