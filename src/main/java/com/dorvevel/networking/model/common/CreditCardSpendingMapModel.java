/*
 * One slice of card spending by merchant sector: a sector name, an amount, a ratio as a double and
 * a MerchantSector object. All four are Gson-mapped, and the class is Serializable.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCardSpendingMapModel implements Serializable{

    @SerializedName("MerchantSectorName")
    private String merchantSectorName;
    
    @SerializedName("Amount")
    private Amount amount;
    
    /**
     * The ratio is stored as received. Nothing checks its range or that the ratios across rows add
     * up, and a missing key reads as 0.0.
     */
    @SerializedName("MerchantSectorRatio")
    private double merchantSectorRatio;
    
    /**
     * A separate key from MerchantSectorName. The two fields are filled independently and are not
     * kept in step.
     */
    @SerializedName("MerchantSector")
    private MerchantSector merchantSector;

    public String getMerchantSectorName() {
        return merchantSectorName;
    }

    public void setMerchantSectorName(String merchantSectorName) {
        this.merchantSectorName = merchantSectorName;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }
    
    public double getMerchantSectorRatio() { return merchantSectorRatio; }
    
    public void setMerchantSectorRatio(double merchantSectorRatio) { this.merchantSectorRatio = merchantSectorRatio; }
	
	public MerchantSector getMerchantSector() { return merchantSector; }
	
	public void setMerchantSector(MerchantSector merchantSector) { this.merchantSector = merchantSector; }
}
