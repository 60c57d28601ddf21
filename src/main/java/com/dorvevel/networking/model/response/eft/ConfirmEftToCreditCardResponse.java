package com.dorvevel.networking.model.response.eft;

import com.dorvevel.networking.model.response.activation.Branch;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a confirm step: what ConfirmTransactionResponse carries, and the fields below.
 */
public class ConfirmEftToCreditCardResponse extends ConfirmTransactionResponse {

    @SerializedName("Branch")
    private Branch branch;

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }
}
