/*
 * Names the tax payment types, each constant pairing an integer code, returned by
 * getTaxPaymentType, with a Turkish text kept in mText.
 */
package com.dorvevel.networking.model.vrg;

public enum TaxPaymentTypeEnum {

    Undefined(0,""),
    WithholdingCharge(1, "Beyannameli Tahsilatlar"), //Beyannameli Tahsilatlar
    AdministrativePenalty(2, "İdari Para Cezası"), //idari para cezası
    WithoutholdingCharge(3, "Beyannameye bağlı olmayan tahakkuk"), //Beyannameye bağlı olmayan tahakkuk
    FuelTaxAccounting(4, "Yakıt Vergi Tahakkuku"); //Yakıt vergi tahakkuku

    private int mTaxPaymentType;
    private String mText;

    TaxPaymentTypeEnum(int taxPaymentType, String text) {
        this.mTaxPaymentType = taxPaymentType;
        this.mText =text;
    }

    /**
     * Returns the assigned code, not the ordinal; here both run 0 to 4, but reordering the
     * constants would change only the ordinal.
     */
    public final int getTaxPaymentType() {
        return mTaxPaymentType;
    }
}
