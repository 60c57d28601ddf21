/*
 * Request model carrying an SMS OTP string and an HCE support flag, with the reply read back as a
 * CompositionResponse holding ConfirmSmsOtpResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.ConfirmSmsOtpResponse;

import java.lang.reflect.Type;

/**
 * A model class to make "ConfirmSmsOtp" request.
 *
 */
public class ConfirmSmsOtpRequest extends CompositionRequest {

	/**
	 * Explicitly null until setSmsOtp is called.
	 */
	@SerializedName("SmsOtp")
	private String smsOtp = null;

	/**
	 * This is a primitive boolean, so it is sent as false when never set. The getter uses the get
	 * prefix rather than is.
	 */
	@SerializedName("HasHceSupport")
	private boolean hasHceSupport;

	public String getSmsOtp() {
		return smsOtp;
	}

	public void setSmsOtp(String smsOtp) {
		this.smsOtp = smsOtp;
	}

	public boolean getHasHceSupport() {
		return hasHceSupport;
	}

	public void setHasHceSupport(boolean hasHceSupport) {
		this.hasHceSupport = hasHceSupport;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<ConfirmSmsOtpResponse>>() {
		}.getType();
	}

}
