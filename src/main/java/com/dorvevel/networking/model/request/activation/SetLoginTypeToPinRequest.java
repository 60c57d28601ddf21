/*
 * Switches the login type to pin with no fields of its own. It only declares
 * SetLoginTypeToPinResponse inside a CompositionResponse as the reply type.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.SetLoginTypeToPinResponse;

import java.lang.reflect.Type;

public class SetLoginTypeToPinRequest extends CompositionRequest {

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<SetLoginTypeToPinResponse>>() {
		}.getType();
	}
}
