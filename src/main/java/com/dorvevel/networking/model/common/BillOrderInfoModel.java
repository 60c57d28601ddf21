/*
 * Describes a bill type with its description, company detail and subscriber-number parameters. It
 * reads from JSON through Gson keys and has setters for every field, so it can also be built by
 * hand and written back out.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.BillCompanyModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BillOrderInfoModel implements Serializable {
    @SerializedName("BillType")
    private int billType;
    @SerializedName("BillTypeDescription")
    private String billTypeDescription;
    @SerializedName("CompanyDetail")
    private BillCompanyModel companyDetail;
    @SerializedName("BillSubscriberNo")
    private ArrayList<Parameter> billSubscriberNo;

    /**
     * Leaves billType at 0 and every object field null until it is set or filled by Gson.
     */
    public BillOrderInfoModel() {

    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getBillTypeDescription() {
        return billTypeDescription;
    }

    public void setBillTypeDescription(String billTypeDescription) {
        this.billTypeDescription = billTypeDescription;
    }

    public BillCompanyModel getCompanyDetail() {
        return companyDetail;
    }

    public void setCompanyDetail(BillCompanyModel companyDetail) {
        this.companyDetail = companyDetail;
    }

    public ArrayList<Parameter> getBillSubscriberNo() {
        return billSubscriberNo;
    }

    public void setBillSubscriberNo(ArrayList<Parameter> billSubscriberNo) {
        this.billSubscriberNo = billSubscriberNo;
    }
}
