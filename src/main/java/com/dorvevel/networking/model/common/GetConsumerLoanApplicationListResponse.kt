/*
 * Bundles non-null loan applications, a total-refund label flag, and a default loan amount and
 * installment count.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class GetConsumerLoanApplicationListResponse (
    var PublicConsumerLoanApplicationDetailList: List<ConsumerLoanApplication>,
    var ShowTotalRefundLabel: Boolean,
    var DefaultLoanAmount: Amount,
    var DefaultInstallment: Int):Serializable
