/*
 * Lists mobile top-up operators, each with a fixed int code (0, 90, 142, 555, 567). Because the
 * codes are not consecutive, lookups must use getMobileTopUpCompany, not ordinal().
 */
package com.dorvevel.networking.model.fat;

import java.io.Serializable;

public enum MobileTopUpCompany implements Serializable {
    Undefined(0),
    Turkcell(90),
    Vodafone(142),
    Avea(555),
    KKTCTurkcell(567)
    ;

    private int mobileTopUpCompany;

    MobileTopUpCompany(int mobileTopUpCompany) {
        this.mobileTopUpCompany = mobileTopUpCompany;
    }

    public final int getMobileTopUpCompany() {
        return mobileTopUpCompany;
    }
}
