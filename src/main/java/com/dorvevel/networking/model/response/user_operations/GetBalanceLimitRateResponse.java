/*
 * Carries a balance limit rate and a flag for showing the balance limit, added to whatever
 * CompositionResponse holds, and it is Serializable so instances can go through Java
 * serialization.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;

public class GetBalanceLimitRateResponse extends CompositionResponse implements Serializable {
    /**
     * Because both fields are primitives, a reply missing either key leaves limitRate at 0.0 and
     * showBalanceLimit false.
     */
    @SerializedName("LimitRate")
    private double limitRate;

    @SerializedName("ShowBalanceLimit")
    private boolean showBalanceLimit;

    public double getLimitRate() {
        return limitRate;
    }

    public void setLimitRate(double limitRate) {
        this.limitRate = limitRate;
    }

    public boolean isShowBalanceLimit() {
        return showBalanceLimit;
    }

    public void setShowBalanceLimit(boolean showBalanceLimit) {
        this.showBalanceLimit = showBalanceLimit;
    }
}
