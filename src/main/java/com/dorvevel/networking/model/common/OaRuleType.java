/*
 * Rule kinds with numeric codes: 0 for Undefined, 1 for Notify and 2 to 9 for the smart-action
 * variants. Gson reads and writes these by constant name, so a code is only reached through
 * getValue.
 */
package com.dorvevel.networking.model.common;

public enum OaRuleType {
    Undefined(0),
    Notify(1),
    SmartActions_MoneyIncomingToMyOtherAccount(2),
    SmartActions_MoneyIncomingToMyOrangeAccount(3),
    SmartActions_SalaryPaymentToMyOrangeAccount(4),
    SmartActions_MoneyIncomingToOtherINGAccount(5),
    SmartActions_MoneyIncomingToOtherBank(6),
    SmartActions_MoneyIncomingToMyRecorded(7),
    SmartActions_OrangeExtraFromOrangeAccount(8),
    SmartActions_OrangeExtraFromOrangeAccountToAccount(9);

    private int mValue;

    OaRuleType(int value) {
        mValue = value;
    }

    /**
     * Returns the code fixed in the constant, for example 3 for
     * SmartActions_MoneyIncomingToMyOrangeAccount.
     */
    public final int getValue() {
        return mValue;
    }
}
