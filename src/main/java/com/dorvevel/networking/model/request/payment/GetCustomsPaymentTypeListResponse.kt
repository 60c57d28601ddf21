/*
 * Wraps the list of customs tax payment type items in a single serializable response object.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.vrg.CustomsTaxPaymentTypeListItemModel
import java.io.Serializable

data class GetCustomsPaymentTypeListResponse(
    var TaxPaymentTypeList: List<CustomsTaxPaymentTypeListItemModel>
) : Serializable
