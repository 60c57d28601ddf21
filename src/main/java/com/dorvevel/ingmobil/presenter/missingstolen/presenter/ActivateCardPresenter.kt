/*
 * Drives a two-call card activation through a stepped form. onReady asks CardRepository to confirm
 * activation for the card taken from the saved state. onResponse stores the transaction id and
 * info texts, then opens a confirm step showing the masked card number. Submitting that step
 * executes the activation with the stored id, and onComplete shows the stored success text. The
 * calls must run in order: onCreate, onReady, onResponse, onStepSubmit, onComplete.
 */
package com.dorvevel.ingmobil.presenter.missingstolen.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse
import java.util.LinkedList
import unnamed.AdobeTracker
import unnamed.CardActionArgs
import unnamed.CardConfirmCallback
import unnamed.CardRepository
import unnamed.FormStep
import com.dorvevel.ingmobil.R
import unnamed.AmountFormatter2

class ActivateCardPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView),
        CardConfirmCallback {

    private val api = CardRepository()
    /**
     * Set by onResponse and required by onStepSubmit.
     */
    private var transactionId: Int? = null
    private var cardModel: CardModel? = null

    private var successInfo: String? = ""
    private var confirmInfo: String? = ""

    override fun onCreate(context: Context?, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)
        // Expects a bundle holding a CardModel under CardActionArgs.getCardExtraKey(). The
        // non-null cast throws otherwise.
        cardModel = savedInstanceState?.get(CardActionArgs.getCardExtraKey()) as CardModel
    }

    override fun getTitle() = getString(R.string.activate_card_title)

    override fun getOptionsMenuResourceId() = R.menu.menu_info

    override fun getInfoCodeEnum() = InfoCodeEnum.Kartlar_Aktiflestir


    override fun onReady() {
        // Needs onCreate to have set cardModel. Passing this presenter as the callback routes the
        // result to onResponse.
        api.confirmActivateCard(cardModel!!.card, this)
    }

    private fun buildConfirmStep(): FormStep {
        val list = ComponentList()

        try {
            // The stored card number is decrypted with the application's crypt, then masked for
            // display. If anything here throws, the trace is printed, the card row is left out and
            // the step is still built.
            list.addSimple(R.string.money_transfers_28, getString(R.string.money_transfers_28), AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(cardModel?.card!!.cardNumber)))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        list.add(CardActionArgs.HELPER.createInfoView(confirmInfo!!))

        // Uses the same confirm tag that onResponse passes to openStep. The confirm button leads
        // to onStepSubmit.
        return FormFragment.newInstance(getTagConfirm(), list, null, FormFragment.SectionButton.confirmButton())
    }

    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, lastComponent: Bundle?) {
        // Ignores the tag and the form values. Only the transactionId stored by onResponse is
        // sent.
        api.executeActivateCard(transactionId!!, this)
    }

    /**
     * Cancelling any step closes the hosting screen, so the context must be an Activity.
     */
    override fun onStepCancel(tag: String) {
        (context as Activity).finish()
    }

    override fun onResponse(response: ConfirmMissingStolenCardResponse) {
        trackAdobeState("cards_lostandstolen_activate_confirm", AdobeTracker.TrackingType.Firebase)

        // Overwritten on each response, so a later submit uses the newest transaction.
        transactionId = response.transactionId
        successInfo = response.successInfo
        confirmInfo = response.confirmInfo

        formView.openStep(tagConfirm, buildConfirmStep())
    }

    override fun onComplete() {
        // Shows the successInfo stored by the last onResponse, under this presenter's title.
        trackAdobeState("cards_lostandstolen_activate_success", AdobeTracker.TrackingType.Firebase)
        CardActionArgs.HELPER.showSuccessMessage(context, successInfo!!, title)
    }

}
