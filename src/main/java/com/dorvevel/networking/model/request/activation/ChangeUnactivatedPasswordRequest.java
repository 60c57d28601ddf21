/*
 * Request model for changing a password before activation. It carries the current pin, new pin, a
 * change period and a user id under their JSON keys, and reads the reply as a CompositionResponse
 * of ChangeUnactivatedPasswordResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.ChangeUnactivatedPasswordResponse;

import java.lang.reflect.Type;

/**
 * Model class to make "ChangeUnactivatedPassword" request.
 *
 */
public class ChangeUnactivatedPasswordRequest extends CompositionRequest {

	/**
	 * The m prefix exists only on the Java names; the SerializedName keys are what reach the JSON.
	 */
	@SerializedName("CurrentPin")
	private String mCurrentPin;
	@SerializedName("NewPin")
	private String mNewPin;
	/**
	 * This is a primitive int, so it is sent as 0 if setChangePeriod is never called.
	 */
	@SerializedName("ChangePeriod")
	private int mChangePeriod;
	@SerializedName("UserId")
	private String mUserId;

	public String getCurrentPin() {
		return mCurrentPin;
	}

	public void setCurrentPin(String mCurrentPin) {
		this.mCurrentPin = mCurrentPin;
	}

	public String getNewPin() {
		return mNewPin;
	}

	public void setNewPin(String mNewPin) {
		this.mNewPin = mNewPin;
	}

	public int getChangePeriod() {
		return mChangePeriod;
	}

	public void setChangePeriod(int mChangePeriod) {
		this.mChangePeriod = mChangePeriod;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<ChangeUnactivatedPasswordResponse>>() {
		}.getType();
	}
}
