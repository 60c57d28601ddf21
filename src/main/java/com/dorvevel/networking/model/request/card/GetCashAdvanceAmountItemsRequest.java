/*
 * Declares a request that sends no fields of its own and only names the generic response type to
 * parse the reply into.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCashAdvanceAmountItemsResponse;

import java.lang.reflect.Type;

public class GetCashAdvanceAmountItemsRequest extends CompositionRequest {

	@Override
	public Type getResponseType() {
		// Uses the same TypeToken pattern as the other requests to keep the generic payload type
		// at runtime.
		return new TypeToken<CompositionResponse<GetCashAdvanceAmountItemsResponse>>() {
		}.getType();
	}
}
