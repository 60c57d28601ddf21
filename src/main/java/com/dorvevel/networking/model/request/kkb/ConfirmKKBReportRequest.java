/*
 * Sends an account under KKBAccount and an email address under EmailAddress, and names
 * CompositionResponse<ConfirmKKBReportResponse> as its reply type. Both stay null until their
 * setters run.
 */
package com.dorvevel.networking.model.request.kkb;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.kkb.ConfirmKKBReportResponse;

import java.lang.reflect.Type;

public class ConfirmKKBReportRequest extends CompositionRequest {

    @SerializedName("KKBAccount")
    private AccountListItem kKBAccount;

    /**
     * Passed on exactly as given: no format check happens here, so an empty or malformed address
     * reaches the JSON unchanged.
     */
    @SerializedName("EmailAddress")
    private String emailAddress;

    public AccountListItem getkKBAccount() {
        return kKBAccount;
    }

    public void setkKBAccount(AccountListItem kKBAccount) {
        this.kKBAccount = kKBAccount;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmKKBReportResponse>>(){}.getType();
    }
}
