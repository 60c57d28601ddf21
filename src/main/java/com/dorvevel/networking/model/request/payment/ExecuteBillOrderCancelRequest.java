/*
 * Sends a bill order cancellation that pairs bill info with a cancel reason under the BillInfo and
 * CancelReason keys, and types the reply as CompositionResponse<ExecuteBillOrderCancelResponse>.
 * It extends BaseApprovalExecuteRequest instead of CompositionRequest.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

import java.lang.reflect.Type;

public class ExecuteBillOrderCancelRequest extends BaseApprovalExecuteRequest {

    @SerializedName("BillInfo")
    private BillInfoModel billInfo;

    /**
     * The cancel reason is a plain String, so nothing here ties it to a fixed set of values; it is
     * sent as given.
     */
    @SerializedName("CancelReason")
    private String cancelReason;

    public BillInfoModel getBillInfo() {

        return billInfo;
    }

    public void setBillInfo(BillInfoModel billInfo) {

        this.billInfo = billInfo;
    }

    public String getCancelReason() {

        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {

        this.cancelReason = cancelReason;
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<ExecuteBillOrderCancelResponse>>() {
        }.getType();
    }
}
