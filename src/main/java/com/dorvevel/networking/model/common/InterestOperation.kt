/*
 * Records one interest operation: its date, its time as text, the acting user and branch, and its
 * choice and type codes.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable
import java.util.Date

data class InterestOperation(
    var OperationDate: Date?,
    var OperationTime: String?,
    var OperationUserID: Int,
    var OperationBranchCode: Int,
    var OperationChoice: Int,
    var OperationType: Int) : Serializable
