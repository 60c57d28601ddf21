/*
 * Runs a two-step form that saves a recorded transfer to an IBAN, to an account given by bank and
 * branch, or to a credit card. getInitialFragment builds the input step and keeps its components
 * in formComponents. Submitting that step makes onStepSubmit copy the component values into this
 * presenter's fields and send a confirm request, with the presenter as listener. onConfirmed
 * stores the returned transaction id and bank, then opens a confirm step built from the same
 * fields. Submitting the confirm step sends an execute request with that id, and onExecuted opens
 * the success screen, so the fields are shared state filled in one callback and read in the next.
 */
package com.dorvevel.ingmobil.activity.transfers.recorded_new

import android.app.Activity
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardNumberEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFocusReceiver
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmountCheck
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Bank
import com.dorvevel.networking.model.common.Branch
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordRequest
import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordResponse
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.EFTBranch
import com.dorvevel.networking.model.common.EftAccount
import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordRequest
import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordResponse
import com.dorvevel.networking.model.common.IBAN
import com.dorvevel.networking.model.common.Identification
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import java.util.LinkedList
import unnamed.ActivityLaunchAction
import unnamed.AssistantIntents
import unnamed.BankDataProvider
import unnamed.CityProvider
import unnamed.EftBranchProvider
import unnamed.FormStep
import unnamed.FromAccountChangeHandler
import unnamed.RecordedTransactionRecordClient
import unnamed.RecordedTransactionRecordClient.ConfirmRecordListener
import unnamed.RecordedTransactionRecordClient.ExecuteRecordListener
import unnamed.StringUtils
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.TabbedFormSuccessAction
import unnamed.TransferTypeVisibilityHandler
import unnamed.AmountFormatter2

/**
 * Implements both record listeners so the client's replies come back to onConfirmed and
 * onExecuted. transferType is set while the input step is read, and it then picks the branch taken
 * in the request, the confirm summary, the success page type and onStepCancel.
 */
class CreateRecordedTransferToEFTPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view), ConfirmRecordListener, ExecuteRecordListener {
    /**
     * Set from the confirm response and is the only value the execute request carries; it stays 0
     * until onConfirmed has run.
     */
    private var transactionId: Int = 0
    // 0: to IBAN, 1: to account, 2: to credit card
    private var transferType: Int = 0

    /**
     * Each lateinit field below is assigned only in onStepSubmit, and several only for some types:
     * iban for 0, bank and branch for 1, toCard for 2, paymentType and paymentTypeEnum for 0 and
     * 1. Reading one the current type never set throws UninitializedPropertyAccessException, so
     * every read sits behind the same transferType check.
     */
    private lateinit var fromAccount: Account
    private lateinit var recordName: String
    private lateinit var desc: String
    /**
     * paymentType keeps the label the user picked for the confirm summary, while paymentTypeEnum
     * keeps the string produced from it for the request.
     */
    private lateinit var paymentType: String
    private lateinit var paymentTypeEnum: String
    private lateinit var amount: Amount
    /**
     * Holds the encrypted card number from submit onward; onConfirmed decrypts a copy only for
     * display, and onStepCancel decrypts this object in place.
     */
    private lateinit var toCard: Card
    /**
     * bank is the user's pick and is shown for type 1; mToBank comes from the confirm response and
     * is shown for types 0 and 2.
     */
    private lateinit var bank: Bank
    private lateinit var mToBank: Bank
    /**
     * Set just before each confirm request, with a different code per transfer type.
     */
    private lateinit var transferRecordType: String
    private lateinit var iban: IBAN
    /**
     * Kept as the EFTBranch so the type 1 summary can print it next to the bank name.
     */
    private lateinit var branch: EFTBranch
    /** The chosen branch as the record request takes it (a Branch, copied from the EFTBranch). */
    private var recordBranch: Branch? = null

    private val transferService = RecordedTransactionRecordClient()
    /**
     * Both objects are created once and changed on each submit, so a value from an earlier submit
     * stays until overwritten; the name in identification is rewritten on every submit whatever
     * the type.
     */
    private var toEftAccount = EftAccount()
    private var identification = Identification()

