/*
 * Describes one payment subcategory with its keywords and transfer type; every field except ID is
 * nullable.
 */
package com.dorvevel.networking.model.common

import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum
import java.io.Serializable

data class PaymentSubCategoryItemModel (
    val ID : Int,
    val MainName : String?,
    val Name : String?,
    val Keyword: List<String>?,
    val TransferType : RecordedTransferTypeEnum?
):Serializable
