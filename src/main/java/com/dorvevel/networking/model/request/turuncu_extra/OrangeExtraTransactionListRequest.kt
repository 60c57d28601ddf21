/*
 * Query for a transaction list that carries the date as a plain string plus a transaction type
 * enum value.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import java.io.Serializable

data class OrangeExtraTransactionListRequest(
        var Date: String,
        var TransactionType: OrangeExtraPaymentTransactionTypeEnum
) : Serializable
