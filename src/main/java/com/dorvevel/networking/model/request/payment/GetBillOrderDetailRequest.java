/*
 * Asks for the detail of one bill order, identified by the push order ID passed to the only
 * constructor, and types the reply as CompositionResponse<GetBillOrderDetailResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderDetailResponse;

import java.lang.reflect.Type;

public class GetBillOrderDetailRequest extends CompositionRequest {

    /**
     * There is no setter or getter, so the ID is fixed once the object is built; a null argument
     * is stored as it is.
     */
    @SerializedName("PushOrderID")
    private String mPushOrderID;

    public GetBillOrderDetailRequest(String pushOrderID) {

        mPushOrderID = pushOrderID;
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetBillOrderDetailResponse>>() {
        }.getType();
    }
}
