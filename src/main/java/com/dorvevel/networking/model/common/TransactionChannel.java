/*
 * Transaction channels, each bound to a fixed int code. The codes skip 7 and jump to 1001 and then
 * 2001, so ordinal() does not match the code from Mobile onward.
 */
package com.dorvevel.networking.model.common;

public enum TransactionChannel {

    Undefined(0),
    Branch(1),
    Internet(2),
    CallCenter(3),
    CashManagement(4),
    YOM(5),
    ATM(6),
    Mobile(8),
    KK(9),
    PublicSite(10),
    SmartMobile(11),
    MobileDirectSales(1001),
    MobilePublicSite(1002),
    SMS(1003),
    PTT(1004),
    Migros(1005),
    MobileInvestment(1006),
    SmartWrap(1007),
    ParaMara(1008),
    OnlineSalesCredits(1009),
    PreApprovedLoan(1010),
    PreApprovedKMH(1011),
    AutoRetailer(1012),
    AutoRetailerNew(1013),
    CorporateSMS(1014),
    ZurichInsurance(2001);

    private int transactionChannel;

    TransactionChannel(int channel) { transactionChannel = channel; }
}
