/*
 * Request body for account creation, carrying a phone number, a loan amount, a keyword, a numeric
 * id and a firm name, each under the JSON key given in its annotation. Only the phone number has a
 * getter; the others can be set but not read back. The reply is parsed as HibritResponse wrapping
 * HibritCreateAccountResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.response.hybrid.HibritCreateAccountResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritCreateAccountRequest extends HibritRequest {

    @SerializedName("PhoneNumber")
    private PhoneNumber phoneNumber;

    /**
     * Boxed Double, so it stays null until set; under Gson's default settings a null field is left
     * out of the JSON instead of being sent as 0.
     */
    @SerializedName("LoanAmount")
    private Double LoanAmount;

    @SerializedName("Keyword")
    private String Keyword;


    /**
     * Primitive int with no null state: if setHybridId is never called, HybridId is still sent, as
     * 0.
     */
    @SerializedName("HybridId")
    private int mHybridId;

    /**
     * The key here is FirmName with a capital F; keys are case-sensitive, so it is not the same as
     * the firmName key used by the retailers request.
     */
    @SerializedName("FirmName")
    private String FirmName;

    public void setLoanAmount(Double loanAmount) {
        LoanAmount = loanAmount;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public void setFirmName(String firmName) {
        FirmName = firmName;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritCreateAccountResponse>>() {
        }.getType();
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setHybridId(int hybridId) {
        mHybridId = hybridId;
    }
}
