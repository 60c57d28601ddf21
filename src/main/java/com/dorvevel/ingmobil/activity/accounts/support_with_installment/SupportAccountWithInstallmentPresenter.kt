/*
 * Runs a stepped form for applying for a support account repaid in installments. onReady asks the
 * service for the control list, and onControlListLoaded builds the first step with product, amount
 * and installment inputs. Submitting that step sends a confirm request built from the selected
 * account and installment. onConfirmed shows a summary with fees, rates and a payment plan link,
 * and stores the transaction id. Submitting the summary sends an execute request with that id, and
 * onExecuted opens the success screen. The calls must come in this order, because each step reads
 * fields set by the step before it, and any service error is handled in onResponseError.
 */
package com.dorvevel.ingmobil.activity.accounts.support_with_installment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.accounts.support.SupportAccountApplicationPresenter
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.CalculateSupportAccountWithInstallmentResponse
import com.dorvevel.networking.model.common.ConfirmApplySupportAccountWithInstallmentRequest
import com.dorvevel.networking.model.common.ConfirmApplySupportAccountWithInstallmentResponse
import com.dorvevel.networking.model.common.ExecuteApplySupportAccountWithInstallmentRequest
import com.dorvevel.networking.model.common.ExecuteApplySupportAccountWithInstallmentResponse
import com.dorvevel.networking.model.common.GetSupportAccountWithInstallmentControlListResponse
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.KMHInstallment
import com.dorvevel.networking.model.mbr.TransactionType
import java.io.Serializable
import java.util.LinkedList
import unnamed.ActivityLaunchAction
import unnamed.AmountFormatter2
import unnamed.InstallmentStateHandler
import unnamed.InstallmentSuccessAction
import unnamed.LocaleUtils
import unnamed.PaymentPlanClickHandler
import unnamed.ReceiptSuccessAction
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.SupportAccountComponentHandler
import unnamed.SupportAccountInstallmentProvider
import unnamed.SupportAccountWithInstallmentService

/**
 * The presenter is its own service callback, so the service reports each result to the
 * on...Loaded, onConfirmed, onExecuted and onResponseError overrides below.
 */
class SupportAccountWithInstallmentPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView),
    SupportAccountWithInstallmentService.SupportAccountWithInstallmentCallback {
    /**
     * Used only to load the control list; the confirm and execute steps create their own service
     * instances.
     */
    private val repository: SupportAccountWithInstallmentService = SupportAccountWithInstallmentService()
    /**
     * Set from the product selection when the first step is submitted, then sent in the confirm
     * request and shown on the summary.
     */
    private var customerAccount: Account? = null
    /**
     * Set from the installment drop-down on the first step; its installment amount and net
     * interest rate are shown on the summary.
     */
    private var installment: KMHInstallment? = null
    /**
     * Taken from the amount component on the first step and used only for display on the summary.
     */
    private var amount: Amount? = null
    /**
     * Stays 0 until onConfirmed stores the id from the confirm response; the execute request sends
     * whatever value is here.
     */
    private var transactionId: Int = 0
    /**
     * Assigned only in onControlListLoaded, so reading this or maxAmount before the control list
     * arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var minAmount: Amount
    private lateinit var maxAmount: Amount

    override fun getTitle(): String? {
        return context?.getString(R.string.installmentTitle)
    }

    /**
     * Starts the flow: no step is shown until the control list response reaches
     * onControlListLoaded.
     */
    override fun onReady() {
        repository.getControlList(this, this)

    }

    /**
     * Builds and opens the first step from the control list's amount range and optional limit.
     */
    override fun onControlListLoaded(response: GetSupportAccountWithInstallmentControlListResponse) {

        // One handler instance is shared by the product selection and the installment drop-down,
        // so both report scope changes to the same object.
        val handler = SupportAccountComponentHandler()
        // The range bounds are passed to SupportAccountInstallmentProvider below, and maxAmount
        // also supplies the currency for the amount input.
        minAmount = response.amountRange.minAmount
        maxAmount = response.amountRange.maxAmount
        formView.trackAdobeState("cs_tkmh")
        val supportAccountFirstComponentList = ComponentList()
        supportAccountFirstComponentList.addProduct(productSelectionTag, TransactionType.SupportAccountWithInstallment).setScopeChangeHandler(handler)

        // The limit row appears only when the response carries a limit; otherwise the step starts
        // straight with the separator.
        if (response.supportAccountLimit != null) {
            supportAccountFirstComponentList.addSimple(context!!.getString(R.string.tkmhAmount),
                AmountFormatter2.formatAmountTwoDecimals(response.supportAccountLimit))
        }
        supportAccountFirstComponentList.addComponentSeparator(true,12f)
        // The amount input takes its currency from maxAmount, not from the selected account.
        supportAccountFirstComponentList.addAmount(amountTag, context!!.getString(R.string.payments_18), maxAmount.currency)
        val installmentDropSide = ComponentDropSide<Any?>(installmentTag,
            context!!.getString(R.string.installmentCountTitle),
            context!!.getString(R.string.installmentCountTitle),
            SupportAccountInstallmentProvider(minAmount, maxAmount))
        installmentDropSide.setScopeChangeHandler(handler)
        // The cast only makes the not-null validator fit the drop-down's generic type; it marks
        // the installment choice as required.
        installmentDropSide.setInputValidator(ValidatorNotNull() as InputValidator<ComponentDropSide<Any?>?>?)
        supportAccountFirstComponentList.add(installmentDropSide as FormComponentAdapter<*>)
        // The monthly installment, interest rate and total amount rows start hidden and empty,
        // with no value. Each has its own InstallmentStateHandler to react to scope changes.
        val monthlyInstallmentSimple = ComponentSimple(monthlyInstallmentTag, context!!.getString(R.string.supporting_account_8),
            null)
        monthlyInstallmentSimple.setScopeChangeHandler(InstallmentStateHandler())
        monthlyInstallmentSimple.setHidden(true)
        val interestRateSimple = ComponentSimple(interestRateTag,
            context!!.getString(R.string.account_open_19),
            null)
        interestRateSimple.setScopeChangeHandler(InstallmentStateHandler())
        interestRateSimple.setHidden(true)
        val totalAmountSimple = ComponentSimple(totalAmountTag,
            context!!.getString(R.string.totalAmount),
            null)
        totalAmountSimple.setScopeChangeHandler(InstallmentStateHandler())
        totalAmountSimple.setHidden(true)
        supportAccountFirstComponentList.add(monthlyInstallmentSimple as FormComponentAdapter<*>)
        supportAccountFirstComponentList.add(interestRateSimple as FormComponentAdapter<*>)
        supportAccountFirstComponentList.add(totalAmountSimple as FormComponentAdapter<*>)
        // Opens the step under installmentStepTag, the tag onStepSubmit matches to send the
        // confirm request. It has no back button and shows a next button.
        formView.openStep(installmentStepTag,
            FormFragment.newInstance(installmentStepTag,
                supportAccountFirstComponentList,
                null,
                FormFragment.SectionButton(R.string.dropNext, true)))

    }

    override fun onCalculated(response: CalculateSupportAccountWithInstallmentResponse) {

    }

    /**
     * Builds the summary step from the confirm response, mixing its amounts with the values
     * captured on the first step.
     */
    override fun onConfirmed(response: ConfirmApplySupportAccountWithInstallmentResponse) {
        val supportAccountThirdComponentList = ComponentList()
        formView.trackAdobeState("cs_tkmh_confirm")
        // Kept for the later submit of "confirmFragment", which sends it in the execute request.
        transactionId = response.transactionID

        // Account and amount come from the fields set in onStepSubmit, not from this response.
        supportAccountThirdComponentList.addSimple(getString(R.string.close_account_13), AmountFormatter2.formatAccountNumber(customerAccount))
        supportAccountThirdComponentList.addSimple(getString(R.string.payments_70), AmountFormatter2.formatAmountTwoDecimals(amount))

        supportAccountThirdComponentList.addSimple(context!!.getString(R.string.kkdf), AmountFormatter2.formatAmountTwoDecimals(response.totalKkdfAmount))
        supportAccountThirdComponentList.addSimple(context!!.getString(R.string.bsmv), AmountFormatter2.formatAmountTwoDecimals(response.totalBsmvAmount))
        supportAccountThirdComponentList.addSimple(getString(R.string.supporting_account_8), AmountFormatter2.formatAmountTwoDecimals(installment?.installmentAmount))
        supportAccountThirdComponentList.addSimple(context!!.getString(R.string.totalInstallmentAmount), AmountFormatter2.formatAmountTwoDecimals(response.totalInstallmentAmount))

        // Only the position of the percent sign depends on locale. For a formatted rate X, Turkish
        // gives "%X" and other locales give "X%", for both the net interest rate and the annual
        // cost rate.
        if (LocaleUtils.isTurkish()) {
            // installment is non-null here because onStepSubmit assigns it before the confirm
            // request that leads to this callback.
            supportAccountThirdComponentList.addSimple(getString(R.string.account_open_19), "%" + AmountFormatter2.formatDecimal(installment!!.netInterestRate.toDouble(), 2))
            supportAccountThirdComponentList.addSimple(context!!.getString(R.string.payments_213), ("%" + AmountFormatter2.formatDecimal(response.annualCostRate.value, 2)))

        } else {
            supportAccountThirdComponentList.addSimple(getString(R.string.account_open_19), AmountFormatter2.formatDecimal(installment!!.netInterestRate.toDouble(), 2) + "%")
            supportAccountThirdComponentList.addSimple(context!!.getString(R.string.payments_213), (AmountFormatter2.formatDecimal(response.annualCostRate.value, 2) + "%"))
        }

        supportAccountThirdComponentList.addComponentSeparator(false,12f)

        // A clickable, underlined row with a forward icon. Tapping it hands the response's payment
        // schedules to PaymentPlanClickHandler.
        val payTextAdapter = ComponentTextView(context!!.getString(R.string.installmentPage))
        payTextAdapter.setUnderline(true)
        payTextAdapter.setTextColor(R.color.accountBlue)
        payTextAdapter.setShouldDrawSeparator(true)
        payTextAdapter.setTextSize(16f)
        payTextAdapter.setClickable(true)
        payTextAdapter.setLinkClickListener(PaymentPlanClickHandler(context!!, response.paymentSchedules))
        payTextAdapter.setRightIconRes(R.drawable.icon_forward)
        supportAccountThirdComponentList.add(payTextAdapter)

        // The "confirmFragment" tag must match the branch in onStepSubmit that sends the execute
        // request. The step has previous and confirm buttons.
        val fragment = FormFragment.newInstance("confirmFragment",
            supportAccountThirdComponentList,
            FormFragment.SectionButton.previousButton(),
            FormFragment.SectionButton.confirmButton())
        formView.openStep("confirmFragment", fragment)

    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.Installment_Support_Account
    }

    /**
     * Routes a submitted step by its tag. The first step leads to the confirm request and the
     * summary step to the execute request; any other tag does nothing.
     */
    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, bundle: Bundle?) {
        if (tag == installmentStepTag) {
            // Copies each component's value into the presenter fields by tag; components with
            // other tags, such as the hidden result rows, are skipped.
            for (item in components) {
                when (item.tag) {
                    productSelectionTag -> {
                        val componentProductSelection: ComponentProductSelection = item as ComponentProductSelection
                        val productSelectionModel: ComponentProductSelection.ProductSelectionModel = componentProductSelection.value
                        val accountListItem: AccountListItem = productSelectionModel.account
                        customerAccount = accountListItem.account
                    }
                    installmentTag -> {
                        // A non-null cast: a null or non-KMHInstallment value throws here.
                        installment = item.getValue() as KMHInstallment

                    }
                    amountTag -> {
                        // A null amount is stored as is and its currency is left alone.
                        amount = (item as ComponentAmountView).value
                        if (amount != null) {
                            amount!!.currency = (item.getValue() as Amount).currency
                        }

                    }
                    else -> {
                    }
                }
            }

            val `fun`: SupportAccountWithInstallmentService = SupportAccountWithInstallmentService()
            // Both values come from the loop above; the !! throws NullPointerException if the
            // installment or product component was missing or gave null.
            val supportAccountFirstList = ConfirmApplySupportAccountWithInstallmentRequest(installment!!, customerAccount!!)
            `fun`.confirmSupportAccountWithInstallmentRequest(supportAccountFirstList, this, this)
        } else if (tag == "confirmFragment") {
            val `fun` = SupportAccountWithInstallmentService()
            val supportAccountLastRequest: ExecuteApplySupportAccountWithInstallmentRequest = ExecuteApplySupportAccountWithInstallmentRequest(transactionId)
            `fun`.executeSupportAccountWithInstallmentRequest(supportAccountLastRequest, this, this)
        }
    }

    override fun onStepCancel(tag: String) {

    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.dashboard_options_menu

    }

    /**
     * Builds and opens the success screen, with a button to the dashboard and, when a receipt is
     * present, a receipt action.
     */
    override fun onExecuted(response: ExecuteApplySupportAccountWithInstallmentResponse) {
        formView.trackAdobeState("cs_tkmh_success")

        val successStatus = InstallmentSuccessAction()
        val buttonOne = ActivityLaunchAction(context!!.getString(R.string.startPage),
            DashboardActivity::class.java)


        val list = LinkedList<SuccessAction>()
        var successPageModel: SuccessPageInfo? = null
        var title: String? = null
        var timeOut: String? = null
        var registerString: String? = null

        // Without a receipt, title, timeout and register string stay null and the action list
        // stays empty, so SuccessPageInfo is built from nulls alone.
        if (response.receipt != null) {
            title = context!!.getString(R.string.receiptTitle)
            timeOut = context!!.getString(R.string.receiptTimeout)
            list.add(ReceiptSuccessAction(response.receipt,
                TransactionType.SupportAccountWithInstallment, null))
            registerString = response.receipt?.registerString
        }
        successPageModel = SuccessPageInfo(title, null, timeOut, registerString)
        val model = SuccessPageModel.Builder()
            .title(context?.getString(R.string.installmentTitle))
            .isPrimaryHtml(false)
            .info(successPageModel)
            .gifId(R.raw.fund_in)
            .build()

        // Casts the context to Activity for the launch and passes this flow's transaction type to
        // the success screen.
        SuccessActivity.launchWithButtons(context as Activity?,
            model, successStatus, buttonOne,
            null, list,
            true, TransactionType.SupportAccountWithInstallment, true
        )
    }

    /**
     * Every service error comes here; the cast throws ClassCastException if the service passes
     * anything other than an INGError.
     */
    override fun onResponseError(o: Any?) {
        val error = (o as INGError)
        // For errorCode, OK opens a new stepped form run by SupportAccountApplicationPresenter and
        // closes this activity, and cancel goes to the dashboard. Any other error gets only an OK
        // button that goes to the dashboard.
        if (error.errorCode == errorCode) {
            (context as BaseActivity).createAlertDialog(context!!.getString(R.string.request_fail),
                error.message, context!!.getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, which ->
                    val intent: Intent = Intent(context, NSteppedFormActivity::class.java)
                    // Passes the theme and presenter class under these keys to the new
                    // NSteppedFormActivity.
                    intent.putExtra("theme", R.style.MenuItemSteppedForm)
                    intent.putExtra("presenterClass", SupportAccountApplicationPresenter::class.java as Serializable)
                    context!!.startActivity(intent)
                    (context as BaseActivity).finish()
                }, context!!.getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    DashboardActivity.start(context)
                }, false).show()
        } else {
            (context as BaseActivity).createAlertDialog(context!!.getString(R.string.request_fail),
                error.message, context!!.getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, which ->
                    DashboardActivity.start(context)
                }, null,
                DialogInterface.OnClickListener { dialog, which -> }, false).show()
        }
    }

    /**
     * Holds the component and step tags that onStepSubmit and onControlListLoaded match on.
     * Changing a value changes which component a branch reads.
     */
    companion object {
        @JvmField val companion = this
        private const val installmentStepTag: String = "tagSupportAccountInstallmentAccount"
        private const val productSelectionTag: String = "tagProductSelection"
        private const val companyTag: String = "tagCompany"
        private const val memberNumberTag: String = "tagMemberNumber"
        private const val amountTag: String = "tagAmount"
        private const val installmentTag: String = "tagInstallment"
        private const val monthlyInstallmentTag: String = "tagMonthlyInstallment"
        private const val interestRateTag: String = "tagInterestRate"
        private const val totalAmountTag: String = "tagTotalAmount"
        private const val paymentPlanListTag: String = "tagPaymentPlanList"

        @JvmStatic fun getAmountTag() = amountTag

        @JvmStatic fun getInstallmentTag() = installmentTag

        @JvmStatic fun getMonthlyInstallmentTag() = monthlyInstallmentTag

        @JvmStatic fun getInterestRateTag() = interestRateTag

        @JvmStatic fun getTotalAmountTag() = totalAmountTag

        @JvmStatic fun getPaymentPlanListTag() = paymentPlanListTag

    }

    // error code on which the customer is offered to apply for a support account first
    private val errorCode = "108509"


}
