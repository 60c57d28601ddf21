/*
 * Holds the result of a vehicle loan calculation: an array of detail rows, a default loan amount,
 * a default installment count and the allowed installment range. Gson fills the fields from the
 * JSON keys. The class is Serializable, so an instance can be passed through Java serialization.
 * All counts are primitive ints, so any missing one reads as 0.
 */
package com.dorvevel.networking.model.response.calculation_tools;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.PublicVehicleLoanApplicationDetailList;

import java.io.Serializable;

public class VehicleLoanCalculatorResponse implements Serializable {
    /**
     * Null if the key is absent; check before iterating.
     */
    @SerializedName("PublicVehicleLoanApplicationDetailList")
    private PublicVehicleLoanApplicationDetailList[] mPublicVehicleLoanApplicationDetailList;
    /**
     * Java serialization of this object succeeds only if Amount, and the detail type whose array
     * is held here, are Serializable too; otherwise writing it throws NotSerializableException.
     */
    @SerializedName("DefaultLoanAmount")
    private Amount defaultLoanAmount;
    @SerializedName("DefaultInstallment")
    private int defaultInstallment;
    /**
     * Primitive int, unlike a boxed Integer: a missing key gives 0, which hides absence; a 0
     * maximum means no count n satisfies n <= max.
     */
    @SerializedName("MaximumInstallmentLimit")
    private int mMaximumInstallmentLimit;
    /**
     * Also 0 when missing, so with both limits absent the range collapses to 0..0.
     */
    @SerializedName("MinimumInstallmentLimit")
    private int mMinimumInstallmentLimit;

    /**
     * Never null; a 0 here may mean the server sent 0 or sent nothing.
     */
    public int getMaximumInstallmentLimit() {
        return mMaximumInstallmentLimit;
    }

    public void setMaximumInstallmentLimit(int mMaximumInstallmentLimit) {
        this.mMaximumInstallmentLimit = mMaximumInstallmentLimit;
    }

    /**
     * Together with the maximum gives the inclusive range: min 6 and max 48 accept n = 24.
     */
    public int getMinimumInstallmentLimit() {
        return mMinimumInstallmentLimit;
    }

    public void setMinimumInstallmentLimit(int mMinimumInstallmentLimit) {
        this.mMinimumInstallmentLimit = mMinimumInstallmentLimit;
    }

    public PublicVehicleLoanApplicationDetailList[] getPublicVehicleLoanApplicationDetailList() {
        return mPublicVehicleLoanApplicationDetailList;
    }

    public void setPublicVehicleLoanApplicationDetailList(PublicVehicleLoanApplicationDetailList[] mPublicVehicleLoanApplicationDetailList) {
        this.mPublicVehicleLoanApplicationDetailList = mPublicVehicleLoanApplicationDetailList;
    }

    public Amount getDefaultLoanAmount() {
        return defaultLoanAmount;
    }

    public int getDefaultInstallment() {
        return defaultInstallment;
    }
}
