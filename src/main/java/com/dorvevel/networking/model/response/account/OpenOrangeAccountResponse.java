/*
 * Holds the Account produced by the request together with its IBAN, decoded by Gson from
 * "OpenedAccount" and "IBAN".
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.IBAN;

public class OpenOrangeAccountResponse {

    @SerializedName("OpenedAccount")
    private Account openedAccount;

    /**
     * The key here is upper-case "IBAN", while TimeDepositAccountResponse reads the same type from
     * "Iban"; Gson treats them as different keys.
     */
    @SerializedName("IBAN")
    private IBAN iban;

    public Account getOpenedAccount() {
        return openedAccount;
    }

    public void setOpenedAccount(Account openedAccount) {
        this.openedAccount = openedAccount;
    }

    public IBAN getIban() {
        return iban;
    }

    public void setIban(IBAN iban) {
        this.iban = iban;
    }
}
