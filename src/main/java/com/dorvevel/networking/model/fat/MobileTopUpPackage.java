package com.dorvevel.networking.model.fat;

import com.dorvevel.networking.model.common.Amount;
import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.DropSideable;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class MobileTopUpPackage implements Serializable, DropSideable {

    @SerializedName("Company")
    private MobileTopUpCompany company;

    @SerializedName("CompanyName")
    private String companyName;

    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("PackageName")
    private String packageName;

    public MobileTopUpCompany getCompany() {
        return company;
    }

    public void setCompany(MobileTopUpCompany company) {
        this.company = company;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The package picker lists packages by name. */
    @Override
    public String getDropSideItemText() {
        return packageName;
    }

    @Override
    public String getDropSideItemCodeText() {
        return null;
    }

    @Override
    public String getSearchText() {
        return packageName;
    }
}
