/*
 * Updates the stored lock pattern, sending it under the ActivationPin key just as
 * SetLoginTypeToPatternRequest does. It names UpdatePatternPinResponse inside a
 * CompositionResponse as the reply type.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.UpdatePatternPinResponse;

import java.lang.reflect.Type;

public class UpdatePatternPinRequest extends CompositionRequest {

	/**
	 * The field name and the JSON key differ; only the annotation decides the key.
	 */
	@SerializedName("ActivationPin")
	private String lockPattern;

	public String getLockPattern() {
		return this.lockPattern;
	}

	public void setLockPattern(String lockPattern) {
		this.lockPattern = lockPattern;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<UpdatePatternPinResponse>>() {}.getType();
	}

}
