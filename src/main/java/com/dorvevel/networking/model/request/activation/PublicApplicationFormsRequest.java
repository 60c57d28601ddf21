/*
 * Asks for the public application forms and has no fields of its own, so only what
 * CompositionRequest carries is sent. The reply parses as a CompositionResponse wrapping a
 * PublicApplicationFormsResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.PublicApplicationFormsResponse;

import java.lang.reflect.Type;

public class PublicApplicationFormsRequest extends CompositionRequest {

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<PublicApplicationFormsResponse>>() {}.getType();
	}
}
