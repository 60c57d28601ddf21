/*
 * Request body for cancelling a regular transfer order: it adds the order number, sent under
 * "OrderNumber", to whatever BaseApprovalExecuteRequest already carries. It also names the Type
 * used to read the reply.
 */
package com.dorvevel.networking.model.request.regular_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.regular_transfer.ExecuteRegularTransferCancelResponse;

import java.lang.reflect.Type;

public class ExecuteRegularTransferCancelRequest extends BaseApprovalExecuteRequest{

    @SerializedName("OrderNumber")
    private String mOrderNumber;

    public ExecuteRegularTransferCancelRequest() {
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // Gson can build CompositionResponse<ExecuteRegularTransferCancelResponse>.
        return new TypeToken<CompositionResponse<ExecuteRegularTransferCancelResponse>>() {}.getType();
    }
}
