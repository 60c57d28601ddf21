/*
 * Names each kind of saved transfer record with a fixed int code, readable as an int or as decimal
 * text.
 */
package com.dorvevel.networking.model.mbr;

import java.io.Serializable;

public enum RecordedTransferTypeEnum implements Serializable {
    Undefined(0),
    IntraBank(1),
    EFT(2),
    BillPayment(3),
    MtvAndTrafficFine(4),
    CreditCardPayment(5),
    FromCreditCard(6),
    /**
     * Code 98 appears between 6 and 8, so ordinal() (7 here) differs from
     * getRecordedTransferType(); compare stored codes, not positions.
     */
    MoneyTransfer(98),
    InstitutionalPayment(8),
    OrangeAssistant(9),
    SGKPayment(10),
    CustomsTaxPayment(11),
    AllPayment(12),
    TrafficFinePayment(13),
    MtvPayment(14),
    OSYMPayment(15),
    AxaLifeAndPension(16),
    AxaInsurance(17),
    AllianzPension(18),
    AllianzLife(19),
    AllianzInsurance(20),
    BetPayment(21),
    All(99);

    private int recordedTransferType;

    RecordedTransferTypeEnum(int recordedTransferType) {
        this.recordedTransferType = recordedTransferType;
    }

    public final int getRecordedTransferType() {
        return recordedTransferType;
    }

    /**
     * For example, All gives "99".
     */
    public final String getStringRecordedTransferType() {
        return String.valueOf(recordedTransferType);
    }
}
