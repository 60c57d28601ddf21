/*
 * Holds a bank's code and name along with a branch code and name; the fields are set from JSON and
 * read only through getters.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class OABank {

    @SerializedName("Code")
    private int code;

    @SerializedName("Name")
    private String name;

    /**
     * BankBranchCode is a double, so a JSON integer such as 123 reads back as 123.0.
     */
    @SerializedName("BankBranchCode")
    private double bankBranchCode;

    @SerializedName("BankBranchName")
    private String bankBranchName;


    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getBankBranchCode() {
        return bankBranchCode;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }
}
