/*
 * Transfer and payment kinds, each holding an explicit int code, from 0 for Undefined up to 25 for
 * TrafficFinePayment.
 */
package com.dorvevel.networking.model.sas;

public enum TransferRecordEnum{
    /**
     * Every code here equals its ordinal, yet the codes are stored explicitly, so reordering the
     * constants leaves each code unchanged while ordinal() would shift.
     */
    Undefined(0),
    AdministrativeFinePayment(1),
    BillPayment(2),
    CreditCardPayment(3),
    CustomsTaxPayment(4),
    EFTToAccount(5),
    EFTToCreditCard(6),
    EFTToIBAN(7),
    EFTToName(8),
    GeneralTaxPayment(9),
    IMMPayments(10),
    IMMWholeSaleMarketPayment(11),
    InstantSwift(12),
    InsurancePayment(13),
    IntraBankToAccount(14),
    IntraBankToDebitCard(15),
    IntraBankToIBAN(16),
    IntraBankToName(17),
    MtvPayment(18),
    MunicipalPayment(19),
    OyakPayment(20),
    SchoolPayment(21),
    SGKPayment(22),
    TaxAmnestyPayment(23),
    TpcMtvAmnesty(24),
    TrafficFinePayment(25);

    private int transferRecordEnum;

    private TransferRecordEnum(int transferRecordEnum) {
        this.transferRecordEnum = transferRecordEnum;
    }

    /**
     * Returns the code stored for this constant, for example 7 for EFTToIBAN, independent of
     * declaration order.
     */
    public final int getTransferRecordEnum() {
        return transferRecordEnum;
    }

}
