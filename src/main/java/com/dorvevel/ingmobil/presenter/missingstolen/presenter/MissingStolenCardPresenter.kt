/*
 * Drives a two-step form for reporting a card as missing or stolen, and picks the variant from the
 * action type read in onCreate. onReady opens the first step, where the user picks an address.
 * Submitting that step sends a confirm request for the chosen variant, with this presenter as the
 * listener. The confirm callback stores the transaction id and the response texts, then opens a
 * summary step built by createConfirmForm. Submitting the summary sends the execute request with
 * the stored id, and the final callback shows the success text, so later steps depend on state set
 * by the earlier ones.
 */
package com.dorvevel.ingmobil.presenter.missingstolen.presenter

import android.content.Context
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardInfoBox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.hybrid.Town
import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse

import java.util.LinkedList

import unnamed.AddressDropSideProvider
import unnamed.AdobeTracker
import unnamed.CardActionArgs
import unnamed.CardConfirmListener
import unnamed.CardRepository
import unnamed.AmountFormatter2
import unnamed.FormStep

class MissingStolenCardPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), CardConfirmListener {

    // data
    private var cardModel: CardModel? = null
    /**
     * Set only by the confirm callbacks, and the execute requests in onStepSubmit dereference it,
     * so the summary step must not be submitted before a confirm response has arrived.
     */
    private var transactionId: Int? = null
    /**
     * Filled when the address step is submitted, and read by createConfirmForm to show the address
     * line on the summary step.
     */
    private var selectedAddress: CIFAddress? = null

    // request args
    private var cardType: String? = null

    // response
    private var successInfo: String? = ""
    /**
     * Both hold text from the confirm response: confirmInfo is shown on the summary step and
     * successInfo in the final message.
     */
    private var confirmInfo: String? = ""

    // request
    private val cardRequests = CardRepository()

    override fun onCreate(context: Context, bundle: Bundle?) {
        super.onCreate(context, bundle)
        bundle?.let {
            cardModel = it.get(CardActionArgs.getCardExtraKey()) as CardModel
            // When no action type is passed, the missing-card action is the default; when the
            // bundle itself is null, cardModel and cardType stay null.
            cardType = it.getString(CardActionArgs.getActionTypeKey(), CardActionArgs.getMissingAction())
        }
    }


