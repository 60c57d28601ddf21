/*
 * Wraps the single offered amount for a corporate credit application in a mutable field.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class GetCorporateCreditApplicationOfferedAmountResponse(

        var OfferedAmount: Amount

) : Serializable
