/*
 * Groups a company code, a sub-company code, a sub-company utility id, an array of labels and
 * subscriber-number parameters, each bound to a JSON key through @SerializedName for Gson. It has
 * plain accessors with no checks between fields.
 */
package com.dorvevel.networking.model.fat;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Parameter;

import java.io.Serializable;
import java.util.List;

public class BillInfoModel implements Serializable{

    @SerializedName("SubCompanyCode")
    private int subCompanyCode;
    @SerializedName("CompanyCode")
    private long companyCode;
    /**
     * LabelList arrives as a JSON array of strings. It is null when absent, and getLabelList
     * returns this same array, so writes to its elements reach this object.
     */
    @SerializedName("LabelList")
    private String[] mLabelList;

    /**
     * Declared before its field, which Java allows. Gson binds subCompanyUtilityId by its
     * annotation wherever the field sits in the class.
     */
    public int getSubCompanyUtilityId() {
        return subCompanyUtilityId;
    }

    public void setSubCompanyUtilityId(int subCompanyUtilityId) {
        this.subCompanyUtilityId = subCompanyUtilityId;
    }

    @SerializedName("SubCompanyUtilityId")
    private int subCompanyUtilityId;

    @SerializedName("SubscriberNo")
    private List<Parameter> subscriberNo;

    public int getSubCompanyCode() {
        return subCompanyCode;
    }

    public void setSubCompanyCode(int subCompanyCode) {
        this.subCompanyCode = subCompanyCode;
    }

    public long getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(long companyCode) {
        this.companyCode = companyCode;
    }

    public List<Parameter> getSubscriberNo() {
        return subscriberNo;
    }

    public void setSubscriberNo(List<Parameter> subscriberNo) {
        this.subscriberNo = subscriberNo;
    }

    public String[] getLabelList() {
        return mLabelList;
    }

    public void setLabelList(String[] mLabelList) {
        this.mLabelList = mLabelList;
    }
}
