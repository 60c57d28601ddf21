/*
 * Builds the request body for confirming an SSI payment order from an account, a subscriber
 * number, a payment type code and an optional card. SerializedName binds each field to its JSON
 * key, and the reply is typed as CompositionResponse<ConfirmSSIPaymentOrderResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmSSIPaymentOrderResponse;

import java.lang.reflect.Type;

public class ConfirmSSIPaymentOrderRequest extends CompositionRequest {

    /**
     * The fields have no accessors, so after construction they are reachable only by reflection,
     * as Gson serialization does.
     */
    @SerializedName("Account")
    private Account mAccount;
    @SerializedName("SubscriberNo")
    private String mSubscriberNo;
    @SerializedName("PaymentTypeCode")
    private int mPaymentTypeCode;
    @SerializedName("CreditCard")
    private Card mCreditCard;

    /**
     * This form leaves mCreditCard null, so Gson with default settings omits the CreditCard key
     * instead of writing null.
     */
    public ConfirmSSIPaymentOrderRequest(Account account, String subscriberNo, int paymentTypeCode) {

        mAccount = account;
        mSubscriberNo = subscriberNo;
        mPaymentTypeCode = paymentTypeCode;
    }

    public ConfirmSSIPaymentOrderRequest(Account account, String subscriberNo, int paymentTypeCode, Card creditCard) {

        mAccount = account;
        mSubscriberNo = subscriberNo;
        mPaymentTypeCode = paymentTypeCode;
        mCreditCard = creditCard;
    }

    @Override
    public Type getResponseType() {

        // Subclassing TypeToken anonymously keeps the generic argument past erasure, so getType
        // returns the full parameterized CompositionResponse type.
        return new TypeToken<CompositionResponse<ConfirmSSIPaymentOrderResponse>>() {
        }.getType();
    }
}
