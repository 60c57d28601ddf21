package com.dorvevel.networking.model.mbr;

import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class AwaitingCardTransactionModel extends CardStatementActivitiesModel implements Serializable {

    @SerializedName("MerchantSector")
    private String merchantSector;

    public String getMerchantSector() {
        return merchantSector;
    }

    public void setMerchantSector(String merchantSector) {
        this.merchantSector = merchantSector;
    }
}
