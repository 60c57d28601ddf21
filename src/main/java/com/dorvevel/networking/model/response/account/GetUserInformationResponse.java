/*
 * Carries a customer number and a main Branch decoded by Gson; the Branch imported here is the
 * common one, not the activation one.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Branch;

public class GetUserInformationResponse {

    /**
     * Stored as a double, so a JSON integer above 2^53 (9007199254740992) may round to a
     * neighbouring value; a missing key leaves 0.0.
     */
    @SerializedName("CustomerNo")
    private double customerNo;

    @SerializedName("MainBranch")
    private Branch mainBranch;


    public double getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(double customerNo) {
        this.customerNo = customerNo;
    }

    public Branch getMainBranch() {
        return mainBranch;
    }

    public void setMainBranch(Branch mainBranch) {
        this.mainBranch = mainBranch;
    }
}
