/*
 * Carries the details of a virtual card operation that the server is asked to confirm. The fields
 * are write-only through their setters, and Gson serializes them as the card, limit, validity
 * dates and two partner values. The method type is held only in memory, and the caller can read it
 * back through its getter.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.common.VirtualCardType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.VirtualCardOperationConfirmResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class VirtualCardOperationConfirmRequest extends CompositionRequest {

    /**
     * The transient modifier makes Gson skip this field, so the method type is never sent to the
     * server and is available only through getMethodType.
     */
    private transient VirtualCardMethodType methodType;
    @SerializedName("Card")
    private Card virtualCard;
    @SerializedName("Limit")
    private Amount limit;
    /**
     * Gson formats Date values according to how the Gson instance that serializes this request is
     * configured, and that choice also applies to EndDate.
     */
    @SerializedName("StartDate")
    private Date startDate;
    @SerializedName("EndDate")
    private Date endDate;
    /**
     * Both NewPartnerId and PartnerId use the VirtualCardType enum, and each is sent under its own
     * key.
     */
    @SerializedName("NewPartnerId")
    private VirtualCardType newPartnerId;
    @SerializedName("PartnerId")
    private VirtualCardType partnerId;

    public void setVirtualCard(Card virtualCard) {
        this.virtualCard = virtualCard;
    }

    public void setLimit(Amount limit) {
        this.limit = limit;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setMethodType(VirtualCardMethodType methodType) {
        this.methodType = methodType;
    }

    public void setNewPartnerId(VirtualCardType newPartnerId) {
        this.newPartnerId = newPartnerId;
    }

    public void setPartnerId(VirtualCardType partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * This is the only getter, and it lets code outside the request read the method type, which
     * never reaches the JSON.
     */
    public VirtualCardMethodType getMethodType() {
        return methodType;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<VirtualCardOperationConfirmResponse>>() {
        }.getType();
    }
}