    /**
     * These tags are used both when the components are built and when onStepSubmit matches them;
     * the other field tags are repeated as string literals in both places, so a rename must change
     * both.
     */
    companion object {
        private var inputStepTag = "TAG_INPUT_EFT"
        private var confirmStepTag = "TAG_CONFIRM_EFT"
        private var recordNameTag = "TAG_RECORD_NAME"
        private var transTypeTag = "tag_trans_type"
        private var productTag = "tag_product"
    }


    override fun getTitle(): String {
        return getString(R.string.money_transfers_83)
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.EFT_Havale_Info
    }

    override fun onReady() {

    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_credit_card
    }

    /**
     * Filled by getInitialFragment and scanned again by onStepCancel to find the card number
     * component, so the confirm step's Back can restore it.
     */
    private val formComponents = ComponentList()

    /**
     * Each component is appended to formComponents in display order; that order matters because
     * onStepSubmit reads the transfer type before the fields that depend on it.
     */
    override fun getInitialFragment(): FormStep {
        formComponents.add(ComponentFocusReceiver())
        formComponents.add(ComponentSpaceSeparator())
        // The product selector's value is later cast to ProductSelectionModel, and its account
        // becomes the source account.
        formComponents.addProduct(productTag, TransactionType.EFT, true, ValidatorNotNull(), true)

        val spaceComp1 = ComponentSpaceSeparator()
        spaceComp1.setShouldDrawSeparator(false)
        formComponents.add(spaceComp1)

        val textComp1 = ComponentTextView(getString(R.string.text_trans_to))
        textComp1.setShouldDrawSeparator(false)
        formComponents.add(textComp1)

        formComponents.add(ComponentSpaceSeparator())
        // This local shadows the transferType field. The labels are passed in IBAN, EFT, card
        // order, which matches the 0, 1 and 2 codes listed on the field, and onStepSubmit casts
        // the selector's value to Int.
        val transferType = ComponentTripleSelectButton(transTypeTag, getContext().getString(R.string.text_iban), getString(R.string.title_eft), getString(R.string.label_credit_card_no))
        // Starting at 0 matches the field's default, so the IBAN layout is the one first shown.
        transferType.setValue(0)
        transferType.setShouldDrawSeparator(false)
        transferType.setScopeChangeHandler(FromAccountChangeHandler())
        formComponents.add(transferType)

        formComponents.add(ComponentSpaceSeparator())

        // A single handler instance is attached to every field after the type selector.
        val scopeChangeHandler = TransferTypeVisibilityHandler()

        val iban = ComponentIbanEditText("tag_iban", getString(R.string.money_transfers_22))
        iban.setScopeChangeHandler(scopeChangeHandler)
        iban.setInputValidator(ValidatorNotNull())
        formComponents.add(iban)

        val cardNo = ComponentCardNumberEditText("tag_card_no", getString(R.string.money_transfers_23))
        // Starts hidden because the selector starts at the IBAN choice, not the card choice.
        cardNo.setHidden(true)
        cardNo.setScopeChangeHandler(scopeChangeHandler)
        cardNo.setInputValidator(ValidatorNotNull())
        cardNo.setShouldSupportAmex(true)
        formComponents.add(cardNo)


        // Searchable list filled by BankDataProvider; onStepSubmit casts its value to Bank, and
        // only when the type is 1.
        val editWithDropBank = ComponentDropSide<Any>("tag_bank", getString(R.string.money_transfers_48),
                getString(R.string.money_transfers_48), BankDataProvider())
        editWithDropBank.setInputValidator(ValidatorNotNull())
        editWithDropBank.setIsSearchable(true)
        editWithDropBank.setScopeChangeHandler(scopeChangeHandler)
        formComponents.add(editWithDropBank)

        val editWithDropCity = ComponentDropSide<Any>("tag_il", getString(R.string.money_transfers_49),
                getString(R.string.money_transfers_49), CityProvider())
        editWithDropCity.setInputValidator(ValidatorNotNull())
        editWithDropCity.setIsSearchable(true)
        editWithDropCity.setScopeChangeHandler(scopeChangeHandler)
        formComponents.add(editWithDropCity)

        // Its value is cast to EFTBranch and copied field by field into a Branch in onStepSubmit.
        val branchCode = ComponentDropSide<Any>("tag_branch", getString(R.string.money_transfers_50), getString(R.string.money_transfers_50),
                EftBranchProvider())
        branchCode.setInputValidator(ValidatorNotNull())
        branchCode.setIsSearchable(true)
        branchCode.setScopeChangeHandler(scopeChangeHandler)
        formComponents.add(branchCode)

        val accountNo = ComponentEditText("tag_account_no", getString(R.string.money_transfers_53), "")
        accountNo.setScopeChangeHandler(scopeChangeHandler)
        accountNo.setInputValidator(ValidatorNotNull())
        formComponents.add(accountNo)

        // Required name of up to 50 characters; it goes into identification for every transfer
        // type and is shown first after the source account on the confirm step.
        val tag_name = ComponentEditText("tag_name", getString(R.string.money_transfers_37), "")
        tag_name.setInputValidator(ValidatorNotEmptyString())
        tag_name.setMaxLength(50)
        tag_name.setScopeChangeHandler(scopeChangeHandler)
        formComponents.add(tag_name)


        val amount = ComponentAmountView("tag_amount", getString(R.string.payments_18))
        amount.setInputValidator(ValidatorAmountCheck())
        amount.setScopeChangeHandler(scopeChangeHandler)
        formComponents.add(amount)

        // Five labels for the payment type; the chosen label is turned into the request value by
        // AssistantIntents.paymentTypeFromLabel, so each label must be one that method recognizes.
        val paymentTypeEnums: java.util.ArrayList<String> = java.util.ArrayList()
        paymentTypeEnums.add(getString(R.string.transfer_payment_type_1))
        paymentTypeEnums.add(getString(R.string.transfer_payment_type_2))
        paymentTypeEnums.add(getString(R.string.transfer_payment_type_3))
        paymentTypeEnums.add(getString(R.string.transfer_payment_type_5))
        paymentTypeEnums.add(getString(R.string.transfer_payment_type_6))
        // Passes index 4 together with its label, paymentTypeEnums[4], so the fifth entry is the
        // one handed over as the starting choice.
        val paymentType = ComponentDropSide("tag_payment_type", getString(R.string.money_transfers_21),
                paymentTypeEnums, getString(R.string.money_transfers_21), 4, paymentTypeEnums[4])
        paymentType.setScopeChangeHandler(scopeChangeHandler)
        formComponents.add(paymentType)

        // Description of up to 30 characters with no validator, so it may be left empty;
        // onConfirmed then leaves out its row.
        val lastName = ComponentEditText("tag_desc", getString(R.string.favourite_7), "")
        lastName.setMaxLength(30)
        lastName.setScopeChangeHandler(scopeChangeHandler)
        formComponents.add(lastName)

        // Record name, required and capped at 30 characters; it is sent with every request and
        // shown last on the confirm step.
        val eTRecordName = ComponentEditText(recordNameTag, getString(R.string.money_transfers_41), "")
        eTRecordName.setMaxLength(30)
        eTRecordName.setScopeChangeHandler(scopeChangeHandler)
        eTRecordName.setInputValidator(ValidatorNotEmptyString())
        formComponents.add(eTRecordName)

        // The left button is null here, where the confirm step passes a previous button, so the
        // input step has only the continue button.
        return FormFragment.newInstance(inputStepTag, formComponents, null, FormFragment.SectionButton(R.string.button_3, true))
    }

