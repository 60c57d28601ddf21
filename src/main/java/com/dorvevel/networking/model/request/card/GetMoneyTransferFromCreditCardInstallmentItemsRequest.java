/*
 * Requests installment options for a money transfer from a credit card. The caller sets the card,
 * the amount and a process type, all of which Gson serializes under capitalized keys. The reply is
 * parsed as the same payload type used by the cash advance installment request, so both flows
 * share one response model.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CashAdvanceProcessTypeEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCashAdvanceInstallmentItemsResponse;

import java.lang.reflect.Type;

public class GetMoneyTransferFromCreditCardInstallmentItemsRequest extends CompositionRequest {
    @SerializedName("CreditCard")
    private Card creditCard;
    @SerializedName("CashAdvanceAmount")
    private Amount cashAdvanceAmount;

    /**
     * The enum value is written to JSON by Gson's enum handling, which uses the constant's name
     * unless that constant has its own SerializedName.
     */
    @SerializedName("ProcessType")
    private CashAdvanceProcessTypeEnum processType;


    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }

    public Amount getCashAdvanceAmount() {
        return cashAdvanceAmount;
    }

    public void setCashAdvanceAmount(Amount cashAdvanceAmount) {
        this.cashAdvanceAmount = cashAdvanceAmount;
    }

    public CashAdvanceProcessTypeEnum getProcessType() {
        return processType;
    }

    public void setProcessType(CashAdvanceProcessTypeEnum processType) {
        this.processType = processType;
    }

    @Override
    public Type getResponseType() {
        // The payload type here is GetCashAdvanceInstallmentItemsResponse. Changing that class
        // affects this request as well as GetCashAdvanceInstallmentItemsRequest.
        return new TypeToken<CompositionResponse<GetCashAdvanceInstallmentItemsResponse>>() {
        }.getType();
    }
}
