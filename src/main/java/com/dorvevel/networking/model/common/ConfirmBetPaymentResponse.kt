/*
 * Mutable, Serializable record of a query id, a name, three Amount values and a transaction id.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class ConfirmBetPaymentResponse(var QueryId: Int, var NameSurname: String?, var Amount: Amount?, var CommissionAmount: Amount?, var TotalAmount: Amount?, var TransactionId: Int) : Serializable
