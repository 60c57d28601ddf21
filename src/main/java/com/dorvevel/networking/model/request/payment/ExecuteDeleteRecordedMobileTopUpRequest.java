/*
 * Identifies a recorded mobile top-up for deletion by its ID, mobile info, record name, record
 * customer number and company record code. The reply is typed as
 * CompositionResponse<ExecuteDeleteRecordedMobileTopUpResponse>, and every field is filled through
 * setters after the no-argument constructor.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.fat.MobileInfo;
import com.dorvevel.networking.model.fat.MobileTopUpCompanyRecordCode;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteDeleteRecordedMobileTopUpResponse;

import java.lang.reflect.Type;

public class ExecuteDeleteRecordedMobileTopUpRequest extends CompositionRequest {

    /**
     * This is a boxed Long rather than a long, so an unset ID stays null. With Gson's default
     * settings a null ID is left out of the JSON instead of being sent as 0.
     */
    @SerializedName("ID")
    private Long id;

    @SerializedName("MobileInfo")
    private MobileInfo mobileInfo;

    @SerializedName("RecordName")
    private String recordName;

    /**
     * This is also a boxed Long, so the same null-versus-zero distinction applies to
     * RecordCustomerNo.
     */
    @SerializedName("RecordCustomerNo")
    private Long recordCustomerNo;

    @SerializedName("CompanyRecordCode")
    private MobileTopUpCompanyRecordCode companyRecordCode;

    public Long getId() {

        return id;
    }

    public void setId(Long id) {

        this.id = id;
    }

    public MobileInfo getMobileInfo() {

        return mobileInfo;
    }

    public void setMobileInfo(MobileInfo mobileInfo) {

        this.mobileInfo = mobileInfo;
    }

    public String getRecordName() {

        return recordName;
    }

    public void setRecordName(String recordName) {

        this.recordName = recordName;
    }

    public Long getRecordCustomerNo() {

        return recordCustomerNo;
    }

    public void setRecordCustomerNo(Long recordCustomerNo) {

        this.recordCustomerNo = recordCustomerNo;
    }

    public MobileTopUpCompanyRecordCode getCompanyRecordCode() {

        return companyRecordCode;
    }

    public void setCompanyRecordCode(MobileTopUpCompanyRecordCode companyRecordCode) {

        this.companyRecordCode = companyRecordCode;
    }

    @Override
    public Type getResponseType() {

        // The anonymous TypeToken subclass keeps the generic argument after erasure, so getType
        // returns the full parameterized response type.
        return new TypeToken<CompositionResponse<ExecuteDeleteRecordedMobileTopUpResponse>>() {
        }.getType();
    }
}
