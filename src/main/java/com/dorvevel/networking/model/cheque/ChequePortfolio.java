/*
 * Summarizes cheques of one type, combining per-state counts, money totals and the related cheque
 * book, all read from JSON by Gson through @SerializedName keys. Only getters are present, so
 * values come from deserialization and the object is read-only to its callers. Count fields
 * default to 0 and object fields to null when their keys are absent. It implements Serializable,
 * so the nested ChequeBook and Amount values take part in Java serialization too.
 */
package com.dorvevel.networking.model.cheque;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;

public class ChequePortfolio implements Serializable {
    /**
     * Gson's default enum handling resolves the Type value by constant name; a name that matches
     * no ChequeTypeEnum constant yields null.
     */
    @SerializedName(value = "Type")
    private ChequeTypeEnum type;

    @SerializedName(value = "PaidChequeCount")
    private int paidChequeCount;

    @SerializedName(value = "MissingChequeCount")
    private int missingChequeCount;

    @SerializedName(value = "BlockedChequeCount")
    private int blockedChequeCount;

    @SerializedName(value = "ProcessedCount")
    private int processedCount;

    @SerializedName(value = "InPortfolioCount")
    private int inPortfolioCount;

    @SerializedName(value = "UnpaidChequeCount")
    private int unpaidChequeCount;

    @SerializedName(value = "ExchangeCount")
    private int exchangeCount;

    @SerializedName(value = "UnusedChequeCount")
    private int unusedChequeCount;

    /**
     * Nested object parsed with its own key mappings; null when the response has no ChequeBook
     * key.
     */
    @SerializedName(value = "ChequeBook")
    private ChequeBook chequeBook;

    /**
     * Stored as sent; nothing here checks it against the per-state counts.
     */
    @SerializedName(value = "ChequeCount")
    private int chequeCount;

    @SerializedName(value = "InPortfolioAmount")
    private Amount inPortfolioAmount;

    @SerializedName(value = "TotalAmount")
    private Amount totalAmount;

    @SerializedName(value = "ExchangeAmount")
    private Amount exchangeAmount;

    @SerializedName(value = "ProcessedAmount")
    private Amount processedAmount;

    /**
     * Text sent alongside type for display, kept separately, so it need not match the enum
     * constant's name.
     */
    @SerializedName(value = "TypeDisplayValue")
    private String typeDisplayValue;

    public Amount getExchangeAmount() {
        return exchangeAmount;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public Amount getInPortfolioAmount() {
        return inPortfolioAmount;
    }

    public int getInPortfolioCount() {
        return inPortfolioCount;
    }

    public Amount getProcessedAmount() {
        return processedAmount;
    }

    public int getProcessedCount() {
        return processedCount;
    }

    /**
     * Returns the stored reference; null when TotalAmount was absent.
     */
    public Amount getTotalAmount() {
        return totalAmount;
    }

    /**
     * May be null either because Type was missing or because its value named no known constant.
     */
    public ChequeTypeEnum getType() {
        return type;
    }

    public int getBlockedChequeCount() {
        return blockedChequeCount;
    }

    public ChequeBook getChequeBook() {
        return chequeBook;
    }

    public int getChequeCount() {
        return chequeCount;
    }

    public int getMissingChequeCount() {
        return missingChequeCount;
    }

    public int getPaidChequeCount() {
        return paidChequeCount;
    }

    public int getUnpaidChequeCount() {
        return unpaidChequeCount;
    }

    public int getUnusedChequeCount() {
        return unusedChequeCount;
    }

    public String getTypeDisplayValue() {
        return typeDisplayValue;
    }


}
