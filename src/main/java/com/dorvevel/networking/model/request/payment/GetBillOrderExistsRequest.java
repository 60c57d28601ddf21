/*
 * Checks whether a bill order exists for the given bill info, which is set through its setter. The
 * reply is typed as CompositionResponse<GetBillOrderExistsResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

import java.lang.reflect.Type;

public class GetBillOrderExistsRequest extends CompositionRequest {

    /**
     * This stays null until setBillInfo is called, and nothing here stops the request from being
     * sent with it unset.
     */
    @SerializedName("BillInfo")
    private BillInfoModel billInfo;

    public BillInfoModel getBillInfo() {

        return billInfo;
    }

    public void setBillInfo(BillInfoModel billInfo) {

        this.billInfo = billInfo;
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetBillOrderExistsResponse>>() {
        }.getType();
    }
}