    /**
     * For the input step this reads every component and sends the confirm request; for the confirm
     * step it sends the execute request. Any other tag does nothing.
     */
    override fun onStepSubmit(tag: String?, components: LinkedList<FormComponentAdapter<Any>>, bundle: Bundle?) {
        if (StringUtils.equals(tag, inputStepTag)) {
            // The guarded branches below test the transferType field as it stands when their
            // component is reached, which is correct only if the selector comes earlier in this
            // list, as it does in the build order of getInitialFragment.
            for (component in components) {
                val id = component.tag
                if (id == transTypeTag) {
                    transferType = component.value as Int
                } else if (id == productTag) {
                    val selectionModel: ComponentProductSelection.ProductSelectionModel = component.value as ComponentProductSelection.ProductSelectionModel
                    val accountListItem: AccountListItem = selectionModel.account
                    // The source account is taken from the selected list item's account.
                    fromAccount = accountListItem.account
                } else if (id == "tag_name") {
                    identification.setName(component.value as String)
                } else if (id == "tag_amount") {
                    amount = component.value as Amount
                } else if (id == "tag_desc") {
                    desc = component.value as String
                } else if (id == recordNameTag) {
                    recordName = component.value as String
                } else if (id == "tag_iban") {
                    // Fields that belong to another type are skipped, so switching type leaves the
                    // earlier lateinit value or leaves it unset.
                    if (transferType == 0) {
                        iban = component.value as IBAN
                    }
                } else if (id == "tag_payment_type") {
                    if (transferType == 0 || transferType == 1) {
                        paymentType = component.value as String
                        // Example: picking the fifth label stores that label in paymentType and
                        // the mapped value's toString() in paymentTypeEnum.
                        paymentTypeEnum = AssistantIntents.paymentTypeFromLabel(
                                getContext(), paymentType).toString()
                    }
                } else if (id == "tag_bank") {
                    if (transferType == 1) {
                        bank = component.value as Bank
                    }
                } else if (id == "tag_branch") {
                    if (transferType == 1) {
                        branch = component.value as EFTBranch
                        val branchCompValue: EFTBranch = component.value as EFTBranch
                        // The branch choice is copied into a Branch, which is then set on
                        // toEftAccount and also kept in recordBranch for the request.
                        val b1 = Branch()
                        b1.bic = branchCompValue.bic
                        b1.city = branchCompValue.city
                        b1.code = branchCompValue.code
                        b1.name = branchCompValue.name
                        b1.branchCondition = branchCompValue.branchCondition
                        b1.gnmdUnit = branchCompValue.gnmdUnit
                        toEftAccount.setBranch(b1)
                        recordBranch = b1
                    }
                } else if (id == "tag_account_no") {
                    if (transferType == 1) {
                        // The target account's currency is fixed to TL whenever an account number
                        // is read for type 1.
                        toEftAccount!!.currency = Currency("TL")
                        toEftAccount.setNumber(component.value as String)
                    }
                } else if (id == "tag_card_no") {
                    if (transferType == 2) {
                        val fromCard = Card()
                        // The typed number is encrypted before it is stored in a new Card flagged
                        // as encrypted, and that Card replaces toCard.
                        fromCard.cardNumber = (INGApplication.getInstance().crypt.encrypt((component.value as Card).cardNumber))
                        fromCard.setIsEncrypted(true)
                        toCard = fromCard
                    }
                }
            }
            // Each type fills only its own slots and passes null where the other types pass
            // theirs. Example: type 1 sends code "5" with toEftAccount, bank and recordBranch, and
            // null in the IBAN and card slots.
            when (transferType) {
                0 -> {
                    transferRecordType = "7"
                    transferService.confirmRecord(
                            ConfirmInsertMoneyTransferRecordRequest(
                                    fromAccount,
                                    amount,
                                    recordName, paymentTypeEnum, desc, iban, null, null,
                                    transferRecordType, null, identification, null, null), this)


                }
                1 -> {
                    transferRecordType = "5"
                    transferService.confirmRecord(
                            ConfirmInsertMoneyTransferRecordRequest(
                                    fromAccount,
                                    amount,
                                    recordName, paymentTypeEnum, desc, null, null, toEftAccount,
                                    transferRecordType, bank, identification, recordBranch, null), this)


                }
                // The card request passes null in place of paymentTypeEnum, since that field is
                // read only for types 0 and 1.
                2 -> {
                    transferRecordType = "6"
                    transferService.confirmRecord(
                            ConfirmInsertMoneyTransferRecordRequest(
                                    fromAccount,
                                    amount,
                                    recordName, null, desc, null, null, null,
                                    transferRecordType, null, identification, null, toCard), this)
                }
            }
        } else if (StringUtils.equals(tag, confirmStepTag)) {

            // transactionId is the value stored by onConfirmed, so this runs only after a confirm
            // call has succeeded.
            transferService.executeRecord(
                    ExecuteInsertMoneyTransferRecordRequest(
                            transactionId), this)
        }
    }

