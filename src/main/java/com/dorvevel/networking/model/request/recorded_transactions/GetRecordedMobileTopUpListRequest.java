/*
 * Asks for the saved mobile top-up records; it sends no fields of its own and reads the reply as
 * CompositionResponse of GetRecordedMobileTopUpListResponse.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse;

import java.lang.reflect.Type;

public class GetRecordedMobileTopUpListRequest extends CompositionRequest {
    // region Methods

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetRecordedMobileTopUpListResponse>>() {
        }.getType();
    }

    // endregion
}
