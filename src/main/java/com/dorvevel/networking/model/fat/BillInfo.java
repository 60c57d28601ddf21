/*
 * Describes a bill as Gson maps it to and from JSON: a numeric bill type, a company code, a field
 * type string, a text value and the subscriber number given as a list of Parameter entries. The
 * accessors only read and write fields, and no checks happen here.
 */
package com.dorvevel.networking.model.fat;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Parameter;

import java.io.Serializable;
import java.util.List;

public class BillInfo implements Serializable{
    /**
     * Primitive int, so a missing BillType key reads back as 0, the same as an explicit 0.
     */
    @SerializedName("BillType")
    private int billType;
    @SerializedName("CompanyCode")
    private long companyCode;
    @SerializedName("FieldType")
    private String fieldType;
    /**
     * Kept as plain text under the key GetSubscriberNoValues; nothing here parses it or relates it
     * to subscriberNo.
     */
    @SerializedName("GetSubscriberNoValues")
    private String getSubscriberNoValues;
    /**
     * Subscriber number as a list of Parameter objects rather than one string. It is null when the
     * key is absent, and the getter returns this same list instance.
     */
    @SerializedName("SubscriberNo")
    private List<Parameter> subscriberNo;

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public long getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(long companyCode) {
        this.companyCode = companyCode;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getGetSubscriberNoValues() {
        return getSubscriberNoValues;
    }

    public void setGetSubscriberNoValues(String getSubscriberNoValues) {
        this.getSubscriberNoValues = getSubscriberNoValues;
    }

    public List<Parameter> getSubscriberNo() {
        return subscriberNo;
    }

    public void setSubscriberNo(List<Parameter> subscriberNo) {
        this.subscriberNo = subscriberNo;
    }
}
