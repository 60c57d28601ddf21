package com.dorvevel.networking.model.sas;

public enum PaymentType
{
    Undefined(0),
    /// <summary>
    /// Kurum Kiralamaları
    /// </summary>
    Rent(1),
    /// <summary>
    /// Ofis Kiralama Ödemeleri
    /// </summary>
    OfficeRent(2),
    /// <summary>
    /// Diğer Kiralama Ödemeleri
    /// </summary>
    OtherRents(3),

    OtherPayments(4);

    /**
     * Codes currently equal ordinals 0 to 4, but only this field stays fixed when constants move,
     * so read it instead of ordinal().
     */
    private  int paymentType;

    PaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public final int getPaymentType() {
        return this.paymentType;
    }

}
