/*
 * Carries the step that executes a virtual card operation, identified by a transaction id. The
 * method type is kept beside it in memory, and it is not serialized.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.VirtualCardOperationExecuteResponse;

import java.lang.reflect.Type;

public class VirtualCardOperationExecuteRequest extends CompositionRequest {

    /**
     * Because the field is transient, Gson does not send it, and it only holds the method type for
     * the caller to read.
     */
    private transient VirtualCardMethodType methodType;
    /**
     * Because this is a primitive int, the value defaults to 0 and is serialized even when
     * setTransactionId has not been called.
     */
    @SerializedName("TransactionId")
    private int transactionId;

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * This returns the value stored by setMethodType, or null if that setter was never called.
     */
    public VirtualCardMethodType getMethodType() {
        return methodType;
    }

    public void setMethodType(VirtualCardMethodType methodType) {
        this.methodType = methodType;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<VirtualCardOperationExecuteResponse>>() {
        }.getType();
    }
}
