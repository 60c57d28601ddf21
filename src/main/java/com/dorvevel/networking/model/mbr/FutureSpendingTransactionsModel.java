/*
 * Extends the card statement activities model with a statement period, kept both as a text value
 * and as an integer index, which Gson reads from the StatementPeriod and StatementPeriodIndex
 * keys.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;

public class FutureSpendingTransactionsModel extends CardStatementActivitiesModel {

    @SerializedName("StatementPeriod")
    private String statementPeriod;

    /**
     * This is 0 when the key is absent, because Gson leaves primitive fields at their default.
     */
    @SerializedName("StatementPeriodIndex")
    private int statementPeriodIndex;

    public String getStatementPeriod() {
        return statementPeriod;
    }

    public void setStatementPeriod(String statementPeriod) {
        this.statementPeriod = statementPeriod;
    }

    public int getStatementPeriodIndex() {
        return statementPeriodIndex;
    }

    public void setStatementPeriodIndex(int statementPeriodIndex) {
        this.statementPeriodIndex = statementPeriodIndex;
    }
}
