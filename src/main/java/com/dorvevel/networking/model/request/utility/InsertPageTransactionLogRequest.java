/*
 * Request body carrying a screen name together with a GSM country code, operator code and number.
 * Gson writes the four fields under their capitalized JSON keys. getResponseType tells the caller
 * to parse the reply as a CompositionResponse wrapping InsertPageTransactionLogResponse.
 */
package com.dorvevel.networking.model.request.utility;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.InsertPageTransactionLogResponse;

import java.lang.reflect.Type;

public class InsertPageTransactionLogRequest extends CompositionRequest {

    /**
     * The two codes are primitive ints, so an unset code is sent as 0 rather than left out, while
     * the unset Strings stay null and Gson by default omits them.
     */
    @SerializedName("GsmCountryCode")
    private int gsmCountyrCode;

    @SerializedName("GsmOperatorCode")
    private int gsmOperatorCode;

    @SerializedName("GsmNumber")
    private String gsmNumber;

    @SerializedName("ScreenName")
    private String screenName;

    public int getGsmCountyrCode() {
        return gsmCountyrCode;
    }

    public void setGsmCountyrCode(int gsmCountyrCode) {
        this.gsmCountyrCode = gsmCountyrCode;
    }

    public int getGsmOperatorCode() {
        return gsmOperatorCode;
    }

    public void setGsmOperatorCode(int gsmOperatorCode) {
        this.gsmOperatorCode = gsmOperatorCode;
    }

    public String getGsmNumber() {
        return gsmNumber;
    }

    public void setGsmNumber(String gsmNumber) {
        this.gsmNumber = gsmNumber;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * The empty anonymous subclass of TypeToken keeps the nested generic argument at runtime,
     * which a plain class literal would lose to erasure.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertPageTransactionLogResponse>>(){}.getType();
    }

}
