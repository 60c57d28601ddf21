/*
 * Holds the mutable body for confirming a traffic fine payment. It has no constructor that takes
 * arguments, so callers fill it through setters before it is sent. SerializedName ties each
 * private field to its JSON key, so Java field names can change without altering the wire format.
 * getResponseType names CompositionResponse<ConfirmTrafficFinePaymentResponse> as the type the
 * reply is read into.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.TaxOffice;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;
import com.dorvevel.networking.model.vrg.PlateNo;
import com.dorvevel.networking.model.vrg.TrafficFineOnlinePaymentRequest;
import com.dorvevel.networking.model.vrg.TrafficFineQueryType;

import java.lang.reflect.Type;

public class ConfirmTrafficFinePaymentRequest extends CompositionRequest {

    @SerializedName("Account")
    private Account account;

    /**
     * This is a primitive boolean, so IsRecordedTransfer defaults to false and is always written.
     * The object fields, by contrast, stay null until their setters are called.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("OnlinePayment")
    private TrafficFineOnlinePaymentRequest onlinePayment;

    /**
     * The period year is kept as a String, so no format or range check happens here and the value
     * goes out exactly as given.
     */
    @SerializedName("PeriodYear")
    private String periodYear;

    @SerializedName("PlateNo")
    private PlateNo plateNo;

    /**
     * Nothing in this class checks that the fields that are set match the chosen query type. With
     * default Gson settings, any field that is non-null is written under its key.
     */
    @SerializedName("QueryType")
    private TrafficFineQueryType queryType;

    @SerializedName("RecordName")
    private String recordName;

    @SerializedName("TaxOffice")
    private TaxOffice taxOffice;

    /**
     * CreditCard is independent of Account; nothing here requires either one or prevents setting
     * both.
     */
    @SerializedName("CreditCard")
    private Card creditCard;

    public Account getAccount() {

        return account;
    }

    public void setAccount(Account account) {

        this.account = account;
    }

    public boolean isRecordedTransfer() {

        return isRecordedTransfer;
    }

    /**
     * Gson reads the field and not the accessors, so the setter's name has no effect on the
     * IsRecordedTransfer key.
     */
    public void setIsRecordedTransfer(boolean isRecordedTransfer) {

        this.isRecordedTransfer = isRecordedTransfer;
    }

    public TrafficFineOnlinePaymentRequest getOnlinePayment() {

        return onlinePayment;
    }

    public void setOnlinePayment(TrafficFineOnlinePaymentRequest onlinePayment) {

        this.onlinePayment = onlinePayment;
    }

    public String getPeriodYear() {

        return periodYear;
    }

    public void setPeriodYear(String periodYear) {

        this.periodYear = periodYear;
    }

    public PlateNo getPlateNo() {

        return plateNo;
    }

    public void setPlateNo(PlateNo plateNo) {

        this.plateNo = plateNo;
    }

    public TrafficFineQueryType getQueryType() {

        return queryType;
    }

    public void setQueryType(TrafficFineQueryType queryType) {

        this.queryType = queryType;
    }

    public String getRecordName() {

        return recordName;
    }

    public void setRecordName(String recordName) {

        this.recordName = recordName;
    }

    public TaxOffice getTaxOffice() {

        return taxOffice;
    }

    public void setTaxOffice(TaxOffice taxOffice) {

        this.taxOffice = taxOffice;
    }

    public Card getCreditCard() {

        return creditCard;
    }

    public void setCreditCard(Card creditCard) {

        this.creditCard = creditCard;
    }

    @Override
    public Type getResponseType() {

        // Returns CompositionResponse<ConfirmTrafficFinePaymentResponse> as a reflective Type,
        // building a new anonymous TypeToken on each call.
        return new TypeToken<CompositionResponse<ConfirmTrafficFinePaymentResponse>>() {
        }.getType();
    }
}
