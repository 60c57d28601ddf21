/*
 * Groups a consumer loan's identity, type, currency and detail entries in a Serializable data
 * class whose generated equality compares every property.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class ConsumerLoanApplication(
    var Currency: Currency,
    var LoanApplicationDetailList: List<LoanApplicationDetailList>,
    var LoanExplanation: String,
    var LoanId: String,
    var LoanName: String,
    var LoanType: LoanTypeDetail,
    var URL: String
):Serializable
