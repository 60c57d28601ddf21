package com.dorvevel.networking.model.fon;

import java.io.Serializable;

/**
 * Type of the Fund for Fund Purchase and Fund Sale.
 */
public enum FundPurchaseTypeEnum implements Serializable{

    /**
     * Codes 0 to 4 follow declaration order. Gson matches JSON by constant name, so renaming a
     * constant breaks parsing even though its code is unchanged.
     */
    Undefined(0),

    /**
     * Tefas Funds of the bank.
     */
    INGTefasFunds(1),

    /**
     * Contract Group Funds
     */
    ContractGroupFunds(2),

    /**
     * Other Tefas Funds
     */
    OtherTefasFunds(3),

    /**
     * Private Funds
     */
    PrivateFunds(4);

    private int fundTefasBank;

    FundPurchaseTypeEnum(int fundTefasBank) {
        this.fundTefasBank = fundTefasBank;
    }

    public final int getFundTefasBank() {
        return fundTefasBank;
    }

    public final void setFundTefasBank(int fundTefasBank) {
        this.fundTefasBank = fundTefasBank;
    }
}
