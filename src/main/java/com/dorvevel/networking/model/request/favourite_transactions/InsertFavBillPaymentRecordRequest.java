/*
 * Declares no fields, so only base-request data is sent. getResponseType fixes the reply as
 * CompositionResponse<InsertFavBillPaymentRecordResponse>.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.InsertFavBillPaymentRecordResponse;

import java.lang.reflect.Type;

public class InsertFavBillPaymentRecordRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertFavBillPaymentRecordResponse>>() {
        }.getType();
    }
}
