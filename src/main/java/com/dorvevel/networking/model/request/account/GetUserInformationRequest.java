/*
 * Request with no fields of its own; getResponseType tells the parser to read the reply as a
 * CompositionResponse holding GetUserInformationResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetUserInformationResponse;

import java.lang.reflect.Type;

/**
 * Model class to make "GetUserInformation" request.
 *
 */
public class GetUserInformationRequest extends CompositionRequest {

	@Override
	public Type getResponseType() {
		// The anonymous subclass keeps the generic payload type at runtime.
		return new TypeToken<CompositionResponse<GetUserInformationResponse>>() {
		}.getType();
	}
}
