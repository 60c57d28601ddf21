/*
 * Holds one fund order read from JSON by Gson: account, amount, customer number, the fund, a
 * purchase type, order execution and transaction dates, a process order number, share count,
 * transaction type and its display text. It has getters only, so the private fields are set solely
 * through reflection such as Gson's.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;

import java.util.Date;

public class FundOrderListItemModel {

    @SerializedName("Account")
    private Account account;
    @SerializedName("Amount")
    private Amount amount;
    @SerializedName("CustomerNo")
    private String customerNo;
    @SerializedName("FundModel")
    private Fund fundModel;
    /**
     * The field name is capitalized like its JSON key. getFundTefasBank returns it as a
     * FundPurchaseTypeEnum, which is null when the key is absent.
     */
    @SerializedName("FundTefasBank")
    private FundPurchaseTypeEnum FundTefasBank;
    @SerializedName("OrderExecutionDate")
    private Date orderExecutionDate;
    /**
     * long, so a missing ProcessOrderNo key reads back as 0.
     */
    @SerializedName("ProcessOrderNo")
    private long processOrderNo;
    @SerializedName("Share")
    private int share;
    @SerializedName("TransactionDate")
    private Date transactionDate;
    @SerializedName("TransactionType")
    private FundTransactionTypeEnum transactionType;
    /**
     * Display text sent beside the transactionType enum; nothing here keeps the two in step.
     */
    @SerializedName("TransactionTypeDisplayValue")
    private String transactionTypeDisplayValue;

    public Account getAccount() {
        return account;
    }

    public Amount getAmount() {
        return amount;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public Fund getFundModel() {
        return fundModel;
    }

    public FundPurchaseTypeEnum getFundTefasBank() {
        return FundTefasBank;
    }

    public Date getOrderExecutionDate() {
        return orderExecutionDate;
    }

    public long getProcessOrderNo() {
        return processOrderNo;
    }

    public int getShare() {
        return share;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public FundTransactionTypeEnum getTransactionType() {
        return transactionType;
    }

    public String getTransactionTypeDisplayValue() {
        return transactionTypeDisplayValue;
    }
}
