/*
 * Holds the inputs for confirming a mobile top-up: a transaction id, the paying account or card,
 * the MobileInfo, the chosen package, the company record code, and a favourite flag. Values arrive
 * through setters, Gson writes them under the annotated keys, and the reply is typed as
 * CompositionResponse of ConfirmMobileTopUpResponse. It implements Serializable, which works only
 * if each referenced field type is serializable too.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.fat.MobileInfo;
import com.dorvevel.networking.model.fat.MobileTopUpCompanyRecordCode;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

public class ConfirmMobileTopUpRequest extends CompositionRequest implements Serializable {
    /**
     * A boxed Long can stay null when no transaction id has been assigned, unlike the primitive
     * favourite flag below.
     */
    @SerializedName("TransactionId")
    private Long transactionId;
    @SerializedName("FromAccount")
    private Account fromAccount;
    /**
     * The Java name says card, but the JSON key is "CreditCard", the same key the other payment
     * requests use for their Card field.
     */
    @SerializedName("CreditCard")
    private Card fromCard;
    @SerializedName("MobileInfo")
    private MobileInfo mobileInfo;
    @SerializedName("Package")
    private MobileTopUpPackage mPackage;
    @SerializedName("CompanyRecordCode")
    private MobileTopUpCompanyRecordCode companyRecordCode;

    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public Card getFromCard() {
        return fromCard;
    }

    public void setFromCard(Card fromCard) {
        this.fromCard = fromCard;
    }

    public MobileInfo getMobileInfo() {
        return mobileInfo;
    }

    public void setMobileInfo(MobileInfo mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    /**
     * These accessors follow the m-prefixed field name; the JSON key remains "Package".
     */
    public MobileTopUpPackage getmPackage() {
        return mPackage;
    }

    public void setmPackage(MobileTopUpPackage mPackage) {
        this.mPackage = mPackage;
    }

    public MobileTopUpCompanyRecordCode getCompanyRecordCode() {
        return companyRecordCode;
    }

    public void setCompanyRecordCode(MobileTopUpCompanyRecordCode companyRecordCode) {
        this.companyRecordCode = companyRecordCode;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmMobileTopUpResponse>>() {
        }.getType();
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
    }
}
