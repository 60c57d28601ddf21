/*
 * Request naming a TransactionId; RecordName is the only nullable field, so it may be absent.
 */
package com.dorvevel.networking.model.request.payment

import java.io.Serializable

data class ExecuteCustomsDutyPaymentRequest(
    var TransactionId: Int,
    var IsRecordedTransfer: Boolean,
    var RecordName: String?,
    var ApprovalResources: String
): Serializable
