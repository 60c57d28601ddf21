/*
 * Requests a spending map for one date range. The range is the only body field and is sent under
 * the key DateRange. getResponseType returns CompositionResponse wrapping
 * GetAccountStatementSpendingMapResponse.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetAccountStatementSpendingMapResponse;

import java.lang.reflect.Type;

public class GetAccountStatementSpendingMapRequest extends CompositionRequest {

    @SerializedName("DateRange")
    private DateRange dateRange;

    @Override
    public Type getResponseType() {
        // The type is captured through an anonymous TypeToken subclass so that the generic
        // argument survives erasure at runtime.
        return new TypeToken<CompositionResponse<GetAccountStatementSpendingMapResponse>>() {
        }.getType();
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }
}
