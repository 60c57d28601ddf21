/*
 * Serializable model of a home content insurance offer, holding a product name, a guarantee amount
 * and a plan code.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

data class HomeContentInsuranceOfferModel(@SerializedName("ProductName") var productName: String,
                                          @SerializedName("GuaranteeAmount") var guaranteeAmount: Amount,
                                          @SerializedName("PlanCode") var planCode: String) : Serializable
