/*
 * Pre-registration request keyed by a user id instead of a Tckn, adding the UserId and
 * IsRememberMeChecked keys to what PreRegisterBaseRequest serializes. It names
 * PreRegisterWithUserResponse inside a CompositionResponse as the reply type.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.PreRegisterWithUserResponse;

import java.lang.reflect.Type;

public class PreRegisterWithUserRequest extends PreRegisterBaseRequest {

	/**
	 * This is a String field, so it stays null until setUserId is called.
	 */
	@SerializedName("UserId")
	private String userId;

	@SerializedName("IsRememberMeChecked")
	private boolean rememberMeChecked;

	public boolean isRememberMeChecked() {
		return rememberMeChecked;
	}

	public void setRememberMeChecked(boolean rememberMeChecked) {
		this.rememberMeChecked = rememberMeChecked;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<PreRegisterWithUserResponse>>() {}.getType();
	}
}
