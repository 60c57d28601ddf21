/*
 * Wraps the transaction rows in a single non-null list property named as its JSON key.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import java.io.Serializable

data class OrangeExtraTransactionListResponse(
        var OrangeExtraTransactionItems: List<OrangeExtraTransactionListItem>
) : Serializable
