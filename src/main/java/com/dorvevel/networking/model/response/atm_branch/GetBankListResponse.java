package com.dorvevel.networking.model.response.atm_branch;

import com.dorvevel.networking.model.common.Bank;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A model the backend exchanges under these keys.
 */
public class GetBankListResponse implements Serializable {

    @SerializedName("BankList")
    private List<Bank> bankList;

    public List<Bank> getBankList() {
        return bankList;
    }

    public void setBankList(List<Bank> bankList) {
        this.bankList = bankList;
    }
}
