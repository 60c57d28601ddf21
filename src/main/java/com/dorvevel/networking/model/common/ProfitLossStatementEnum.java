/*
 * Outcome of a statement with numeric codes: Profit 1, Loss 2, Stable 3, and Undefined 0.
 */
package com.dorvevel.networking.model.common;

public enum ProfitLossStatementEnum {
    Undefined(0),
    Profit(1),
    Loss(2),
    Stable(3);

    private int profitLossStatement;

    ProfitLossStatementEnum(int profitLossStatement) {
        this.profitLossStatement = profitLossStatement;
    }

    /**
     * Returns the fixed code, for example 2 for Loss.
     */
    public final int getProfitLossStatement() {
        return profitLossStatement;
    }
}
