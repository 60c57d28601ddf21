/*
 * Login request keyed by Tckn that adds the Tckn, remember-me and HCE support keys. These sit
 * alongside the LoginType, Pin, BJSI and SoftOtp keys it inherits from LoginBaseRequest. It
 * overrides the reply type so the reply parses as a LoginWithTcknResponse inside a
 * CompositionResponse, rather than the base LoginBaseResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.LoginWithTcknResponse;

import java.lang.reflect.Type;

public class LoginWithTcknRequest extends LoginBaseRequest {

	@SerializedName("Tckn")
	private String tckn;

	@SerializedName("IsRememberMeChecked")
	private boolean rememberMeChecked;

	@SerializedName("HasHceSupport")
	private boolean hasHceSupport;

	public String getTckn() {
		return tckn;
	}

	public void setTckn(String tckn) {
		this.tckn = tckn;
	}

	public boolean isRememberMeChecked() {
		return rememberMeChecked;
	}

	public void setRememberMeChecked(boolean rememberMeChecked) {
		this.rememberMeChecked = rememberMeChecked;
	}

	public boolean getHasHceSupport() {
		return hasHceSupport;
	}

	public void setHasHceSupport(boolean hasHceSupport) {
		this.hasHceSupport = hasHceSupport;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<LoginWithTcknResponse>>() {}.getType();
	}
}
