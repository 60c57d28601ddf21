/*
 * Lists category constants whose @SerializedName values let Gson read and write mixed-case
 * strings, such as NT_Credit for NT_CREDIT. For every constant, getOaCategoryEnum returns that
 * same string.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public enum OaCategoryEnum {
    @SerializedName("Undefined") UNDEFINED("Undefined"),
    @SerializedName("NT_Credit") NT_CREDIT("NT_Credit"),
    @SerializedName("SA_Credit") SA_CREDIT("SA_Credit"),
    @SerializedName("NT_Account") NT_ACCOUNT("NT_Account"),
    @SerializedName("SA_Account") SA_ACCOUNT("SA_Account"),
    @SerializedName("NT_CreditCard") NT_CREDITCARD("NT_CreditCard"),
    @SerializedName("SA_CreditCard") SA_CREDITCARD("SA_CreditCard"),
    @SerializedName("NT_Investment") NT_INVESTMENT("NT_Investment"),
    @SerializedName("SA_Investment") SA_INVESTMENT("SA_Investment"),
    @SerializedName("NT_Payments") NT_PAYMENTS("NT_Payments"),
    @SerializedName("NT_Agenda") NT_AGENDA("NT_Agenda"),
    @SerializedName("NT_Cheques") NT_CHEQUES("NT_Cheques");

    private String mOaCategoryEnum;

    private OaCategoryEnum(String oaCategoryEnum) {
        this.mOaCategoryEnum = oaCategoryEnum;
    }

    public final String getOaCategoryEnum() {
        return mOaCategoryEnum;
    }

    /**
     * Returns the constant whose name equals the given string, for example "NT_CREDIT" gives NT_CREDIT. <br />
     * If no constant matches, returns UNDEFINED. <br />
     *
     * @param name
     * @return OaCategoryEnum
     */
    public static OaCategoryEnum fromString(String name) {
        // The comparison is against name(), the upper-case Java name, not the stored string. So
        // fromString("NT_Credit") finds no match and returns UNDEFINED, while "NT_CREDIT" returns
        // NT_CREDIT.
        for (OaCategoryEnum value : OaCategoryEnum.values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        // A null argument also ends up here, since equals(null) is false for every constant.
        return OaCategoryEnum.UNDEFINED;
    }
}
