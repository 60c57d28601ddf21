/*
 * Carries one Date String; with no SerializedName, Gson uses the property name Date as its JSON
 * key.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import java.io.Serializable

data class GetOrangeExtraPaymentCategoryRequest(
    var Date: String,
) : Serializable
