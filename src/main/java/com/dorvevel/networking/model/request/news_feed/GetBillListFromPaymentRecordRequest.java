/*
 * Sends a bill lookup built from an account, a card, a bill number, a payment code and a
 * subscriber number, and names CompositionResponse<GetBillListFromPaymentRecordResponse> as its
 * reply type. Each field is independent and set through its own setter; nothing here checks which
 * combination is filled.
 */
package com.dorvevel.networking.model.request.news_feed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.news_feed.GetBillListFromPaymentRecordResponse;

import java.lang.reflect.Type;

public class GetBillListFromPaymentRecordRequest extends CompositionRequest {

    /**
     * Account and Card are separate fields and nothing forces a choice between them; with Gson's
     * defaults whichever is null is omitted, so setting both sends both.
     */
    @SerializedName("Account")
    private Account account;

    @SerializedName("BillNo")
    private String billNo;

    @SerializedName("Card")
    private Card card;

    /**
     * Primitive int: a payment code that is never set is sent as 0, not omitted like the null
     * fields.
     */
    @SerializedName("PaymentCode")
    private int paymentCode;

    @SerializedName("SubscriberNo")
    private String subscriberNo;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public int getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(int paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getSubscriberNo() {
        return subscriberNo;
    }

    public void setSubscriberNo(String subscriberNo) {
        this.subscriberNo = subscriberNo;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetBillListFromPaymentRecordResponse>>(){}.getType();
    }
}
