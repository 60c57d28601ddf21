/*
 * Carries the card and the chosen instalment plan for confirming an instalment cash withdrawal.
 * Both fields have setters but no getters, so the request can be filled but not read back; Gson
 * reads the private fields directly when serializing.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.mbr.InstallmentList;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmInstallmentCashResponse;

import java.lang.reflect.Type;

/**
 * Taksitli nakit onay istek modeli
 */
public class ConfirmInstallmentCashRequest extends CompositionRequest {

    @SerializedName("CreditCard")
    private Card mCard;
    /**
     * This is serialized under the key TransactionInstallment; under Gson's default settings, a
     * field left null is omitted from the body.
     */
    @SerializedName("TransactionInstallment")
    private InstallmentList mTransactionInstallment;

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    public void setTransactionInstallment(InstallmentList mTransactionInstallment) {
        this.mTransactionInstallment = mTransactionInstallment;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmInstallmentCashResponse>>() {
        }.getType();
    }
}
