/*
 * Gson target for the reply to opening an account: a list of converted accounts, the opened
 * Account with its IBAN, and an approval id, each bound by its SerializedName key. Getters and
 * setters pass references straight through, so the list a caller receives is the one held here.
 */
package com.dorvevel.networking.model.response.orange_account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.IBAN;

import java.util.List;

public class ExecuteOpenOrangeAccountResponse {

    @SerializedName("ConvertedAccountList")
    private List<Account> convertedAccountList;

    @SerializedName("OpenedAccount")
    private Account openedAccount;

    @SerializedName("IBAN")
    private IBAN iban;

    /**
     * A long with only a getter, so only deserialization sets it; an absent ApprovalId reads as 0.
     */
    @SerializedName("ApprovalId")
    private long approvalId;

    /**
     * @return The convertedAccountList
     */
    public List<Account> getConvertedAccountList() {
        return convertedAccountList;
    }

    /**
     * @param convertedAccountList The ConvertedAccountList
     */
    public void setConvertedAccountList(List<Account> convertedAccountList) {
        this.convertedAccountList = convertedAccountList;
    }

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

    public long getApprovalId() {
        return approvalId;
    }
}
