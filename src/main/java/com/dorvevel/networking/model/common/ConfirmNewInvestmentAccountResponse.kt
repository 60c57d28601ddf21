/*
 * Mutable holder for a single integer transaction id under the JSON key TransactionId.
 */
package com.dorvevel.networking.model.common

data class ConfirmNewInvestmentAccountResponse(var TransactionId: Int)
