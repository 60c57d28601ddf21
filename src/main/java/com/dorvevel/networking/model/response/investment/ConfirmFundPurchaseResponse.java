package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;

/**
 * The backend's confirmation of a fund purchase: the transaction to execute, the shares and amount
 * it comes to, the price dates, and the declaration form to show first when asked.
 */
public class ConfirmFundPurchaseResponse implements Serializable {
    @SerializedName("TransactionId")
    private int mTransactionId;
    @SerializedName("Number")
    private int mNumber;
    @SerializedName("Amount")
    private Amount mAmount;
    @SerializedName("PriceValorDate")
    private Date mPriceValorDate;
    @SerializedName("PriceFinalDate")
    private Date mPriceFinalDate;
    @SerializedName("DeclarationForm")
    private String mDeclarationForm;
    @SerializedName("IsDeclarationFormDisplay")
    private boolean mIsDeclarationFormDisplay;
    @SerializedName("DeclarationFormVersion")
    private int mDeclarationFormVersion;

    public int getTransactionId() {
        return mTransactionId;
    }

    public int getNumber() {
        return mNumber;
    }

    public Amount getAmount() {
        return mAmount;
    }

    public Date getPriceValorDate() {
        return mPriceValorDate;
    }

    public Date getPriceFinalDate() {
        return mPriceFinalDate;
    }

    public String getDeclarationForm() {
        return mDeclarationForm;
    }

    public boolean isDeclarationFormDisplay() {
        return mIsDeclarationFormDisplay;
    }

    public int getDeclarationFormVersion() {
        return mDeclarationFormVersion;
    }
}
