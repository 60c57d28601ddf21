/*
 * Each account kind carries a fixed int code, which getAccountKind returns. For example, N gives 1
 * and E gives 2.
 */
package com.dorvevel.networking.model.mfz;

import java.io.Serializable;

public enum OrangeAccountKind implements Serializable {

    Undefined(0),
    N(1),
    E(2);

    private int accountKind;

    private OrangeAccountKind(int accountKind) {
        this.accountKind = accountKind;
    }

    public final int getAccountKind() {
        return accountKind;
    }
}
