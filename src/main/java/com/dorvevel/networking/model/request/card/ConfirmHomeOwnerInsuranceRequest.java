/*
 * Models the JSON body for confirming a card-paid home owner insurance step. Callers fill the four
 * fields through setters, and Gson writes each one under its @SerializedName key. getResponseType
 * tells the request layer which generic reply type the answer is parsed into. Beyond plain field
 * access the class has no logic.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmHomeOwnerInsuranceResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Karteli Ev Sahibi Sigorta Onay İşlemleri sürecini simüle eden istek modeli.
 */
public class ConfirmHomeOwnerInsuranceRequest extends CompositionRequest implements Serializable {


    /**
     * The wire key is spelled InstalmentInfo with one l while the field name has two; only the
     * annotation decides the JSON name, so editing it changes the key the server receives.
     */
    @SerializedName("InstalmentInfo")
    private String installmentInfo;
    @SerializedName("PlanPriceCode")
    private String planPriceCode;
    @SerializedName("CreditCard")
    private Card creditCard;
    /**
     * This is a primitive long, so an unset reference number is sent as 0 rather than omitted.
     */
    @SerializedName("ReferenceNo")
    private long referenceNo;

    public String getInstallmentInfo() {
        return installmentInfo;
    }

    public void setInstallmentInfo(String installmentInfoId) {
        this.installmentInfo = installmentInfoId;
    }

    public String getPlanPriceCode() {
        return planPriceCode;
    }

    public void setPlanPriceCode(String planPriceCode) {
        this.planPriceCode = planPriceCode;
    }

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }


    public long getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(long referenceNo) {
        this.referenceNo = referenceNo;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the nested generic argument that erasure would
        // drop from a class literal, so the reply can be read as a CompositionResponse wrapping a
        // ConfirmHomeOwnerInsuranceResponse.
        return new TypeToken<CompositionResponse<ConfirmHomeOwnerInsuranceResponse>>() {
        }.getType();
    }
}