    override fun getTitle(): String {
        // The missing action gives kayip_calinti_2, while stolen or any other value, including
        // null, gives kayip_calinti_3.
        return if (CardActionArgs.getMissingAction() == cardType) getString(R.string.kayip_calinti_2) else getString(R.string.kayip_calinti_3)
    }

    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, bundle: Bundle?) {
        components as ComponentList
        // The tag tells which step was submitted: tagConfirm is the address step opened by
        // onReady, and tagConfirmed is the summary step opened after the confirm response.
        when (tag) {
            getTagConfirm() -> {
                if (tag == getTagConfirm()) {
                    // The drop-side was given a ValidatorNotNull in onReady, and its chosen value
                    // is cast to CIFAddress here.
                    selectedAddress = components.findByTag<ComponentDropSide<*>>("TAG_ADDRESSES").value as CIFAddress
                } else {
                    selectedAddress = CIFAddress()
                    selectedAddress!!.city = components.findByTag<FormComponentAdapter<*>>("TAG_IL").value as City
                    selectedAddress!!.town = components.findByTag<FormComponentAdapter<*>>("TAG_ILCE").value as Town
                    selectedAddress!!.addressString = components.findByTag<FormComponentAdapter<*>>("TAG_ADRES").value as String
                }
                val card = cardModel!!.card
                val address = selectedAddress!!

                // Only the missing and stolen actions send a request; any other cardType sends
                // nothing.
                if (CardActionArgs.getMissingAction() == cardType) {
                    cardRequests.confirmMissingCard(card, address, this)
                } else if (CardActionArgs.getStolenAction() == cardType) {
                    cardRequests.confirmStolenCard(card, address, this)
                }
            }
            getTagConfirmed() -> {
                if (CardActionArgs.getMissingAction() == cardType) {
                    // Executes the transaction opened by the confirm request, using the id stored
                    // in onResponse or onFailResponse.
                    cardRequests.executeMissingCard(transactionId!!, this)
                } else if (CardActionArgs.getStolenAction() == cardType) {
                    cardRequests.executeStolenCard(transactionId!!, this)
                }
            }
        }
    }

    override fun onStepCancel(tag: String) {
    }

    override fun onReady() {
        // track the page of the selected action
        if (CardActionArgs.getMissingAction() == cardType) {
            // Uses the same rule as getTitle: anything other than the missing action is tracked as
            // stolen.
            trackAdobeState("cards_lostandstolen_lost", AdobeTracker.TrackingType.Firebase)
        } else {
            trackAdobeState("cards_lostandstolen_stolen", AdobeTracker.TrackingType.Firebase)
        }

        // ready the stepped form at this step tag
        val formView = formView
        // The first step is opened under tagConfirm so that its submit reaches the confirm branch
        // of onStepSubmit.
        val startOnTag = tagConfirm

        // construct a list of components for lost-stolen step
        val componentList = ComponentList()

        componentList.add(ComponentCardInfoBox("TAG_CARDS", cardModel))
        componentList.add(ComponentSectionTitle("", getString(R.string.form_label_select_address)))

        // onStepSubmit looks this component up by the exact tag TAG_ADDRESSES, so the two tags
        // must match.
        val componentDropSide = ComponentDropSide<CIFAddress>("TAG_ADDRESSES", getString(R.string.ForuAddressTitle), getString(R.string.ForuAddressTitle), AddressDropSideProvider())
        componentDropSide.inputValidator = ValidatorNotNull()
        componentList.add(componentDropSide)
        componentList.add(CardActionArgs.HELPER.createInfoView(getString(R.string.kayip_calinti_7)))

        // create the form for this step
        val form = FormFragment.newInstance(tagConfirm, componentList, null, FormFragment.SectionButton.continueButton())
        formView.openStep(startOnTag, form)
    }

    /**
     * create the confirm form
     */
    private fun createConfirmForm(): FormStep {
        val componentList = ComponentList()

        // add card number component
        try {
            // The card number is stored encrypted and is decrypted and masked for display. If that
            // fails, the stack trace is printed and this row is left out, but the rest of the form
            // is still built.
            componentList.addSimple(R.string.money_transfers_28, getString(R.string.money_transfers_28),
                    AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(cardModel!!.card.cardNumber)))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // add cardholder name component
        cardModel?.let {
            // The cardholder row is added only when the model has a cardholder.
            if (it.cardHolder != null) {
                componentList.addSimple(R.string.credit_card_21, getString(R.string.credit_card_21), it.cardHolder.fullName)
            }
        }

        // Needs selectedAddress from the submit of the address step, and confirmInfo from the
        // confirm response.
        componentList.addSimple(R.string.insurance_1, getString(R.string.insurance_1), selectedAddress!!.addressString)
        componentList.add(CardActionArgs.HELPER.createInfoView(confirmInfo!!))

        // Tagged tagConfirmed so that its submit runs the execute branch of onStepSubmit; it has
        // previous and confirm buttons.
        return FormFragment.newInstance(tagConfirmed, componentList, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton())
    }

    override fun onResponse(response: ConfirmMissingStolenCardResponse) {
        trackAdobeState("cards_lostandstolen_lost_confirm", AdobeTracker.TrackingType.Firebase)
        this.transactionId = response.transactionId
        this.successInfo = response.successInfo
        this.confirmInfo = response.confirmInfo
        formView.openStep(tagConfirmed, createConfirmForm())
    }

    /**
     * Stores the same fields and opens the same summary step as onResponse; only the tracking
     * state it records differs.
     */
    override fun onFailResponse(response: ConfirmMissingStolenCardResponse) {
        trackAdobeState("cards_lostandstolen_stolen_confirm", AdobeTracker.TrackingType.Firebase)
        this.transactionId = response.transactionId
        this.successInfo = response.successInfo
        this.confirmInfo = response.confirmInfo
        formView.openStep(tagConfirmed, createConfirmForm())
    }

    override fun onComplete() {
        trackAdobeState("cards_lostandstolen_lost_success", AdobeTracker.TrackingType.Firebase)
        CardActionArgs.HELPER.showSuccessMessage(context, successInfo!!, title)
    }

    /**
     * Shows the same successInfo message under the current title as onComplete; only the tracking
     * state differs.
     */
    override fun onFail() {
        trackAdobeState("cards_lostandstolen_stolen_success", AdobeTracker.TrackingType.Firebase)
        CardActionArgs.HELPER.showSuccessMessage(context, successInfo!!, title)
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.Kartlar_KayipCalinti
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_card_info
    }
}
