/*
 * Gson-mapped response for a debt list query, carrying a birth date, a currency, the current
 * period debt, a list of future debts, an old amount and identification details, each bound to the
 * JSON key in its SerializedName annotation.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Currency

import java.io.Serializable
import java.util.ArrayList

/**
 * Extends CommonInsuranceResponse, so fields declared there travel with these; periodDebt and
 * futureDebtList entries share the AxaDebtItem shape.
 */
data class GetAxaInsuranceDebtListResponse(@SerializedName("BirthDate")
                                           var birthDate: String,
                                           @SerializedName("Currency")
                                           var currency: Currency,
                                           @SerializedName("FutureDebtList")
                                           var futureDebtList: ArrayList<AxaDebtItem>,
                                           @SerializedName("OldAmount")
                                           var oldAmount: Amount,
                                           @SerializedName("PeriodDebt")
                                           var periodDebt: AxaDebtItem,
                                           @SerializedName("Identification")
                                           var identification: Identification
) : CommonInsuranceResponse(), Serializable
