/*
 * Each status carries an int code. Active is 0 and Closed is 9, so the code is not the ordinal,
 * which is 1 for Closed.
 */
package com.dorvevel.networking.model.mfz;

import java.io.Serializable;

public enum OrangeAccountStatus implements Serializable {

    Active(0),
    Closed(9);

    private int accountStatus;

    private OrangeAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public final int getAccountStatus() {
        return accountStatus;
    }
}
