/*
 * Holds one mutable transaction id and, unlike the neighbouring models, is not Serializable.
 */
package com.dorvevel.networking.model.common

data class ExecuteNewInvestmentAccountRequest(
    var TransactionId: Int
)
