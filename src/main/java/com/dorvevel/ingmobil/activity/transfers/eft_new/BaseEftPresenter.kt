/*
 * Builds the confirmation step of an EFT transfer on a stepped form and runs the checks that come
 * before the transfer is actually submitted. confirmTransaction first requests offers. If none
 * come back, it runs a campaign check through CampaignControlCallback, and every non-blocking
 * outcome ends in the subclass's proceedWithTransaction. Brokerage data comes from the Takasbank
 * screen: openTakasbankActivity starts it with request code 2001, and onActivityResult turns the
 * returned bundle into BrokerageInfo for onTakasbankDataReceived. Every screen call casts context
 * to BaseActivity, so the presenter must run inside one.
 */
package com.dorvevel.ingmobil.activity.transfers.eft_new

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity
import com.dorvevel.ingmobil.activity.transfers.eft.NewValuesForTakasbankActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSaveTransaction
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorEmail
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyTrimmedString
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.IBAN
import com.dorvevel.networking.model.common.PaymentType
import com.dorvevel.networking.model.common.UnicaInteractionPoint
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse
import com.dorvevel.networking.model.response.eft.GetEftCampaignControlResponse
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse
import java.util.Date
import unnamed.AmountFormatter2
import unnamed.AssistantIntents
import unnamed.EftCampaignControlCallback
import unnamed.EftCampaignManager
import unnamed.Instantiator
import unnamed.UnicaOffersCallback
import unnamed.UnicaRequests

abstract class BaseEftPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view) {

    /**
     * Submits the transfer. It is reached on an offers error, a campaign error, an empty campaign
     * message or the campaign dialog's confirm button. When offers are found, this class hands off
     * to onGetOffers instead and does not call it.
     */
    abstract fun proceedWithTransaction(confirmTransactionResponse: ConfirmTransactionResponse)

    /**
     * Fields start as empty strings but can become null, because onActivityResult copies
     * Bundle.getString results straight into them when a key is missing.
     */
    class BrokerageInfo {
        @JvmField var brokerageName: String? = ""
        @JvmField var brokerageIdentity: String? = ""
        @JvmField var brokerageAccount: String? = ""
    }

    /**
     * onActivityResult calls this only for EftTransferPresenterKotlin and
     * EftRecordedTransferPresenter instances, and always with a non-null value.
     */
    abstract fun onTakasbankDataReceived(brokerageInfo: BrokerageInfo?)


    fun openContractActivity() {
        val contractTitle = getString(R.string.eft_contract_title)

        // Started with request code 4765. The onActivityResult below acts only on 2001, so this
        // class ignores the contract screen's result.
        val intent = Intent(context, ContractActivity::class.java)
        intent.putExtra("activity_cont_type", ContractActivity.ContractType.EFT_TO_ACCOUNT)
        intent.putExtra("activity_cont_title", contractTitle)
        (context as BaseActivity).startActivityForResult(intent, 4765)
    }

    /**
     * Keeps the presenter and the confirm response, so every outcome of the campaign request can
     * continue the same transaction.
     */
    class CampaignControlCallback(private val basePresenter: BaseEftPresenter, private val confirmTransactionResponse: ConfirmTransactionResponse) : EftCampaignControlCallback {

        /**
         * The waiting dialog shown here is paired with the dismissal in onAfterRequest.
         */
        override fun onBeforeRequest() {
            (basePresenter.context as BaseActivity).showWaitingDialog()
        }

        override fun onAfterRequest() {
            (basePresenter.context as BaseActivity).dismissWaitingDialog()
        }

        /**
         * A failed campaign check does not block the transfer; it continues as if there were no
         * campaign.
         */
        override fun onResponseError(error: Any) {
            basePresenter.proceedWithTransaction(confirmTransactionResponse)
        }

        override fun onEftCampaignControl(response: GetEftCampaignControlResponse?) {
            // A null response or an empty message means there is nothing to show, so the transfer
            // goes ahead at once.
            if (response == null || response.campaignControlMessage.length == 0) {
                basePresenter.proceedWithTransaction(confirmTransactionResponse)
            } else {
                // Only the positive button continues. Cancel uses EmptyClickListener, so the
                // transfer stays unsent on the confirm step.
                val onClickListener = DialogInterface.OnClickListener { dialog, which -> basePresenter.proceedWithTransaction(confirmTransactionResponse) }

                val eftCampaignDialog = (basePresenter.context as BaseActivity).createAlertDialog(basePresenter.getString(R.string.eft_campaign_title),
                        response.campaignControlMessage,
                        basePresenter.getString(R.string.general_got_it),
                        onClickListener,
                        basePresenter.getString(R.string.general_cancel),
                        EmptyClickListener,
                        false)

                eftCampaignDialog.show()
            }
        }

