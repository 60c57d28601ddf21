/*
 * Maps each extension choice to a fixed int code. Undefined uses 9, so for it the code differs
 * from ordinal(), and GetExtensionType must be used to get the number.
 */
package com.dorvevel.networking.model.common;

public enum ExtensionType {
    Let_Interest_And_Capital_Continue_After_Final_Term(0),
    Capital_To_Remain_Transfer_Interest_To_Demand_Deposit(1),
    Transfer_Interest_And_Capital_To_Demand_Deposit(2),
    Undefined(9);

    private int extensionType;

    ExtensionType(int extensionType) {
        this.extensionType = extensionType;
    }

    public final int GetExtensionType() {
        return this.extensionType;
    }
}
