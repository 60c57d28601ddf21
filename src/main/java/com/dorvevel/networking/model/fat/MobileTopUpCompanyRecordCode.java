/*
 * Gives each mobile top-up operator a record code separate from its MobileTopUpCompany code.
 * Constants share names across the two enums, but only Undefined shares a value (0), so a code
 * from one enum must not be read as the other.
 */
package com.dorvevel.networking.model.fat;

import java.io.Serializable;

public enum MobileTopUpCompanyRecordCode implements Serializable {
    Undefined(0),
    Turkcell(100),
    Vodafone(136),
    Avea(554),
    KKTCTurkcell(1567)
    ;

    private int mobileTopUpCompanyRecordCode;

    MobileTopUpCompanyRecordCode(int mobileTopUpCompanyRecordCode) {
        this.mobileTopUpCompanyRecordCode = mobileTopUpCompanyRecordCode;
    }

    public final int getMobileTopUpCompanyRecordCode() {
        return mobileTopUpCompanyRecordCode;
    }
}
