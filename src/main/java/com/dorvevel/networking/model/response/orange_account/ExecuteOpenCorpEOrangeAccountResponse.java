/*
 * Gson target holding the opened Account and its IBAN object, read from the OpenedAccount and IBAN
 * keys; each stays null if its key is missing. Unlike ExecuteOpenOrangeAccountResponse, it has no
 * converted-account list and no approval id.
 */
package com.dorvevel.networking.model.response.orange_account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.IBAN;

public class ExecuteOpenCorpEOrangeAccountResponse {

    @SerializedName("OpenedAccount")
    private Account openedAccount;

    @SerializedName("IBAN")
    private IBAN iban;

    /**
     * @return The openedAccount
     */
    public Account getOpenedAccount() {
        return openedAccount;
    }

    /**
     * @param account The OpenedAccount
     */
    public void setOpenedAccount(Account account) {
        this.openedAccount = account;
    }

    /**
     * @return The iban
     */
    public IBAN getIban() {
        return iban;
    }

    /**
     * @param iban The IBAN
     */
    public void setIban(IBAN iban) {
        this.iban = iban;
    }
}
