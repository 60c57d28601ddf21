/*
 * Lists account authorization levels, each with a fixed numeric code (0, 1, 2, 5, 9, not
 * consecutive) that its getter returns; with no @SerializedName, Gson maps these constants by
 * name, not by this code.
 */
package com.dorvevel.networking.model.common;

public enum AccountAuthorizationType {
    Undefined(0x0),
    Visible_Financial_Transactions_Allowed(0x1),
    Visible_Financial_Transactions_Allowed_For_Corporate(0x2),
    Visible_But_Financial_Transactions_Are_Not_Allowed(0x5),
    Not_Visible_Through_Online_Banking(0x9);

    private int authorizationType;

    AccountAuthorizationType(final int authorizationType) {
        this.authorizationType = authorizationType;
    }

    public final int GetAccountAuthorizationType() {
        return this.authorizationType;
    }
}
