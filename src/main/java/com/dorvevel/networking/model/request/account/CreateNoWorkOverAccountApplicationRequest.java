/*
 * Approval-carrying request that sends a transaction id and fills the inherited ApprovalResources
 * through its constructor. The reply is expected as a composition response wrapping
 * CreateNoWorkOverAccountApplicationResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class CreateNoWorkOverAccountApplicationRequest extends BaseApprovalExecuteRequest {

    @SerializedName( "TransactionId" )
    private int mTransactionId;

    public CreateNoWorkOverAccountApplicationRequest( int transactionId, String approvalResource ) {
        mTransactionId = transactionId;
        // Goes through the inherited setter because the base class keeps its field private.
        setApprovalResources( approvalResource );
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CreateNoWorkOverAccountApplicationResponse>>() {
        }.getType();
    }
}