        // no-op listener for the cancel button
        object EmptyClickListener : DialogInterface.OnClickListener {

            override fun onClick(dialog: DialogInterface, which: Int) {

            }
        }

    }

    companion object {

        /**
         * Fixes the last five arguments of addConfirmComponents to false, false, "", false, false.
         * The result is a read-only amount and description, fee and date rows shown, and no
         * save-transaction component.
         */
        @JvmStatic fun addConfirmComponentsStatic(basePresenter: BaseEftPresenter, componentsList: ComponentList, transactionType: TransactionType,
                                 confirmTransactionResponse: ConfirmTransactionResponse?, fromAccount: Account, toIban: IBAN?, senderName: String?,
                                 toAccountBanksDescription: String?, toAlternative: String?, toCreditCard: Card?, toName: String,
                                 amount: Amount?, date: Date?, paymentType: PaymentType, senderDescription: String,
                                 brokerageInfo: BrokerageInfo?) {

            basePresenter.addConfirmComponents(componentsList, transactionType, confirmTransactionResponse, fromAccount, toIban,
                    senderName, toAccountBanksDescription, toAlternative, toCreditCard, toName, amount, date, paymentType,
                    senderDescription,
                    brokerageInfo, false, false, "", false, false)

        }

    }

    override fun  onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data for request code 2001, the Takasbank screen, is
        // handled; any other result gets only the superclass handling.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 2001) {
            val resultAsBundle = data.getBundleExtra("KEY_REQUEST_CODE_FOR_TAKASBANK")
            if (resultAsBundle != null) {
                val brokerageInfo = BrokerageInfo()
                brokerageInfo.brokerageName = resultAsBundle.getString("KEY_BROKERAGE_NAME")
                brokerageInfo.brokerageIdentity = resultAsBundle.getString("KEY_BROKERAGE_IDENTITY")
                brokerageInfo.brokerageAccount = resultAsBundle.getString("KEY_BROKERAGE_ACCOUNT")

                // requestCode is already 2001 here, so only the type test decides. Any other
                // subclass receives no brokerage data.
                if ((this is EftTransferPresenterKotlin && requestCode == 2001) ||
                        (this is EftRecordedTransferPresenter && requestCode == 2001)) {
                    onTakasbankDataReceived(brokerageInfo)
                }
            }
        }
    }

    fun openTakasbankActivity() {
        val intent = Intent(context, NewValuesForTakasbankActivity::class.java)
        (context as BaseActivity).startActivityForResult(intent, 2001)
    }

    /**
     * Adds one row for each non-null field. An empty string still adds a row with an empty value,
     * and a null brokerageInfo adds nothing.
     */
    private fun addBrokerageInfo(componentsList: ComponentList, brokerageInfo: BrokerageInfo?) {
        if (brokerageInfo != null) {
            brokerageInfo.brokerageName?.let {
                componentsList.addSimple(R.string.money_transfers_155, getString(R.string.money_transfers_155), it)
            }
            brokerageInfo.brokerageIdentity?.let {
                componentsList.addSimple(R.string.money_transfers_156, getString(R.string.money_transfers_156), it)
            }
            brokerageInfo.brokerageAccount?.let {
                componentsList.addSimple(R.string.money_transfers_157, getString(R.string.money_transfers_157), it)
            }
        }
    }

    /**
     * If richUpdate is set and disableAddingEmailCard is not, amount and description are editable.
     * isCallerActivityFavourite adds an editable name and hides fee, total and date.
     */
    fun addConfirmComponents(confirmComponents: ComponentList, transactionType: TransactionType,
                                     confirmResponse: ConfirmTransactionResponse?, fromAccount: Account, toIban: IBAN?,
                                     senderName: String?, toAccountBanksDescription: String?, toAlternative: String?, toCard: Card?, receiverName: String,
                                     transactionAmount: Amount?, date: Date?, paymentType: PaymentType, transactionExplanation: String,
                                     brokerageInfo: BrokerageInfo?, richUpdate: Boolean, isCallerActivityFavourite: Boolean, campaignDescription: String?,
                                     disableAddingEmailCard: Boolean, amountTransaction: Boolean) {


        // the favourite flow starts with an editable name
        if (isCallerActivityFavourite) {
            // When campaignDescription is null, the name starts empty. The validator then rejects
            // values that are blank after trimming, such as "  ".
            confirmComponents.addEditableText("tag_update_name", getString(R.string.favourite_5), campaignDescription ?: "").setInputValidator(ValidatorNotEmptyTrimmedString())
        }

        // The source account row is always added, whatever the transaction type.
        confirmComponents.addSimple(R.string.money_transfers_30, getString(R.string.money_transfers_30),
                AmountFormatter2.formatFullAccount(fromAccount))

        // alias may be null, only show it when present
        val alias = appSession.userName
        if (alias != null) {
            confirmComponents.addSimple(R.string.money_transfers_51, getString(R.string.money_transfers_51), alias)
        }

        // if senderName is specified show it
        if (senderName != null) {
            // Length is checked before trimming, so a value like "  " passes and is shown as an
            // empty string.
            if (senderName.length > 0) {
                confirmComponents.addSimple(R.string.money_transfers_48, getString(R.string.money_transfers_48),
                        senderName.trim())
            }
        }
        // Exactly one destination branch can apply. The type must match and its target
        // (toAlternative, toIban or toCard) must be non-null; otherwise no destination row is
        // added. Brokerage rows appear only for the account and IBAN branches.
        if (transactionType == TransactionType.EFTToAccount && toAlternative != null) {
            // The bank description is used only on the account branch, and only when it is
            // non-empty.
            if (toAccountBanksDescription != null && toAccountBanksDescription.length > 0) {
                confirmComponents.addSimple(R.string.money_transfers_52, getString(R.string.money_transfers_52), toAccountBanksDescription)
            }
            confirmComponents.addSimple(R.string.money_transfers_31, getString(R.string.money_transfers_31),
                    toAlternative)
            addBrokerageInfo(confirmComponents, brokerageInfo)
        } else if (transactionType == TransactionType.EFTToIBAN && toIban != null) {

            confirmComponents.addSimple(R.string.money_transfers_43, getString(R.string.money_transfers_43),
                    AmountFormatter2.insertSpacesEvery4(toIban.value))


            addBrokerageInfo(confirmComponents, brokerageInfo)

        } else if (transactionType == TransactionType.EFTToCreditCard && toCard != null) {
            confirmComponents.addSimple(R.string.money_transfers_44, getString(R.string.money_transfers_44),
                    AmountFormatter2.insertSpacesEvery4(toCard.cardNumber))
        }

        // An empty receiverName leaves out the receiver row.
        if (receiverName.length > 0) {
            confirmComponents.addSimple(R.string.money_transfers_37, getString(R.string.money_transfers_37), receiverName)
        }

        // editable amount
        if (richUpdate && !disableAddingEmailCard) {
            // transactionAmount may be null here and is passed as it is; the fixed branch likewise
            // passes it unchecked to formatAmountTwoDecimals.
            confirmComponents.addEditableAmount("tag_amount", getString(R.string.payments_18), transactionAmount)
        }
        // fixed amount
        else {

            confirmComponents.addSimple(R.string.money_transfers_9, context.getString(R.string.money_transfers_9),
                    AmountFormatter2.formatAmountTwoDecimals(transactionAmount))
        }

        // Without a fee in the response, an unfilled Amount is formatted as the fee.
        val feeAmount = Amount()
        if (confirmResponse?.fee != null) {
            // The fee is total minus the transaction amount; for example, a total of 105.50 and an
            // amount of 100.00 give 5.50. The currency is taken from the total.
            feeAmount.value = confirmResponse.fee.totalAmount.value - confirmResponse.fee.transactionAmount.value
            feeAmount.currency = confirmResponse.fee.totalAmount?.currency
        }
        if (!isCallerActivityFavourite) {
            confirmComponents.addSimple(R.string.money_transfers_38, getString(R.string.money_transfers_38), AmountFormatter2.formatAmountTwoDecimals(feeAmount))
            // The total row is added only when the transfer's currency code is 0; for any other
            // code, only the fee row appears before the date.
            if (transactionAmount != null && transactionAmount.currency != null && transactionAmount.currency.code == 0L) {
                confirmComponents.addSimple(R.string.money_transfers_39, getString(R.string.money_transfers_39),
                        AmountFormatter2.formatAmountTwoDecimals(confirmResponse?.fee?.totalAmount))
            }

            confirmComponents.addSimple(R.string.money_transfers_10, getString(R.string.money_transfers_10),
                    AmountFormatter2.formatDateWithLabel(context, date, true, R.string.date_1, R.string.date_2))
        }
        // The payment type row is added in every mode, including the favourite flow.
        confirmComponents.addSimple(R.string.money_transfers_21, getString(R.string.money_transfers_21),
                AssistantIntents.paymentTypeLabel(context, paymentType))
        // Both editable branches add the same component, so the description is editable whenever
        // richUpdate is set and disableAddingEmailCard is not. Otherwise a read-only row appears
        // only for a non-empty explanation.
        if (richUpdate && !disableAddingEmailCard && !isCallerActivityFavourite) {
            confirmComponents.add(ComponentEditableText("tag_desc", getString(R.string.eft_description), transactionExplanation))
        } else if (richUpdate && !disableAddingEmailCard && isCallerActivityFavourite) {
            confirmComponents.add(ComponentEditableText("tag_desc", getString(R.string.eft_description), transactionExplanation))
        } else if (transactionExplanation.length > 0) {
            confirmComponents.addSimple(R.string.money_transfers_11, context.getString(R.string.money_transfers_11), transactionExplanation)
        }

        //email card

        if (AmountFormatter2.getDateCategory(date) == AmountFormatter2.DayRelation.TODAY) {
            // do nothing
        } else {
            // show e-mail
            val email = ComponentEmail("tag_email", true, false, true)
            // The email card is added only when the date category is not TODAY; a same-day
            // transfer gets no email field.
            email.setInputValidator(ValidatorEmail(true))
            confirmComponents.add(email)
        }


        if (!richUpdate && amountTransaction) {
            // Offered only on the non-rich path, and only when the caller passes amountTransaction
            // as true.
            confirmComponents.add(ComponentSaveTransaction("tag_save_transaction"))
        }

        // The overdraft notice is added last, so it appears after every other row.
        if (confirmResponse != null && confirmResponse.isOverdraftFlag) {
            confirmComponents.add(ComponentKmhView(confirmResponse.overdraftMessage))
        }
    }

    /**
     * Makes two possible requests in sequence: the offers request first, then the campaign check
     * only when no offers are found. Each request shows and dismisses its own waiting dialog.
     * Errors in either request fall through to proceedWithTransaction.
     */
    fun confirmTransaction(confirmResponse: ConfirmTransactionResponse) {
        val unicaGetOffersCallback = object : UnicaOffersCallback {
            override fun onBeforeRequest() {
                (context as BaseActivity).showWaitingDialog()
            }

            override fun onAfterRequest() {
                (context as BaseActivity).dismissWaitingDialog()
            }

            override fun onResponseError(error: Any?) {
                proceedWithTransaction(confirmResponse)
            }

            override fun onUnicaOffers(getOffersResponse: UnicaGetOffersResponse?) {
                // A null response, a null list or an empty list all count as no offers and lead to
                // the campaign check.
                if (getOffersResponse != null && getOffersResponse.campaignOffers != null && getOffersResponse.campaignOffers.size > 0) {
                    (context as BaseActivity).onGetOffers(getOffersResponse, UnicaInteractionPoint.ING_IP_MBL_EFT_TRANSACTION)
                } else {
                    (Instantiator.createInstance(EftCampaignManager::class.java) as EftCampaignManager).getCampaignControl(confirmResponse.transactionId, CampaignControlCallback(this@BaseEftPresenter, confirmResponse))
                }
            }

        }
        val unicaRequests = Instantiator.createInstance(UnicaRequests::class.java) as UnicaRequests
        // The request uses the session's cached value, the interaction point's offerCount and its
        // toString name, and the runtime attributes from the confirm response.
        unicaRequests.getOffers(unicaGetOffersCallback, appSession.getCachedValue(), UnicaInteractionPoint.ING_IP_MBL_EFT_TRANSACTION.offerCount,
                UnicaInteractionPoint.ING_IP_MBL_EFT_TRANSACTION.toString(), confirmResponse.sessionRtAttributeList)
    }

}
