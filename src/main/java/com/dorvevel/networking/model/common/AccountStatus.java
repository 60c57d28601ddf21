/*
 * Lists account statuses, each carrying the integer returned by GetAccountStatus. Codes run 0 to
 * 13 and then Undefined jumps to 99, so they match ordinal() only up to 13; with no
 * SerializedName, Gson reads and writes these by constant name.
 */
package com.dorvevel.networking.model.common;

public enum AccountStatus {
    Active(0),
    Closed(1),
    Blocked(2),
    ClosedToOutgoingTransfers(3),
    ClosedToIncomingTransfers(4),
    Passive(5),
    ClosedToOutgoingTransfersDueToFraudRisks(6),
    ClosedToOutgoingTransfers_SalaryAccount(7),
    ClosedToOutgoingTransfers_SSK_ES_Account(8),
    ClosedToOutgoingTransfers_ForLotteryOverdraftAccount(9),
    ClosedToOutgoingTransfers_ForLegalProceedings(10),
    ClosedToOutgoingTransfers_ForCIAF(11),
    BlockedTransfers_DemobilizationSoldierAccount(12),
    BlockedTransfers_ForLegalProceedings(13),
    Undefined(99);

    private int accountStatus;

    AccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public final int GetAccountStatus(){
        return accountStatus;
    }
}
