/*
 * Holds a simulation result: installment and commission rates, plus Amount values for the monthly
 * installment, allocation limit, other costs, commission and total payable.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount

/**
 * The five annotated properties are mutable; CommissionRate and CommissionAmount are read-only and
 * use their own names as JSON keys.
 */
data class SimulationExecuteResponse(
    @SerializedName("InstallmentRate") var installmentRate: Double,
    @SerializedName("MonthlyInstallmentAmount") var monthlyInstallmentAmount: Amount,
    @SerializedName("AllocationLimit") var allocationLimit: Amount,
    @SerializedName("TotalOthersAmount") var totalOthersAmount: Amount,
    @SerializedName("TotalAmountPayable") var totalAmountPayable: Amount,
    val CommissionRate: Double,
    val CommissionAmount: Amount
)
