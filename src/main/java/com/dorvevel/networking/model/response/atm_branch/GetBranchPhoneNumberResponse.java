/*
 * Holds a branch phone number that Gson reads from the key phoneNumber; there is no setter.
 */
package com.dorvevel.networking.model.response.atm_branch;

import com.google.gson.annotations.SerializedName;

public class GetBranchPhoneNumberResponse {
    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

}
