/*
 * Shows a card's info box and its linked accounts as a one-step form inside the shared
 * NSteppedFormActivity. createIntent names this presenter and puts the card in the intent, and
 * onCreate reads the card back from its bundle under the same cardModelKey. onReady requests the
 * linked accounts for that card. The response reaches onLinkAccountsLoaded, which builds the
 * component list and opens it as the only step. Submitting or cancelling the step does nothing.
 */
package com.dorvevel.ingmobil.activity.cards.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountList
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardInfoBox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.LinkToAccount
import com.dorvevel.networking.model.request.card.GetCreditCardSettingsLinkAccountsRequest
import com.dorvevel.networking.model.response.card.GetCreditCardSettingsLinkAccountsResponse
import unnamed.CardServiceProvider
import unnamed.CardServiceProvider.LinkAccountsCallback
import unnamed.LinkAccountsResponseCallback
import unnamed.UiExtensionsKt
import java.util.LinkedList

class DebitCardReviewPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view), LinkAccountsCallback {

    companion object {

        /**
         * createIntent and onCreate both use this key, so the card is only found if writer and
         * reader keep the same value.
         */
        val cardModelKey = "param_card_model"
        private val accountListTag = "tag_component_account_list"
        private val cardInfoTag = "tag_component_card_info"

        fun start(context: Context, card: CardModel) {
            context.startActivity(createIntent(context, card))
        }

        /**
         * The target is the generic stepped-form activity, so the presenter class and theme travel
         * as extras instead of coming from the activity type.
         */
        fun createIntent(context: Context, card: CardModel): Intent =
            UiExtensionsKt.createIntent(context, NSteppedFormActivity::class.java).apply {
                putExtra("theme", R.style.CreditCard)
                putExtra("presenterClass", DebitCardReviewPresenter::class.java)
                putExtra(cardModelKey, card)
            }

    }

    /**
     * Stays null when the bundle is null or holds no CardModel; later code reaches it only through
     * safe calls.
     */
    private var card: CardModel? = null

    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)
        bundle?.run {
            getBoolean(cardModelKey)
            card = getSerializable(cardModelKey) as CardModel?
        }
    }

    override fun getTitle(): String {
        // If the card, brand or brand name is missing, toString on the null result returns the
        // text "null", which then becomes the title.
        return card?.cardBrand?.brandName.toString()
    }

    override fun onReady() {

        // This local shadows the field and holds the model's inner card, which is what the request
        // carries.
        val card = card?.card

        // Inside with, this is the provider, so the presenter is named with a label both for
        // onBeforeRequest and as the callback arguments.
        with(CardServiceProvider()) {
            this@DebitCardReviewPresenter.onBeforeRequest()
            cardService.getCardLinkAccounts(GetCreditCardSettingsLinkAccountsRequest().apply {
                this.card = card
            }).enqueue(LinkAccountsResponseCallback(this@DebitCardReviewPresenter, this@DebitCardReviewPresenter))
        }
    }

    override fun onLinkAccountsLoaded(response: GetCreditCardSettingsLinkAccountsResponse) {
        val componentList = ComponentList()

        // The order of adds sets the on-screen order: card info, separator, section title, then
        // the account list.
        componentList.add(ComponentCardInfoBox(cardInfoTag, card))
        componentList.addComponentSeparator(false)
        componentList.addSectionTitle(getString(R.string.mypage_25))
        componentList.add(ComponentAccountList(accountListTag, response.linkToAccounts as ArrayList<LinkToAccount>))

        // The step tag is an empty string; onStepSubmit and onStepCancel ignore their tag anyway.
        formView.openStep("", FormFragment.newInstance("", componentList, null, null))
    }

    override fun onStepSubmit(tag: String?, activeFields: LinkedList<FormComponentAdapter<Any>>?, stepData: Bundle?) {
    }

    override fun onStepCancel(tag: String?) {}

}
