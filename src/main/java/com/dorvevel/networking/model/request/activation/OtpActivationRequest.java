/*
 * Sends an SMS OTP together with a KPS info string and a KPS number, each with a getter and setter
 * and serialized under its annotated key.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class OtpActivationRequest extends CompositionRequest {

	@SerializedName("SmsOtp")
	private String mSmsOtp;

	@SerializedName("KpsInfo")
	private String mKpsInfo;

	@SerializedName("KpsNumber")
	private int mKpsNumber;

	public String getSmsOtp() {
		return mSmsOtp;
	}

	public void setSmsOtp(String smsOtp) {
		mSmsOtp = smsOtp;
	}

	public String getKpsInfo() {
		return mKpsInfo;
	}

	public void setKpsInfo(String kpsInfo) {
		mKpsInfo = kpsInfo;
	}

	public int getKpsNumber() {
		return mKpsNumber;
	}

	public void setKpsNumber(int kpsNumber) {
		mKpsNumber = kpsNumber;
	}

	@Override
	public Type getResponseType() {
		// CompositionResponse is given with no type argument, so unlike the requests that name a
		// payload class, the parser is told of none for this reply.
		return new TypeToken<CompositionResponse>() {
		}.getType();
	}
}
