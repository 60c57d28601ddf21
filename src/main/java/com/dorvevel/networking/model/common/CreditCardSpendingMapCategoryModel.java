/*
 * A Serializable pair of a merchant sector code and its display name, both read by Gson as
 * strings.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCardSpendingMapCategoryModel implements Serializable {

	@SerializedName("MerchantSector")
    private String merchantSector;
	
	@SerializedName("MerchantSectorName")
    private String merchantSectorName;

    public String getMerchantSectorName() {
        return merchantSectorName;
    }

    public void setMerchantSectorName(String merchantSectorName) {
        this.merchantSectorName = merchantSectorName;
    }

    public String getMerchantSector() {
        return merchantSector;
    }

    public void setMerchantSector(String merchantSector) {
        this.merchantSector = merchantSector;
    }
    
    /**
     * Returns only the display name, so adapters and string concatenation show that name. It
     * returns null when merchantSectorName was never set.
     */
    @Override
	public String toString() {
		return merchantSectorName;
	}
}
