/*
 * Wraps a nullable list of main payment categories under property MainList.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class GetCorporatePaymentsListResponse(
    var MainList: List<PaymentMainCategoryItemModel>?


) : Serializable
