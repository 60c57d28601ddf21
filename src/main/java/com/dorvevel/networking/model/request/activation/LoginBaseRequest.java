/*
 * Base login request that carries the login type string, pin, soft OTP and the BJSI value as Gson
 * fields. It names LoginBaseResponse inside a CompositionResponse as the reply type. Subclasses
 * such as LoginWithTcknRequest add their own keys and override the reply type.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.LoginBaseResponse;

import java.lang.reflect.Type;

public class LoginBaseRequest extends CompositionRequest {
    public LoginType getLoginType() {
        return this.loginType;
    }

    /**
     * Sets the wire string, the soft OTP and the enum together. The serialized LoginType key takes
     * loginTypeStr exactly as passed, not the enum's getCurrentType. This call also overwrites any
     * value set earlier through setSoftOtp, so call it first.
     */
    public void setLoginType(LoginType loginType, String loginTypeStr, String softOtp) {
        this.loginTypeStr = loginTypeStr;
        this.softOtp = softOtp;
        this.loginType = loginType;
    }

    public enum LoginType {
        NO_PIN("NoPin"),
        WITH_PIN("WithPin"),
        WITH_FINGER_PRINT("WithFingerprint"),
        WITH_PATTERN("Pattern");

        String currentType = null;

        LoginType(String type) {
            this.currentType = type;
        }

        public final String getCurrentType() {
            return currentType;
        }
    }

    @SerializedName("LoginType")
    private String loginTypeStr;
    /**
     * The transient modifier keeps the enum out of the JSON, so it exists only for local reads
     * through getLoginType.
     */
    private transient LoginType loginType;

	@SerializedName("Pin")
	private String pin;

    @SerializedName("BJSI")
    private int isCustomer;

	@SerializedName("SoftOtp")
	private String softOtp;

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<LoginBaseResponse>>() {
		}.getType();
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getSoftOtp() {
		return this.softOtp;
	}

	public void setSoftOtp(String softOtp) {
		this.softOtp = softOtp;
	}

    public void setIsCustomer(int isCustomer) {
        this.isCustomer = isCustomer;
    }

}
