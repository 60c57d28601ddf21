package com.dorvevel.networking.model.fat;

import com.dorvevel.networking.model.common.PhoneNumber;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class MobileInfo implements Serializable {

    @SerializedName("PhoneNumber")
    private PhoneNumber phoneNumber;
    @SerializedName("Company")
    private MobileTopUpCompany company;

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public MobileTopUpCompany getCompany() {
        return company;
    }

    public void setCompany(MobileTopUpCompany company) {
        this.company = company;
    }
}
