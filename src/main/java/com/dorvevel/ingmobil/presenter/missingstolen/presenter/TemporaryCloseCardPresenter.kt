/*
 * Runs a one-step temporary card close, where onReady sends the confirm request at once, with no
 * input step before it. The confirm callback stores the transaction id and the response texts,
 * then opens a summary step with the masked card number and the confirm text. Submitting that step
 * sends the execute request with the stored id, and the completion callback shows successInfo as a
 * success message. Cancelling finishes the hosting activity.
 */
package com.dorvevel.ingmobil.presenter.missingstolen.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse

import java.util.LinkedList

import unnamed.AdobeTracker
import unnamed.AmountFormatter2
import unnamed.CardActionArgs
import unnamed.CardConfirmResultCallback
import unnamed.CardRepository
import unnamed.FormStep

class TemporaryCloseCardPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), CardConfirmResultCallback {

    // data
    private var cardModel: CardModel? = null
    /**
     * Set by onResponse and dereferenced by onStepSubmit, so the step may only be submitted after
     * a confirm response has arrived.
     */
    private var transactionId: Int? = null

    // request
    private val cardRequests = CardRepository()

    // response
    private var successInfo: String? = ""
    private var confirmInfo: String? = ""

    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)
        // The card passed by the caller under the card extra key, which onReady and
        // createConfirmForm both dereference.
        cardModel = bundle?.get(CardActionArgs.getCardExtraKey()) as CardModel
    }

    /**
     * create the confirm form
     */
    private fun createConfirmForm(): FormStep {
        val componentList = ComponentList()

        // A failure while decrypting or masking the stored card number prints the stack trace and
        // leaves that row out, so the step still opens with the info text.
        try {
            componentList.add(ComponentSimple(
                    getString(R.string.money_transfers_28),
                    AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(cardModel!!.card.cardNumber)),
                    R.drawable.bg_info_symbol))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        componentList.add(CardActionArgs.HELPER.createInfoView(confirmInfo!!))

        // Only a confirm button is given and no previous button, because this is the single step
        // of the flow.
        return FormFragment.newInstance(tagConfirm, componentList, null,
                FormFragment.SectionButton.confirmButton())
    }

    override fun getTitle() = getString(R.string.title_temp_close)

    override fun onReady() {
        // Nothing is shown until this request answers, and then onResponse opens the step.
        cardRequests.confirmTemporaryCloseCard(cardModel!!.card, this)
    }

    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, bundle: Bundle?) {
        // The tag and components are ignored, because the summary is the only step that can be
        // submitted.
        cardRequests.executeTemporaryCloseCard(transactionId!!, this)
    }

    /**
     * Cancel ends the flow by finishing the host, which needs the context to be an Activity.
     */
    override fun onStepCancel(tag: String) {
        (context as Activity).finish()
    }

    override fun onResponse(response: ConfirmMissingStolenCardResponse) {
        trackAdobeState("cards_lostandstolen_tempcancel_confirm", AdobeTracker.TrackingType.Firebase)
        this.transactionId = response.transactionId
        this.successInfo = response.successInfo
        this.confirmInfo = response.confirmInfo
        formView.openStep(tagConfirm, createConfirmForm())
    }

    override fun onComplete() {
        trackAdobeState("cards_lostandstolen_tempcancel_success", AdobeTracker.TrackingType.Firebase)
        // Shows the text stored from the confirm response under the title from getTitle.
        CardActionArgs.HELPER.showSuccessMessage(context, successInfo!!, title)
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.Kartlar_GeciciIptal
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_card_info
    }
}
