/*
 * Serializable response that carries an offer's number, total premium, revised number and branch
 * code.
 */
package com.dorvevel.networking.model.request.insurance

import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

data class GetOfferInformationFromZurichResponse(var OfferNumber: Long,
                                                 var TotalPremium: Amount,
                                                 var RevisedNumber: Int,
                                                 var BranchCode: Int): Serializable
