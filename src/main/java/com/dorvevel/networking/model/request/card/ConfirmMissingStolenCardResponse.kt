package com.dorvevel.networking.model.request.card

import java.io.Serializable

/**
 * Confirm step's result; its TransactionId is what ExecuteMissingStolenCardRequest sends.
 */
data class ConfirmMissingStolenCardResponse(
    var TransactionId: Int,
    var CloseDate: String?,
    var ConfirmInfo: String?,
    var SuccessInfo: String?
): Serializable
