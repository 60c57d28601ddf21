package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.fon.Fund;
import com.dorvevel.networking.model.fon.FundTransactionKindEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ConfirmFundPurchaseResponse;

import java.lang.reflect.Type;

/**
 * A fund purchase sent for confirmation: the debited account, the fund, the amount or share count
 * and which of the two the user entered.
 */
public class ConfirmFundPurchaseRequest extends CompositionRequest {
    @SerializedName("Account")
    private final Account mAccount;
    @SerializedName("Fund")
    private final Fund mFund;
    @SerializedName("Amount")
    private final Amount mAmount;
    @SerializedName("TransactionKind")
    private final FundTransactionKindEnum mTransactionKind;
    @SerializedName("Number")
    private final int mNumber;

    public ConfirmFundPurchaseRequest(Account account, Fund fund, Amount amount, FundTransactionKindEnum transactionKind, int number) {
        this.mAccount = account;
        this.mFund = fund;
        this.mAmount = amount;
        this.mTransactionKind = transactionKind;
        this.mNumber = number;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmFundPurchaseResponse>>() {
        }.getType();
    }
}
