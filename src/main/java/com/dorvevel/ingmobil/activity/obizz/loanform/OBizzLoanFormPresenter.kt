package com.dorvevel.ingmobil.activity.obizz.loanform

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.obizz.OBizzBasePresenter
import com.dorvevel.ingmobil.activity.obizz.appointment.OBizzAppointmentFormPresenter
import com.dorvevel.ingmobil.api.service.CorporateLoanService
import com.dorvevel.ingmobil.common.ui.TopStepperView
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.PresenterUtils
import com.dorvevel.ingmobil.common.ui.stepped_form.StepperFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentClickableSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.StaticDropsideableProvider
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorBetweenAmounts
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.request.corporateloan.ApproveLoanRequest
import com.dorvevel.networking.model.request.corporateloan.CorporateCreditChoiceModel
import com.dorvevel.networking.model.request.corporateloan.ExecuteCorporateCreditQuestionRequest
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditApplicationInformationResponse
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditApplicationOfferedAmountResponse
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import com.dorvevel.networking.model.response.CompositionResponse
import retrofit2.Callback
import unnamed.AdobeTracker
import unnamed.AmountFormatter2
import unnamed.ApproveLoanCallback
import unnamed.CorporateLoanRepository
import unnamed.CreditApplicationInfoCallback
import unnamed.FormStep
import unnamed.Instantiator
import unnamed.LoanDetailsClickListener
import unnamed.ObizzFlowNavigator.ObizzIntentLauncher
import unnamed.OfferedAmountCallback
import unnamed.QuestionsCallback
import java.util.LinkedList

/**
 * Drives the stepped business loan form (missing class, written from its callers): ObizzFlowNavigator
 * opens it in the stepper with the applicant's identity number, the flow id and the page status. At
 * the start the loan information (the amount and the company's years and workplace, within what the
 * application information allows) is sent as the application's questions; then, as for an offer
 * still to be calculated, the offered amount is shown with the link to the loan calculation, and
 * accepting it approves the loan. An accepted offer and an appointment to arrange go on to the
 * appointment form.
 */
