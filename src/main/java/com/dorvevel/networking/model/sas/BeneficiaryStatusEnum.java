/*
 * Beneficiary statuses, each holding an explicit int code read through getBeneficiaryStatus rather
 * than taken from ordinal().
 */
package com.dorvevel.networking.model.sas;

public enum BeneficiaryStatusEnum {

    /**
     * added/active
     */
    Active(0),
    /**
     * deleted
     */
    Deleted(1);

    /**
     * Active stores 0 and Deleted stores 1, set once by the constructor for each constant.
     */
    private  int beneficiaryStatus;

    private BeneficiaryStatusEnum(int beneficiaryStatus) {
        this.beneficiaryStatus = beneficiaryStatus;
    }

    public final int getBeneficiaryStatus() {
        return beneficiaryStatus;
    }

}
