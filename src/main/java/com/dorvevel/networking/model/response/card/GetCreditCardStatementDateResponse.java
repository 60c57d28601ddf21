/*
 * Holds the single value Gson reads from the "StatementDatePreferenceType" JSON key, built in
 * whatever form that type declares.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;

public class GetCreditCardStatementDateResponse {

    @SerializedName("StatementDatePreferenceType")
    private StatementDatePreferenceType mStatementDatePreferenceType;

    public StatementDatePreferenceType getStatementDatePreferenceType() {
        return mStatementDatePreferenceType;
    }

    public void setStatementDatePreferenceType(StatementDatePreferenceType mStatementDatePreferenceType) {
        this.mStatementDatePreferenceType = mStatementDatePreferenceType;
    }
}
