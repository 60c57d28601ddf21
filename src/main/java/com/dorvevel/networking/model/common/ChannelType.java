/*
 * Lists channels with fixed integer codes, read through getChannelType. The codes are sparse: 7 is
 * skipped, one block starts at 1001 and the last constant is 2001. As a result, ordinal() differs
 * from the code, and Gson serializes the constant name rather than the number.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public enum ChannelType implements Serializable {
    Undefined	(0),
    Branch (1),
    Internet (2),
    CallCenter (3),
    CashManagement (4),
    YOM (5),
    ATM (6),
    Mobile (8),
    KK (9),
    PublicSite (10),
    SmartMobile (11),
    MobileDirectSales (1001),
    MobilePublicSite (1002),
    SMS (1003),
    PTT (1004),
    Migros (1005),
    MobileInvestment (1006),
    SmartWrap (1007),
    ParaMara (1008),
    OnlineSalesCredits (1009),
    PreApprovedLoan (1010),
    PreApprovedKMH (1011),
    AutoRetailer (1012),
    AutoRetailerNew (1013),
    CorporateSMS (1014),
    ZurichInsurance (2001);

    private int channelType;
    private ChannelType(int channelType)
    {
        this.channelType=channelType;
    }
    public final int getChannelType() { return channelType; }

}
