/*
 * Asset and profit categories, each holding an integer code from 0 to 7 equal to its ordinal,
 * which getAssetsProfitsType returns.
 */
package com.dorvevel.networking.model.common;

public enum AssetsProfitsTypeEnum {
    OrangeAccount(0),
    AccumulatingOrangeAccount(1),
    OrangeKidsAccount(2),
    TimeDepositAccount(3),
    Fund(4),
    Bill_Bond(5),
    Bonus(6),
    Pegasus(7);

    private int assetsProfitsType;

    AssetsProfitsTypeEnum(int assetsProfitsType) {
        this.assetsProfitsType = assetsProfitsType;
    }

    public final int getAssetsProfitsType() {
        return assetsProfitsType;
    }
}
