/*
 * Resolves a saved transfer from a deeplink and reopens it in the stepped transfer form. The
 * record is found by numeric id among the records of the given type and checked against EFT
 * availability. It then makes a round trip through an intent bundle to get a transaction model,
 * which is routed to an EFT form or an intra-bank form.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import android.content.Intent
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum
import unnamed.TransactionUtils
import unnamed.TransferFormLauncher
import java.io.Serializable
import java.util.Date

internal class RecordedTransferDetailCoroutine(
    private val presenterRef: ChatBotDeeplinkPresenter,
    private val recordId: String,
    private val recordType: RecordedTransferTypeEnum
) {

    suspend fun invokeSuspend() {
        // Throws NumberFormatException if the id is not numeric.
        val id = recordId.toLong()
        val allRecords = presenterRef.getRecordedTransactions(recordType)
        // An unknown id ends the flow without showing any message.
        val record = presenterRef.getRelatedRecord(id, allRecords) ?: return

        var eftDate: Date? = null
        if (TransactionUtils.isEftTransferKind(record)) {
            eftDate = presenterRef.getAvailableEftDate(Date())
        }

        // eftDate stays null for non-EFT records, so the == true check is false for them; only EFT
        // account transfers whose available date is already past are stopped here.
        if (TransactionUtils.isAccountTransfer(record) &&
            TransactionUtils.isEftTransferKind(record) &&
            eftDate?.before(Date()) == true
        ) {
            presenterRef.view?.showMessage(R.string.nativebridge_eft_transfer_insufficient_validation_errorMessage)
            return
        }

        var intent = Intent()
        TransactionUtils.packRecordIntoIntent(
            record,
            Bundle(),
            intent
        )

        // Re-extract the bundle set by packRecordIntoIntent
        val bundle = intent.getBundleExtra("selectedTransactionBundle")
        val transactionModel = TransactionUtils.recordFromBundle(bundle)

        if (TransactionUtils.isEftTransfer(transactionModel)) {
            // The EFT route uses type 1, request code 32 and the extraRecordedTransactionModel
            // key, while the intra-bank route uses type 2, the same request code and
            // extra_recorded_model.
            val typeId = 1

            intent = TransferFormLauncher.createTransferFormIntentWithDefaults(
                null,
                typeId,
                null,
                false,
                presenterRef.view?.getStringByKey(
                    R.string.nativebridge_fts_redirect_finishbuttonlabel
                ),
                32
            )
            intent.putExtra(
                "extraRecordedTransactionModel",
                transactionModel as Serializable
            )
        } else if (TransactionUtils.isIntraBankTransfer(transactionModel)) {
            val typeId = 2

            intent = TransferFormLauncher.createTransferFormIntentWithDefaults(
                null,
                typeId,
                null,
                false,
                presenterRef.view?.getStringByKey(
                    R.string.nativebridge_transfer_finishbuttonlabel
                ),
                32
            )
            intent.putExtra(
                "extra_recorded_model",
                transactionModel as Serializable
            )
        }

        // When the model is neither EFT nor intra-bank, the intent still holds what
        // packRecordIntoIntent wrote into it.
        presenterRef.view?.startActivity(intent, NSteppedFormActivity::class.java)
    }
}
