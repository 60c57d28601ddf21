/*
 * Immutable, Serializable request whose Gson @SerializedName annotations map camelCase properties
 * to capitalised JSON keys. The source account, amount, record name, explanation and transfer
 * record type are non-null. Payment type and every destination field (IBAN, account, EFT account,
 * bank, branch, beneficiary identification and card) are nullable, so one request shape can
 * describe different kinds of destination.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson does not enforce Kotlin's non-null types when it deserializes, so a missing required key
 * can still leave null in these properties.
 */
data class ConfirmInsertMoneyTransferRecordRequest(@SerializedName("FromAccount") val fromAccount: Account,
                                                   @SerializedName("Amount") val amount: Amount,
                                                   @SerializedName("RecordName") val recordName: String,
                                                   @SerializedName("PaymentType") val paymentType: String?,
                                                   @SerializedName("Explanation") val explanation: String,
                                                   @SerializedName("IBAN") val iban: IBAN?,
                                                   @SerializedName("ToAccount") val toAccount: Account?,
                                                   @SerializedName("ToEFTAccount") val toEFTAccount: EftAccount?,
                                                   @SerializedName("TransferRecordType") val transferRecordType: String,
                                                   @SerializedName("Bank") val bank: Bank?,
                                                   @SerializedName("BeneficiaryIdentification") val beneficiaryIdentification: Identification?,
                                                   @SerializedName("Branch") val branch: Branch?,
                                                   @SerializedName("ToCard") val toCard: Card?) : Serializable {

}
