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

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
