/*
 * Company constants. RetailLoan is serialized under a JSON name different from its own, while Loan
 * keeps its own name.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum HybridCompany implements Serializable {
    @SerializedName("TEKNOSA")
    RetailLoan(0),
    @SerializedName("Loan")
    Loan(1);

    HybridCompany(int RetailLoan) {
    }
}
