/*
 * Request that sends a TransactionType under the key TransactionName and expects a composition
 * response wrapping GetAccountListResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;

import java.lang.reflect.Type;

public class GetAccountListRequest extends CompositionRequest {

    /**
     * An enum-typed field, which Gson writes by constant name unless a constant declares its own
     * SerializedName. A null value is left out under default settings.
     */
    @SerializedName( "TransactionName" )
    private TransactionType transactionName;

    public TransactionType getTransactionName() {
        return transactionName;
    }

    public void setTransactionName( TransactionType transactionName ) {
        this.transactionName = transactionName;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetAccountListResponse>>(){}.getType();
    }

}
