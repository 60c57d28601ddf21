/*
 * Reply to executing a demand deposit account opening, carrying the opened account and its IBAN as
 * separate objects, each with a getter and setter.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.IBAN;

public class ExecuteOpenDemandDepositAccountResponse {

    @SerializedName("OpenedAccount")
    private Account openedAccount;

    /**
     * The Java field is the lowercase iban, but the annotation keeps the JSON key as IBAN.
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
