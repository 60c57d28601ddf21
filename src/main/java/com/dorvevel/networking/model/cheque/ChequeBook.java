/*
 * Read-only view of one cheque book, filled from JSON by Gson with its account, IBAN, identifier
 * and the first and last cheque numbers. It has no setters and no constructor arguments, so its
 * fields are set by deserialization rather than by callers. It implements Serializable, which also
 * requires Account and IBAN to be Serializable for Java serialization to succeed.
 */
package com.dorvevel.networking.model.cheque;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.IBAN;

import java.io.Serializable;

public class ChequeBook implements Serializable {
    @SerializedName(value = "Account")
    private Account account;

    @SerializedName(value = "ChequeBookID")
    private int chequeBookID;

    /**
     * An int holds the whole cheque number, so a value outside the int range in the JSON fails
     * parsing.
     */
    @SerializedName(value = "EndingChequeNumber")
    private int endingChequeNumber;

    @SerializedName(value = "IBAN")
    private IBAN iban;

    @SerializedName(value = "StartingChequeNumber")
    private int startingChequeNumber;

    public Account getAccount() {
        return account;
    }

    public int getChequeBookID() {
        return chequeBookID;
    }

    public int getEndingChequeNumber() {
        return endingChequeNumber;
    }

    public int getStartingChequeNumber() {
        return startingChequeNumber;
    }

    public IBAN getIban() {
        return iban;
    }
}
