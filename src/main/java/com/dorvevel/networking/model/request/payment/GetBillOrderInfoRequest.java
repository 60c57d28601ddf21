/*
 * Fetches bill order info by push order ID and types the reply as
 * CompositionResponse<GetBillOrderInfoResponse>. The ID is set through a setter here, unlike the
 * constructor-only GetBillOrderDetailRequest.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderInfoResponse;

import java.lang.reflect.Type;

public class GetBillOrderInfoRequest extends CompositionRequest {

    /**
     * The field pushOrderId and its key differ in case; SerializedName decides the key, so it is
     * sent as PushOrderID.
     */
    @SerializedName("PushOrderID")
    private String pushOrderId;

    public String getPushOrderId() {

        return pushOrderId;
    }

    public void setPushOrderId(String pushOrderId) {

        this.pushOrderId = pushOrderId;
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetBillOrderInfoResponse>>() {
        }.getType();
    }
}
