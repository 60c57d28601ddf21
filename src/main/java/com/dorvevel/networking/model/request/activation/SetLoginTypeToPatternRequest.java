/*
 * Switches the login type to pattern by sending the lock pattern, and names
 * SetLoginTypeToPatternResponse inside a CompositionResponse as the reply type.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.SetLoginTypeToPatternResponse;

import java.lang.reflect.Type;

public class SetLoginTypeToPatternRequest extends CompositionRequest {

	/**
	 * The Java field is lockPattern but the JSON key is ActivationPin; renaming the field leaves
	 * the wire key unchanged.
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
		return new TypeToken<CompositionResponse<SetLoginTypeToPatternResponse>>() {}.getType();
	}

}
