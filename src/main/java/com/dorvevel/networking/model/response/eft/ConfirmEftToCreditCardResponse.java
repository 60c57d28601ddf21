package com.dorvevel.networking.model.response.eft;

import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a confirm step: what ConfirmTransactionResponse carries, and the fields below.
 */
public class ConfirmEftToCreditCardResponse extends ConfirmTransactionResponse {

    @SerializedName("Branch")
    private EFTBranch branch;

    public EFTBranch getBranch() {
        return branch;
    }

    public void setBranch(EFTBranch branch) {
        this.branch = branch;
    }
}
