/*
 * Pre-registration request keyed by Tckn that adds the Tckn and IsRememberMeChecked keys to what
 * PreRegisterBaseRequest serializes. It overrides the reply type to a PreRegisterWithTcknResponse
 * inside a CompositionResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.PreRegisterWithTcknResponse;

import java.lang.reflect.Type;

public class PreRegisterWithTcknRequest extends PreRegisterBaseRequest {

	@SerializedName("Tckn")
	private String tckn;

	/**
	 * This is a primitive boolean, so an unset remember-me flag goes out as false rather than
	 * being left out.
	 */
	@SerializedName("IsRememberMeChecked")
	private boolean rememberMeChecked;

	public boolean isRememberMeChecked() {
		return rememberMeChecked;
	}

	public void setRememberMeChecked(boolean rememberMeChecked) {
		this.rememberMeChecked = rememberMeChecked;
	}

	public String getTckn() {
		return tckn;
	}

	public void setTckn(String tckn) {
		this.tckn = tckn;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<PreRegisterWithTcknResponse>>() {}.getType();
	}
}
