/*
 * Carries a Loan and a boolean limit flag, read by Gson next to the inherited header; a missing
 * flag reads as false and a missing Loan as null.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.Loan;

public class HibritGetLoanResponse extends HibritResponse {

    @SerializedName("Loan")
    private Loan loan;

    @SerializedName("HasOrangeLimit")
    private boolean mHasOrangeLimit;

    public Loan getLoan() {
        return loan;
    }

    public boolean isHasOrangeLimit() {
        return mHasOrangeLimit;
    }
}
