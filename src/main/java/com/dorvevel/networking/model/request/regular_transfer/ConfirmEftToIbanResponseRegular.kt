/*
 * Reply to an EFT-to-IBAN confirmation, parsed by Gson into a fee, an EFTBranch and a transaction
 * id.
 */
package com.dorvevel.networking.model.request.regular_transfer

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.EFTBranch
import com.dorvevel.networking.model.common.Fee
import java.io.Serializable

data class ConfirmEftToIbanResponseRegular(
	@SerializedName("Fee")
	val fee: Fee?,

	@SerializedName("Branch")
	val branch: EFTBranch,

	@SerializedName("TransactionId")
	val transactionId: Int
): Serializable
