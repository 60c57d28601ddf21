package com.dorvevel.networking.model.ccs;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A transaction kind's limits.
 */
public class TransactionLimitModel implements Serializable {

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("FinancialInfo")
    private TransactionFinancialInfoModel financialInfo;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public TransactionFinancialInfoModel getFinancialInfo() {
        return financialInfo;
    }

    public void setFinancialInfo(TransactionFinancialInfoModel financialInfo) {
        this.financialInfo = financialInfo;
    }

}
