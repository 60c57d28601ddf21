package com.dorvevel.ingmobil.activity.transfers.internal_new

import android.content.Context
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentRecordedSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.mbr.RecordedTransactionModel
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest
import java.io.Serializable
import java.util.Date
import java.util.LinkedList
import unnamed.FormStep
import unnamed.TransferFormLauncher

/**
 * The saved-recipient tab of the transfer form (missing class, written from its callers,
 * TransferFormLauncher's tab list and FeatureGate): the source account, a saved same-bank
 * recipient, the amount and a description. On continue the transfer goes on in the other-customer
 * form, which confirms and executes a saved request as it does a favourite's.
 */
class TransferToInternalRecordedPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view) {

    private var recorded: RecordedTransactionModel? = null
    private var selectedAccount: AccountListItem? = null

    override fun onCreate(context: Context?, arguments: Bundle?) {
        super.onCreate(context, arguments)
        recorded = arguments?.getSerializable("extra_recorded_model") as RecordedTransactionModel?
        selectedAccount = arguments?.getSerializable("selected_account_from_account_list") as AccountListItem?
    }

    override fun getTitle(): String = getString(R.string.transfers_to_recorded_title)

    override fun onReady() {
    }

    override fun getInitialFragment(): FormStep {
        val components = ComponentList()
        val from = components.addProduct(TAG_FROM_ACCOUNT, TransactionType.IntraBankToOtherAccount, true, ValidatorNotNull(), true)
        selectedAccount?.let { from.setPendingValue(ComponentProductSelection.ProductSelectionModel(it)) }
        val to = ComponentRecordedSelection(TAG_TO_RECORDED)
        to.setInputValidator(ValidatorNotNull())
        to.setRecordedTransferType(RecordedTransferTypeEnum.IntraBank)
        recorded?.let { to.setPendingValue(it) }
        components.add(to)
        components.addAmount(TAG_AMOUNT, getString(R.string.payments_18)).setInputValidator(ValidatorNotNull())
        components.addEditText(TAG_DESC, getString(R.string.favourite_7), "").setMaxLength(30)
        return FormFragment.newInstance(TAG_FORM, components, null, FormFragment.SectionButton.continueButton())
    }

    override fun onStepSubmit(tag: String?, components: LinkedList<FormComponentAdapter<Any>>?, bundle: Bundle?) {
        if (tag != TAG_FORM || components == null) return
        var fromAccount: Account? = null
        var record: RecordedTransactionModel? = null
        var amount: Amount? = null
        var explanation = ""
        for (component in components) {
            when (component.tag) {
                TAG_FROM_ACCOUNT -> fromAccount = (component.value as ComponentProductSelection.ProductSelectionModel).account.account
                TAG_TO_RECORDED -> record = component.value as RecordedTransactionModel
                TAG_AMOUNT -> amount = component.value as Amount
                TAG_DESC -> explanation = component.value as String? ?: ""
            }
        }
        val target = record ?: return
        // The saved request goes to the other-customer form under its transaction type's name,
        // where a favourite's request is read; it ends on the form's success page, not a favourite's.
        val intent = TransferFormLauncher.createFavouritePresenterIntent(context, TransferToOtherIngPresenterKotlin::class.java)
        intent.putExtra("fromRecorded", true)
        val request: Serializable
        val type: TransactionType
        when {
            target.toIBAN != null -> {
                type = TransactionType.IntraBankToIBAN
                request = ConfirmInternalMoneyTransferToIbanRequest().also {
                    it.fromAccount = fromAccount; it.iban = target.toIBAN; it.amount = amount
                    it.explanation = explanation; it.paymentType = target.paymentType; it.date = Date()
                }
            }
            target.toCard != null -> {
                type = TransactionType.IntraBankToDebitCard
                request = ConfirmIntTrxToDebitCardRequest().also {
                    it.fromAccount = fromAccount; it.debitCard = target.toCard; it.amount = amount
                    it.explanation = explanation; it.date = Date()
                }
            }
            else -> {
                type = TransactionType.IntraBankToAccount
                request = ConfirmMoneyOrderToAccountRequest().also {
                    it.fromAccount = fromAccount; it.toAccount = target.toAccount; it.amount = amount
                    it.explanation = explanation; it.paymentType = target.paymentType; it.date = Date()
                }
            }
        }
        intent.putExtra(type.name, request)
        context.startActivity(intent)
    }

    override fun onStepCancel(tag: String?) {
    }

    companion object {
        private const val TAG_FORM = "tagRecordedInternalForm"
        private const val TAG_FROM_ACCOUNT = "tag_from_account"
        private const val TAG_TO_RECORDED = "tag_to_recorded"
        private const val TAG_AMOUNT = "tag_amount"
        private const val TAG_DESC = "tag_desc"
    }
}
