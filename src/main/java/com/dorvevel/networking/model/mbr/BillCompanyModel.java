package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A model the backend exchanges under these keys.
 */
public class BillCompanyModel implements Serializable {

    @SerializedName("SubCompanies")
    private ArrayList<SubCompanyModel> subCompanies;

    @SerializedName("CompanyCode")
    private long companyCode;

    @SerializedName("CompanyId")
    private long companyId;

    @SerializedName("Name")
    private String name;

    public ArrayList<SubCompanyModel> getSubCompanies() {
        return subCompanies;
    }

    public void setSubCompanies(ArrayList<SubCompanyModel> subCompanies) {
        this.subCompanies = subCompanies;
    }

    public long getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(long companyCode) {
        this.companyCode = companyCode;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