    /**
     * Builds one of three summaries from the fields onStepSubmit filled, using the same
     * transferType, and opens it as the confirm step.
     */
    override fun onConfirmed(response: ConfirmInsertMoneyTransferRecordResponse) {
        transactionId = response.transactionId
        // The response's bank is stored for the IBAN and card summaries; the account summary shows
        // the bank the user picked.
        mToBank = response.toBank
        when (transferType) {
            0 -> {
                val confirmComponents = ComponentList()
                confirmComponents.addSimple(R.string.money_transfers_63, getContext()
                        .getString(R.string.money_transfers_63), AmountFormatter2.formatFullAccount(fromAccount))
                confirmComponents.addSimple(R.string.money_transfers_37, getContext().getString(R.string.money_transfers_37),
                        identification.getName())
                confirmComponents.addSimple(R.string.money_transfers_48, getContext()!!.getString(R.string.money_transfers_48),
                        mToBank.name)
                confirmComponents.addSimple(R.string.money_transfers_22, getContext().getString(R.string.money_transfers_22),
                        iban.getFormattedValue())
                confirmComponents.addSimple(R.string.payments_18, getContext().getString(R.string.payments_18),
                        AmountFormatter2.formatAmountTwoDecimals(amount))
                confirmComponents.addSimple(R.string.qmatic_11, getString(R.string.qmatic_11),
                        getString(R.string.money_transfers_83))
                confirmComponents.addSimple(R.string.money_transfers_21, getContext()!!
                        .getString(R.string.money_transfers_21), paymentType)
                // The description row appears only when something was typed, since that field has
                // no validator.
                if (desc != "") {
                    confirmComponents.addSimple(R.string.favourite_7, getContext()!!
                            .getString(R.string.favourite_7), desc)
                }
                confirmComponents.addSimple(R.string.money_transfers_41, getContext()!!
                        .getString(R.string.money_transfers_41), recordName)
                // previousButton lets the user step back, which calls onStepCancel with
                // confirmStepTag; saveButton submits this step and leads to executeRecord.
                val fragment = FormFragment.newInstance(confirmStepTag, confirmComponents, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.saveButton(false))
                formView.openStep(confirmStepTag, fragment)
            }
            1 -> {
                val confirmComponents2 = ComponentList()
                confirmComponents2.addSimple(R.string.money_transfers_63, getContext()
                        .getString(R.string.money_transfers_63), AmountFormatter2.formatFullAccount(fromAccount))
                confirmComponents2.addSimple(R.string.money_transfers_37, getContext().getString(R.string.money_transfers_37),
                        identification.getName())
                // Shows the bank name and the branch joined by a slash, with the branch rendered
                // by the EFTBranch's toString().
                confirmComponents2.addSimple(R.string.money_transfers_52, getContext().getString(R.string.money_transfers_52),
                        bank.name + "/" + branch)
                confirmComponents2.addSimple(R.string.money_transfers_53, getContext().getString(R.string.money_transfers_53),
                        toEftAccount.getNumber())
                confirmComponents2.addSimple(R.string.payments_18, getContext().getString(R.string.payments_18),
                        AmountFormatter2.formatAmountTwoDecimals(amount))
                confirmComponents2.addSimple(R.string.qmatic_11, getString(R.string.qmatic_11),
                        getString(R.string.money_transfers_83))
                confirmComponents2.addSimple(R.string.money_transfers_21, getContext()!!
                        .getString(R.string.money_transfers_21), paymentType)
                if (desc != "") {
                    confirmComponents2.addSimple(R.string.favourite_7, getContext()!!
                            .getString(R.string.favourite_7), desc)
                }
                confirmComponents2.addSimple(R.string.money_transfers_41, getContext()!!
                        .getString(R.string.money_transfers_41), recordName)
                val fragment2 = FormFragment.newInstance(confirmStepTag, confirmComponents2, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.saveButton(false))
                formView.openStep(confirmStepTag, fragment2)
            }
            2 -> {
                val confirmComponents3 = ComponentList()
                confirmComponents3.addSimple(R.string.money_transfers_63, getContext()
                        .getString(R.string.money_transfers_63), AmountFormatter2.formatFullAccount(fromAccount))
                confirmComponents3.addSimple(R.string.money_transfers_37, getContext().getString(R.string.money_transfers_37),
                        identification.getName())
                // The bank name from the response is trimmed before display here, unlike in the
                // IBAN summary.
                confirmComponents3.addSimple(R.string.money_transfers_48, getContext()!!.getString(R.string.money_transfers_48),
                        StringUtils.trim(mToBank.name).toString())
                // A decrypted copy of the number is formatted for display; toCard itself stays
                // encrypted.
                confirmComponents3.addSimple(R.string.money_transfers_23, getContext().getString(R.string.money_transfers_23),
                        AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(toCard.cardNumber)))
                confirmComponents3.addSimple(R.string.payments_18, getContext().getString(R.string.payments_18),
                        AmountFormatter2.formatAmountTwoDecimals(amount))
                confirmComponents3.addSimple(R.string.qmatic_11, getString(R.string.qmatic_11),
                        getString(R.string.money_transfers_83))
                if (desc != "") {
                    confirmComponents3.addSimple(R.string.favourite_7, getContext()!!
                            .getString(R.string.favourite_7), desc)
                }
                confirmComponents3.addSimple(R.string.money_transfers_41, getContext()!!
                        .getString(R.string.money_transfers_41), recordName)
                val fragment3 = FormFragment.newInstance(confirmStepTag, confirmComponents3, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.saveButton(false))
                formView.openStep(confirmStepTag, fragment3)
            }
        }
    }

    /**
     * Opens the success screen with a tab action and a dashboard action; the LinkedList of extra
     * actions is passed empty.
     */
    override fun onExecuted(message: ExecuteInsertMoneyTransferRecordResponse) {
        val tabAction = TabbedFormSuccessAction(1)
        val dashboardAction = ActivityLaunchAction(getContext()!!.getString(R.string.dashboardTitle), DashboardActivity::class.java)
        val successActions: LinkedList<SuccessAction> = LinkedList()
        val successMessage = SuccessPageInfo(getString(R.string.recorded_transfer_executed_info), null, null, null)
        // Maps the three type codes to their TransactionType; any other value falls back to
        // EFTToIBAN.
        val transactionTypeEnum = when (transferType) {
            0 -> {
                TransactionType.EFTToIBAN
            }
            1 -> {
                TransactionType.EFTToAccount
            }
            2 -> {
                TransactionType.EFTToCreditCard
            }
            else -> {
                TransactionType.EFTToIBAN
            }
        }
        val successPageModel = SuccessPageModel.Builder().title(getString(R.string.recorded_transfer_executed))
                .isPrimaryHtml(false).gifId(R.drawable.ic_approval_ok_big).info(successMessage).build()
        // Casting getContext() to Activity throws ClassCastException if the context is not an
        // Activity.
        SuccessActivity.launchWithButtons(getContext() as Activity, successPageModel, tabAction, dashboardAction, null, successActions, true, transactionTypeEnum, true)
    }

    /**
     * Only a cancel of the confirm step matters here, and only for the card type: the card
     * component gets its value back in plain form so the input step shows a readable number.
     */
    override fun onStepCancel(stepTag: String?) {
        if (StringUtils.equals(stepTag, confirmStepTag)) {
            for (component in formComponents) {
                when (component.tag) {
                    "tag_card_no" -> {
                        if (transferType == 2) {
                            // Decrypts toCard in place and clears its encrypted flag; the next
                            // submit builds and encrypts a new Card from the component value.
                            toCard.setCardNumber(INGApplication.getInstance().crypt.decrypt(toCard.getCardNumber()))
                            toCard.setIsEncrypted(false)
                            (component as FormComponentAdapter<Any>).setValue(toCard)
                        }
                    }
                }
            }
        }
    }
}
