/*
 * Saves a mobile top-up as a named record. It bundles a MobileInfo, the paying account and a
 * company record code, and expects CompositionResponse of InsertMobileTopUpRecordResponse. Gson
 * serializes the nested objects as JSON objects under their annotated keys.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.fat.MobileInfo;
import com.dorvevel.networking.model.fat.MobileTopUpCompanyRecordCode;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertMobileTopUpRecordResponse;

import java.lang.reflect.Type;

public class InsertMobileTopUpRecordRequest extends CompositionRequest {
    // region Fields

    @SerializedName("RecordName")
    private String recordName;

    /**
     * The setter stores the caller's MobileInfo reference as given, so later changes to that
     * object before serialization show up in the request.
     */
    @SerializedName("MobileInfo")
    private MobileInfo mobileInfo;

    /**
     * The source account is sent under FromAccount, the same key used in
     * InsertTrxRecordBaseRequest.
     */
    @SerializedName("FromAccount")
    private Account fromAccount;

    /**
     * Enum of the top-up company record code; a null value leaves the key out under Gson defaults.
     */
    @SerializedName("CompanyRecordCode")
    private MobileTopUpCompanyRecordCode companyRecordCode;

    // endregion

    // region Getter & Setter

    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public MobileInfo getMobileInfo() {
        return mobileInfo;
    }

    public void setMobileInfo(MobileInfo mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    public MobileTopUpCompanyRecordCode getCompanyRecordCode() {
        return companyRecordCode;
    }

    public void setCompanyRecordCode(MobileTopUpCompanyRecordCode companyRecordCode) {
        this.companyRecordCode = companyRecordCode;
    }

    // endregion

    // region Methods

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertMobileTopUpRecordResponse>>() {
        }.getType();
    }

    // endregion
}