class OBizzLoanFormPresenter(stepperFormView: StepperFormView) : OBizzBasePresenter(stepperFormView as NSteppedFormView),
        CorporateLoanService.CorporateCreditInformationListener, CorporateLoanService.ExecuteQuestionsListener,
        CorporateLoanService.OfferedAmountListener, CorporateLoanService.ApproveLoanListener {

    private lateinit var identityNumber: String
    private lateinit var flowId: String
    private lateinit var status: String
    private val steps: ArrayList<TopStepperView.Step> = ArrayList()

    @Transient
    private val corporateLoanInteractor: CorporateLoanRepository = Instantiator.createInstance(CorporateLoanRepository::class.java)

    override fun getTitle(): String = getString(R.string.obizz_title)

    override fun onCreate(context: Context, extras: Bundle) {
        super.onCreate(context, extras)
        identityNumber = extras.getString(PARAM_IDENTITY_NUMBER)
        flowId = extras.getString(PARAM_FLOW_ID)
        status = extras.getString(PARAM_STATUS)
        steps.add(TopStepperView.Step(getString(R.string.obizz_loan_step_information), 1))
        steps.add(TopStepperView.Step(getString(R.string.obizz_loan_step_offer), 2))
        steps.add(TopStepperView.Step(getString(R.string.obizz_62), 3))
    }

    /**
     * The status decides where the form resumes; any other status opens no step.
     */
    override fun onReady() {
        (formView as StepperFormView).setSteps(steps)
        when (status) {
            STATUS_INITIAL -> {
                formView.trackAdobeState("obizz_kredi_bilgileri", AdobeTracker.TrackingType.Adobe)
                onBeforeRequest()
                corporateLoanInteractor.service.getCorporateCreditApplicationInformation(identityNumber, flowId)
                        .enqueue(CreditApplicationInfoCallback(this, this) as Callback<CompositionResponse<GetCorporateCreditApplicationInformationResponse>>)
            }
            STATUS_CALCULATE_OFFER -> fetchOfferedAmount()
            STATUS_OFFER_ACCEPTED, STATUS_OFFER_APPOINTMENT -> openAppointment()
            else -> {
            }
        }
    }

    /**
     * Stepper position 0: the amount between the application's limits, the years the company was
     * founded and moved to its workplace (from the lowest to the highest year allowed), and who owns
     * the workplace.
     */
    override fun onGetCorporateCreditApplicationInformation(response: GetCorporateCreditApplicationInformationResponse) {
        (formView as StepperFormView).setSteps(steps, 0)
        val components = ComponentList()

        val amount = ComponentAmountView(TAG_CREDIT_AMOUNT, getString(R.string.text_obizz_calculation_loan_amount))
        amount.setCurrency(Currency(getString(R.string.TL)))
        amount.setPrecisionEnabled(false)
        amount.setInputValidator(ValidatorBetweenAmounts(response.minimumAmountValue, response.maximumAmountValue))
        components.add(amount)

        val years = ArrayList((response.minimumDateValue..response.maximumDateValue).toList())
        components.add(ComponentDropSide(TAG_YEAR_OF_INITIATION, getString(R.string.obizz_loan_year_of_initiation), years,
                getString(R.string.obizz_loan_year_of_initiation), -1, null).apply {
            setInputValidator(ValidatorNotNull())
        })
        components.add(ComponentDropSide(TAG_YEAR_OF_RELOCATION, getString(R.string.obizz_loan_year_of_relocation), years,
                getString(R.string.obizz_loan_year_of_relocation), -1, null).apply {
            setInputValidator(ValidatorNotNull())
        })

        val ownership = ComponentDropsideable(TAG_WORKPLACE_OWNERSHIP, getString(R.string.obizz_loan_workplace_ownership),
                getString(R.string.obizz_loan_workplace_ownership), StaticDropsideableProvider(response.ownershipList) as ComponentDropSide.DataProvider<Any>)
        ownership.setInputValidator(ValidatorNotNull())
        components.add(ownership)

        formView.openStep(TAG_FORM, FormFragment.newInstance(TAG_FORM, components, null, FormFragment.SectionButton.continueButton()) as FormStep)
    }

    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<Any>>, parameters: Bundle?) {
        when (tag) {
            TAG_FORM -> {
                val request = ExecuteCorporateCreditQuestionRequest(identityNumber, flowId, Amount(Currency("TL"), 0.0), 0, 0, 0)
                components.forEach {
                    when (it.tag) {
                        TAG_CREDIT_AMOUNT -> request.CreditAmount = it.value as Amount
                        TAG_YEAR_OF_INITIATION -> request.YearOfInitiation = it.value as Int
                        TAG_YEAR_OF_RELOCATION -> request.YearOfRelocation = it.value as Int
                        TAG_WORKPLACE_OWNERSHIP -> request.WorkplaceOwnershipId = (it.value as CorporateCreditChoiceModel).id
                    }
                }
                onBeforeRequest()
                corporateLoanInteractor.service.executeCorporateCreditQuestion(request)
                        .enqueue(QuestionsCallback(this, this) as Callback<CompositionResponse<EmptyResponse>>)
            }
            TAG_OFFER -> {
                onBeforeRequest()
                corporateLoanInteractor.service.approveLoan(ApproveLoanRequest(identityNumber, flowId, true))
                        .enqueue(ApproveLoanCallback(this, this) as Callback<CompositionResponse<EmptyResponse>>)
            }
        }
    }

    override fun onStepCancel(tag: String?) {
    }

    override fun onQuestionsExecuted() {
        fetchOfferedAmount()
    }

    override fun onExecuteQuestionsFailed(error: INGError?) {
        ObizzIntentLauncher.showErrorMessage(context as Activity, error?.message ?: getString(R.string.general_41))
    }

    private fun fetchOfferedAmount() {
        onBeforeRequest()
        corporateLoanInteractor.service.getCorporateCreditApplicationOfferedAmountResponse(identityNumber, flowId)
                .enqueue(OfferedAmountCallback(this, this) as Callback<CompositionResponse<GetCorporateCreditApplicationOfferedAmountResponse>>)
    }

    /**
     * Stepper position 1: the offered amount, the link that calculates its installments, and the
     * button that accepts it.
     */
    override fun onOfferedAmountReceived(response: GetCorporateCreditApplicationOfferedAmountResponse) {
        (formView as NSteppedFormActivity).clearBackStack()
        (formView as StepperFormView).setSteps(steps, 1)
        val components = ComponentList()
        components.add(ComponentSimple(getString(R.string.obizz_loan_offered_amount), AmountFormatter2.formatAmount(response.OfferedAmount), R.color.white))
        components.add(ComponentClickableSimple(TAG_LOAN_CALCULATION).apply {
            setListener(LoanDetailsClickListener(identityNumber, flowId, response.OfferedAmount))
        })
        formView.openStep(TAG_OFFER, FormFragment.newInstance(TAG_OFFER, components, null, FormFragment.SectionButton.confirmButton()) as FormStep)
    }

    override fun onApproveLoan() {
        openAppointment()
    }

    /**
     * The appointment is arranged in its own form, which takes the place of this one.
     */
    private fun openAppointment() {
        val activity = context as Activity
        activity.startActivity(PresenterUtils.createIntent(activity, OBizzAppointmentFormPresenter::class.java, R.style.INGBankMobile_Theme_Corporate)
                .putExtra(PARAM_IDENTITY_NUMBER, identityNumber)
                .putExtra(PARAM_FLOW_ID, flowId))
        activity.finish()
    }

    companion object {
        const val TAG_FORM = "loanForm"
        const val TAG_OFFER = "offerPage"
        const val TAG_CREDIT_AMOUNT = "onboarding_credit_amount"
        const val TAG_YEAR_OF_INITIATION = "onboarding_year_of_initiation"
        const val TAG_YEAR_OF_RELOCATION = "onboarding_year_of_relocation"
        const val TAG_WORKPLACE_OWNERSHIP = "onboarding_workplace_ownership"
        const val TAG_LOAN_CALCULATION = "loanCalculation"
        const val PARAM_STATUS = "pageStatus"
        const val PARAM_FLOW_ID = "flowId"
        const val PARAM_IDENTITY_NUMBER = "identityNumber"
        const val STATUS_INITIAL = "pageStatusInitial"
        const val STATUS_CALCULATE_OFFER = "pageStatusCalculateOffer"
        const val STATUS_OFFER_ACCEPTED = "pageStatusOfferAccepted"
        const val STATUS_OFFER_APPOINTMENT = "pageOfferAppointment"
    }
}
