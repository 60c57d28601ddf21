package com.dorvevel.networking.model.request.card

import java.io.Serializable

/**
 * Request object to execute missing or stolen card service.
 *
 * @property TransactionId transaction ID from confirm missing stolen card service.
 */
data class ExecuteMissingStolenCardRequest(
   val TransactionId: Int
): Serializable
