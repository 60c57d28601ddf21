/*
 * Request body for the debt list query: a query input string, an insurance type string and a
 * currency.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Currency

import java.io.Serializable

/**
 * Gson writes each field under its SerializedName key, so renaming a property leaves the wire
 * format unchanged.
 */
data class GetAxaInsuranceDebtlistRequest(@SerializedName("QueryInput")
                                          var queryInput: String,
                                          @SerializedName("InsuranceType")
                                          var insuranceType: String,
                                          @SerializedName("Currency")
                                          var currency: Currency) : Serializable
