/*
 * Carries a single pin under the Pin key and names PinActivationResponse inside a
 * CompositionResponse as the reply type; a pin left unset stays null.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.PinActivationResponse;

import java.lang.reflect.Type;

public class PinActivationRequest extends CompositionRequest {

	@SerializedName("Pin")
	private String mPin;

	public String getPin() {
		return mPin;
	}

	public void setPin(String pin) {
		mPin = pin;
	}

	@Override
	public Type getResponseType() {
		// The anonymous subclass keeps the generic argument after type erasure.
		return new TypeToken<CompositionResponse<PinActivationResponse>>() {
		}.getType();
	}
}
