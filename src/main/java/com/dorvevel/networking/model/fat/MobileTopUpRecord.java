/*
 * Represents a mobile top-up record for Gson: a record-code enum, a nested MobileInfo object, a
 * record name, an ID and a record customer number. Plain accessors read and write each field with
 * no checks.
 */
package com.dorvevel.networking.model.fat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileTopUpRecord implements Serializable {

    /**
     * Gson maps this enum by constant name by default, not by the int code, so a JSON name that
     * matches no constant leaves the field null.
     */
    @SerializedName("CompanyRecordCode")
    private MobileTopUpCompanyRecordCode companyRecordCode;

    @SerializedName("MobileInfo")
    private MobileInfo mobileInfo;

    @SerializedName("RecordName")
    private String recordName;

    /**
     * Boxed Long, so id and recordCustomerNo are null when their keys are missing, and unboxing
     * either into a long then throws NullPointerException.
     */
    @SerializedName("ID")
    private Long id;

    @SerializedName("RecordCustomerNo")
    private Long recordCustomerNo;

    public MobileTopUpCompanyRecordCode getCompanyRecordCode() {
        return companyRecordCode;
    }

    public void setCompanyRecordCode(MobileTopUpCompanyRecordCode companyRecordCode) {
        this.companyRecordCode = companyRecordCode;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecordCustomerNo() {
        return recordCustomerNo;
    }

    public void setRecordCustomerNo(Long recordCustomerNo) {
        this.recordCustomerNo = recordCustomerNo;
    }
}
