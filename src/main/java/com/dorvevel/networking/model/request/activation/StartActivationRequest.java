/*
 * Starts activation by sending the Tckn, the phone number split into country code, operator code
 * and number, the client time and a PMVersion string. Each goes out under its annotated key. Every
 * field has a getter and setter, and no value is checked or formatted here, so ClientTime is sent
 * as the caller's string unchanged.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.activation.StartActivationResponse;

import java.lang.reflect.Type;

public class StartActivationRequest extends CompositionRequest {

    @SerializedName("Tckn")
    private String mTckn;

    /**
     * The country and operator codes are ints, so unset ones go out as 0, while the number itself
     * is a String that stays null until set.
     */
    @SerializedName("GsmCountryCode")
    private int mGsmCountryCode;

    @SerializedName("GsmOperatorCode")
    private int mGsmOperatorCode;

    @SerializedName("GsmNumber")
    private String mGsmNumber;

    @SerializedName("ClientTime")
    private String mClientTime;

    @SerializedName("PMVersion")
    private String mPMVersion;

    public String getTckn() {
        return mTckn;
    }

    public void setTckn(String tckn) {
        mTckn = tckn;
    }

    public int getGsmCountryCode() {
        return mGsmCountryCode;
    }

    public void setGsmCountryCode(int gsmCountryCode) {
        mGsmCountryCode = gsmCountryCode;
    }

    public int getGsmOperatorCode() {
        return mGsmOperatorCode;
    }

    public void setGsmOperatorCode(int gsmOperatorCode) {
        mGsmOperatorCode = gsmOperatorCode;
    }

    public String getGsmNumber() {
        return mGsmNumber;
    }

    public void setGsmNumber(String gsmNumber) {
        mGsmNumber = gsmNumber;
    }

    public String getClientTime() {
        return mClientTime;
    }

    public void setClientTime(String clientTime) {
        mClientTime = clientTime;
    }

    public String getPMVersion() {
        return mPMVersion;
    }

    public void setPMVersion(String PMVersion) {
        mPMVersion = PMVersion;
    }

    @Override
    public Type getResponseType() {
        // Unlike most requests here, the reply type is StartActivationResponse itself rather than
        // one wrapped in a CompositionResponse, so the parser expects that shape at the top level.
        return new TypeToken<StartActivationResponse>() {
        }.getType();
    }
}
