/*
 * Runs a stepped onboarding form that, in order, takes a currency choice and contract consent,
 * picks a branch for clients who are not active customers, collects company answers, and then
 * books a delivery appointment. onReady picks where to start from the status extra. Each later
 * step starts either from a submit routed through onStepSubmit or from a listener override that
 * gets a server result, and each one builds and opens the next form. Values gathered along the way
 * live in fields that later steps read, so the steps must run in the order these callbacks chain
 * them.
 */
package com.dorvevel.ingmobil.activity.obizz.eorange

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity
import com.dorvevel.ingmobil.activity.obizz.OBizzBasePresenter
import com.dorvevel.ingmobil.common.ui.TopStepperView
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.StepperFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentController
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.StaticDropsideableProvider
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.DynamicForm
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum
import com.dorvevel.networking.model.mbr.BranchModel
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum
import com.dorvevel.networking.model.request.corporateloan.CorporateCreditChoiceModel
import com.dorvevel.networking.model.request.corporateloan.CourierType
import com.dorvevel.networking.model.request.corporateloan.CourierTypeRequest
import com.dorvevel.networking.model.request.corporateloan.ProcessParameterRequest
import com.dorvevel.networking.model.request.eorange.ArrivalDate
import com.dorvevel.networking.model.request.eorange.CurrencyModel
import com.dorvevel.networking.model.request.eorange.EOrangeSetCurrencyRequest
import com.dorvevel.networking.model.request.eorange.EOrangeSetCurrencyResponse
import com.dorvevel.networking.model.request.eorange.ExecuteCorporateInfoAnswersRequest
import com.dorvevel.networking.model.request.eorange.GetAppointmentTimeResponse
import com.dorvevel.networking.model.request.eorange.GetOnboardingQuestionsInformationResponse
import com.dorvevel.networking.model.request.eorange.PostAppointmentRequest
import com.dorvevel.networking.model.request.onboarding.SetKVKKFrameContractAcceptedRequest
import com.dorvevel.networking.model.response.utility.ContractResponse
import unnamed.ContractCheckHandler
import unnamed.AdobeTracker
import unnamed.BranchDataProvider
import unnamed.CityDataProvider
import unnamed.DefaultBranchListener
import unnamed.EOrangeAppointmentCheckboxHandler
import unnamed.FormViewContext
import unnamed.FormViewHolder
import unnamed.FormViewWrapper
import unnamed.AmountFocusChangeListener
import unnamed.BranchCityResetHandler as BranchScopeChangeHandler
import unnamed.MapAction
import unnamed.ObizzFlowNavigator.ObizzIntentLauncher
import unnamed.OnboardingApi
import unnamed.OnboardingFlowController
import unnamed.ProcessListener
import unnamed.RequestListener
import unnamed.SuccessAction
import unnamed.FormStep
import unnamed.BranchAppointmentCallback
import unnamed.ContractAcceptedCallback
import unnamed.ContractCallback
import unnamed.OnboardingQuestionsCallback
import unnamed.SetCurrencyCallback
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import com.dorvevel.networking.model.response.CompositionResponse
import retrofit2.Callback
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList

/**
 * One presenter implements every listener interface the flow needs, so each server result comes
 * back to this object. Each override either opens the next form, sends the next request or shows a
 * final success or error screen.
 */
class EOrangeFormPresenter : OBizzBasePresenter, OnboardingApi.BranchAppointmentListener,
        OnboardingApi.OnboardingQuestionsExecutedListener, OnboardingApi.AppointmentTimesListener,
        OnboardingApi.ContractListener, OnboardingApi.CurrencyListListener, OnboardingApi.OnboardingQuestionsListener,
        OnboardingApi.PostAppointmentListener, OnboardingApi.ContractAcceptedListener,
        OnboardingApi.SetCurrencyListener, DefaultBranchListener, ProcessListener {

    /**
     * Read from the launch extras in onCreate and sent with nearly every request. Because it is
     * lateinit, reading it before onCreate throws.
     */
    private lateinit var flowId: String
    var transactionId: Long = -1
    /**
     * Set from the set-currency response. A true value skips the branch-selection step entirely.
     */
    private var isCustomer: Boolean = false
    /**
     * Stays 0 unless the branch-selection form was submitted. Active customers therefore send 0 as
     * the branch code in the company answers request.
     */
    private var branchCode: Int = 0
    private var dynamicForm: DynamicForm? = null
    /**
     * Holds one of the STATUS_* values from the extras. onReady uses it to pick the first request.
     */
    private lateinit var status: String
    /**
     * The three stepper labels, filled in onCreate. Each form opens at a 0-based position into
     * this list: 0 for currency and contract, 1 for branch and company info, 2 for the appointment
     * forms.
     */
    private val steps: ArrayList<TopStepperView.Step> = ArrayList()
    private lateinit var identityNumber: String
    @Transient
    private val eOrangeInteractor: OnboardingApi
    @Transient
    private val onBoardingInteractor: OnboardingFlowController
    override fun getTitle(): String = getString(R.string.obizz_eorange_1)
    /**
     * Filled by onReceiveCurrencyList, which runs before the contract request. onReceiveContract
     * can therefore build the currency dropdown from it.
     */
    private lateinit var currencylist: List<CurrencyModel>
    /**
     * Assigned in onReceiveContract before the first form opens. setContract reads its version
     * when that form is submitted.
     */
    private lateinit var contract: ContractResponse
    /**
     * The last submitted component list, kept so that onContractAccepted, which receives no
     * components, can still read the currency chosen on the first form.
     */
    private lateinit var components: LinkedList<FormComponentAdapter<Any>>


    /**
     * Both interactors come from the base class's dataFactory. They are created here, before
     * onCreate, so onReady and every later request can use them.
     */
    constructor(stepperFormView: StepperFormView) : super(stepperFormView as NSteppedFormView) {
        this.onBoardingInteractor = dataFactory.createInstance(OnboardingFlowController::class.java)
        this.eOrangeInteractor = dataFactory.createInstance(OnboardingApi::class.java)
    }

    /**
     * The extras must carry the identity number, flow id and status under the PARAM_* keys. The
     * step list is built here so that onReady can hand it to the stepper.
     */
    override fun onCreate(context: Context, extras: Bundle) {
        super.onCreate(context, extras)
        identityNumber = extras.getString(PARAM_IDENTITY_NUMBER)
        flowId = extras.getString(PARAM_FLOW_ID)
        status = extras.getString(PARAM_STATUS)
        // The second Step argument numbers the labels from 1, while the positions passed to
        // setSteps count from 0.
        steps.add(TopStepperView.Step(getString(R.string.hybrid_navigation_step2_1), 1))
        steps.add(TopStepperView.Step(getString(R.string.obizz_61), 2))
        steps.add(TopStepperView.Step(getString(R.string.obizz_64), 3))


    }

    /**
     * The stepper is given its labels first, and then the status chooses the entry point. Any
     * status not listed here leaves the screen without a request.
     */
    override fun onReady() {
        (formView as StepperFormView).setSteps(steps)
        // STATUS_INITIAL also records a tracking state, while the two offer statuses start the
        // same currency-then-contract sequence without it.
        when (status) {
            STATUS_INITIAL -> {
                formView.trackAdobeState("obizz_kredi_bilgileri", AdobeTracker.TrackingType.Adobe)
                eOrangeInteractor.fetchCurrencyList(this)
            }
            STATUS_CALCULATE_OFFER, STATUS_OFFER_ACCEPTED -> eOrangeInteractor.fetchCurrencyList(this)
            // Resumes at the appointment step. It skips the currency, contract and company forms
            // by calling the same method that runs after company answers succeed.
            STATUS_OFFER_APPOINTMENT -> onExecuteOnboardingQuestions()
            else -> {
            }
        }
    }


    /**
     * Stores the submitted components in the field before dispatching on the form tag, because the
     * contract path reads them later from onContractAccepted. Tags with no branch here, such as
     * TAG_CONFIRM, do nothing on submit.
     */
    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<Any>>, parameters: Bundle?) {
        this.components = components

        when (tag) {
            TAG_FORM -> setContract()
            TAG_COMPANY_INFO_FORM -> onCompanyInfoFormSubmit(components)
            // Only the component tagged "branchBranch" is read. Its value is cast to BranchModel,
            // which the branch dropdown's ValidatorNotNull is set to enforce.
            TAG_BRANCH_SELECTION_FORM -> {
                // pick the chosen branch before continuing the process
                components.forEach {

                    when (it.tag) {
                        "branchBranch" -> {
                            branchCode = (it.value as BranchModel).branchCode.toInt()
                        }
                    }
                }
                // The process continues with the stored branchCode. On success, onProcessContinued
                // opens the company info form.
                runOnBoardingProcessTask()
            }
            TAG_E_ORANGE_APPOINTMENT_TYPE -> {
                setAppointmentType(components)
            }
            TAG_APPOINTMENT_FORM -> postAppointmentForm(components)
        }
    }

    /**
     * Moves the stepper highlight back to the position of the form being returned to. Cancelling
     * branch selection or the confirm page goes to 0, and cancelling company info or appointment
     * type goes to 1. Other tags leave the stepper as it is.
     */
    override fun onStepCancel(tag: String) {
        when (tag) {
            TAG_BRANCH_SELECTION_FORM -> {
                val view = formView as StepperFormView
                view.setSteps(steps, 0)
            }
            TAG_COMPANY_INFO_FORM -> {
                val view = formView as StepperFormView
                view.setSteps(steps, 1)
            }
            TAG_CONFIRM -> {
                val view = formView as StepperFormView
                view.setSteps(steps, 0)
            }
            TAG_E_ORANGE_APPOINTMENT_TYPE -> {
                val view = formView as StepperFormView
                view.setSteps(steps, 1)
            }

        }
    }

    /**
     * Only error code "34947" gets the ObizzIntentLauncher error screen. Other INGErrors go to the
     * base handler. A response that is not an INGError also goes to the base handler.
     */
    override fun onResponseError(response: Any?) {
        if (response is INGError) {
            when (response.errorCode) {
                "34947" -> {
                    val activity = context as Activity
                    ObizzIntentLauncher.showErrorMessage(activity, response.message)
                }
                else -> super.onResponseError(response)
            }
            // Returning here keeps an INGError from also reaching the base handler call below.
            return
        }
        super.onResponseError(response)
    }

    /**
     * Precondition: contract was set by onReceiveContract. The request records acceptance (true)
     * of that contract's version for this identity number, and a successful reply continues in
     * onContractAccepted.
     */
    private fun setContract() {
        onBeforeRequest()
        eOrangeInteractor.apply {
            eOrangeService.setContractConsent(SetKVKKFrameContractAcceptedRequest(identityNumber, contract.version, true)).enqueue(ContractAcceptedCallback(this@EOrangeFormPresenter, this@EOrangeFormPresenter as RequestListener) as Callback<CompositionResponse<EmptyResponse>>)
        }
    }

    /**
     * The Boolean result is not checked. Any call of this override goes on to set the currency
     * from the components kept by onStepSubmit.
     */
    override fun onContractAccepted(response: Boolean) {
        setCurrency(components)
    }

    /**
     * The currency code comes from the first component tagged TAG_E_ORANGE_CURRENCY. first()
     * throws NoSuchElementException if no component has that tag, and the cast expects a
     * CurrencyModel.
     */
    private fun setCurrency(components: LinkedList<FormComponentAdapter<Any>>) {
        val currency = (components.filter {
            it.tag == TAG_E_ORANGE_CURRENCY
        }.first().value as CurrencyModel).Code

        onBeforeRequest()
        eOrangeInteractor.apply {
            eOrangeService.setCurrency(EOrangeSetCurrencyRequest(identityNumber, flowId, currency)).enqueue(SetCurrencyCallback(this@EOrangeFormPresenter, this@EOrangeFormPresenter as RequestListener) as Callback<CompositionResponse<EOrangeSetCurrencyResponse>>)
        }
    }

    /**
     * Branches on whether the client is already an active customer. A customer goes straight to
     * the company questions, while a non-customer first fetches a default branch to prefill the
     * branch-selection form.
     */
    override fun onSetCurrency(response: EOrangeSetCurrencyResponse) {

        isCustomer = response.isActiveCustomer
        if (isCustomer) {
            getCompanyInfoQuestions()
        } else {
            // get default branch
            onBoardingInteractor.fetchDefaultBranch(identityNumber, flowId, this)
        }

    }

    /**
     * The branch may be null. In that case the selection form opens with empty dropdowns.
     */
    override fun onGetDefaultBranch(branch: BranchModel?) {
        getBranchSelectionForm(branch)
    }

    /**
     * Clears the back stack, marks stepper position 1 and opens a form with a city dropdown and a
     * branch dropdown, both required. With a default branch, each dropdown is given a value built
     * from that branch and told to load its options and select the value, so the user can continue
     * without choosing.
     */
    private fun getBranchSelectionForm(defaultBranch: BranchModel?) {
        (formView as NSteppedFormActivity).clearBackStack()
        (formView as StepperFormView).setSteps(steps, 1)
        val formContext = FormViewContext(formView as NSteppedFormActivity, context)
        val components = ComponentList()
        AdobeTracker.trackCsEvent("obizz_eturuncu_sube_secimi", AdobeTracker.TrackingType.Adobe.name)
        components.addComponentSeparator(false, 16f)
        components.add(ComponentTextView("pageDesc2", formContext.context.getString(R.string.select_branch_info), true, 16f, R.string.form_text_typeface_bold).apply {
            setShouldDrawSeparator(false)
            setHasVerticalPadding(true)
        })
        components.addComponentSeparator(false, 16f)
        components.addSectionTitle(formContext.context.getString(R.string.obizz_35), "branchTitle")
        var cityDropdown = ComponentDropsideable("branchCity", formContext.context.getString(R.string.obizz_36), formContext.context.getString(R.string.obizz_36), CityDataProvider() as ComponentDropSide.DataProvider<Any>)
        cityDropdown.setInputValidator(ValidatorNotNull() as InputValidator<Any>)

        // The City is assembled from the default branch's own city code and name, so the two
        // dropdowns start out consistent with each other.
        if (defaultBranch != null) {
            cityDropdown.value = City().apply {
                code = defaultBranch.cityCode
                name = defaultBranch.cityName
            }
            cityDropdown.loadOptionsAndSelectGivenValue(true)
            cityDropdown.setIsSetValueNotSilentOnFetchOptions(true)
        }
        components.add(cityDropdown)

        val branchesDropdown = ComponentDropsideable("branchBranch", formContext.context.getString(R.string.obizz_35), formContext.context.getString(R.string.obizz_35), BranchDataProvider() as ComponentDropSide.DataProvider<Any>)
        branchesDropdown.setInputValidator(ValidatorNotNull() as InputValidator<Any>)
        // The branch dropdown gets a scope change handler, which is how it reacts to changes
        // elsewhere in this form. The city dropdown gets none.
        branchesDropdown.scopeChangeHandler = BranchScopeChangeHandler()

        if (defaultBranch != null) {
            branchesDropdown.value = defaultBranch
            branchesDropdown.loadOptionsAndSelectGivenValue(true)
            branchesDropdown.setIsSetValueNotSilentOnFetchOptions(true)
        }

        components.add(branchesDropdown)

        // Opened under TAG_BRANCH_SELECTION_FORM, the same tag that onStepSubmit and onStepCancel
        // dispatch on for this form.
        formContext.formView.openStep(TAG_BRANCH_SELECTION_FORM, FormFragment.newInstance(TAG_BRANCH_SELECTION_FORM, components, null, FormFragment.SectionButton.continueButton()) as FormStep)

    }

    private fun runOnBoardingProcessTask() {
        // The step name "BranchSelection" and the application type's toString() form the process
        // request, together with the identity number.
        val parameters = ProcessParameterRequest("BranchSelection", identityNumber, OBizzApplicationTypeEnum.Eorange.toString())
        onBoardingInteractor.continueProcess(parameters, this)
    }

    override fun onProcessContinued() {
        getCompanyInfoQuestions()
    }

    /**
     * Shows the error's message, or the general_41 string when no error object is given. Unlike
     * onStatusFailed, this does not check for a null message.
     */
    override fun onProcessFailed(error: INGError?) {
        val activity = context as Activity
        val message = if (error != null) {
            error.message
        } else {
            getString(R.string.general_41)
        }
        ObizzIntentLauncher.showErrorMessage(activity, message)
    }

    /**
     * Records a tracking state and sends the questions request. The answer arrives in
     * onGetOnboardingQuestionsInformation, which builds the company info form.
     */
    private fun getCompanyInfoQuestions() {
        formView.trackAdobeState("obizz_eturuncu_firma_bilgileri", AdobeTracker.TrackingType.Adobe)
        onBeforeRequest()
        eOrangeInteractor.apply {
            eOrangeService.getOnboardingQuestionsInformation(identityNumber).enqueue(OnboardingQuestionsCallback(this@EOrangeFormPresenter, this@EOrangeFormPresenter as RequestListener) as Callback<CompositionResponse<GetOnboardingQuestionsInformationResponse>>)
        }
    }

    /**
     * Builds the company info form from server data. The section title and the employee-count
     * options both come from the response, while company name, mother's maiden name and annual
     * return amount are entered by hand. Every input gets a validator: not-empty strings, not-null
     * choice, amount.
     */
    override fun onGetOnboardingQuestionsInformation(response: GetOnboardingQuestionsInformationResponse) {
        (formView as NSteppedFormActivity).clearBackStack()
        (formView as StepperFormView).setSteps(steps, 1)
        val formContext = FormViewContext(formView as NSteppedFormActivity, context)
        val components = ComponentList()
        val context = formContext.context

        // company info form
        components.add(ComponentSpaceSeparator())

        val companyNameComp = ComponentEditText(TAG_COMPANY_NAME, context.getString(R.string.company_name), "")
        companyNameComp.inputValidator = ValidatorNotEmptyString()
        components.add(companyNameComp)
        val mothersMaidenNameComp = ComponentEditText(TAG_MOTHER_MAIDEN_NAME, context.getString(R.string.mothers_maiden_name), "")
        mothersMaidenNameComp.inputValidator = ValidatorNotEmptyString()
        components.add(mothersMaidenNameComp)

        components.add(ComponentSpaceSeparator())
        // onCompanyInfoFormSubmit copies the tag of any ComponentSectionTitle into
        // onboardingTermValue. This title is therefore how the response's term value makes its way
        // back into the answers request.
        components.add(ComponentSectionTitle(response.onboardingTermValue,
                response.onboardingTermInformation))

        val cbNumberOfEmployee = ComponentDropsideable(TAG_NUMBER_OF_EMPLOYEE, context.getString(R.string.obizz_onboarding_4),
                context.getString(R.string.obizz_onboarding_4), StaticDropsideableProvider(response.numberOfEmployeeList) as ComponentDropSide.DataProvider<Any>)
        cbNumberOfEmployee.inputValidator = ValidatorNotNull()
        cbNumberOfEmployee.setSelectedOptionText(20F)
        components.add(cbNumberOfEmployee)

        val annualReturnAmountComponent = ComponentAmountView(TAG_ANNUAL_RETURN_AMOUNT, context.getString(R.string.annual_return_amount))
        // The local context shadows the presenter's own and is the form context's one. The
        // currency label comes from the TL string resource, with name and swiftSymbol blanked.
        if (context != null) {
            val currency = Currency(context.getString(R.string.TL))


            annualReturnAmountComponent.setCurrency(currency.apply {
                name = ""
                swiftSymbol = ""
            })
        }
        annualReturnAmountComponent.inputValidator = ValidatorAmount() as InputValidator<BigDecimal>
        annualReturnAmountComponent.setPrecisionEnabled(false)
        // The limit of 12 matches the upper bound passed to the focus listener below,
        // 9.99999999999E11 = 999,999,999,999, which has twelve digits. The lower bound is 0.0.
        annualReturnAmountComponent.maxLength = 12

        annualReturnAmountComponent.setFocusChangeListener(AmountFocusChangeListener(annualReturnAmountComponent, 0.0, 9.99999999999E11) as View.OnFocusChangeListener)
        components.add(annualReturnAmountComponent)

        //create back continue form
        bvkOpenCompanyInfoStep(formContext, components)

    }

    /**
     * The step is opened with an empty step tag, while the fragment itself carries
     * TAG_COMPANY_INFO_FORM. Unlike the other forms, it has both previous and continue buttons.
     */
    private fun bvkOpenCompanyInfoStep(formContext: FormViewContext, components: ComponentList) {
        formContext.formView.openStep("", FormFragment.newInstance(TAG_COMPANY_INFO_FORM, components, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.continueButton()) as FormStep)
    }

    /**
     * Starts from a request filled with defaults (empty strings, employee id 0, amount 0.0 TL,
     * empty term value) and overwrites each field whose component tag is present. Any field
     * without a matching component is sent with its default.
     */
    private fun onCompanyInfoFormSubmit(components: LinkedList<FormComponentAdapter<Any>>) {
        // branchCode is the field set by branch selection, or 0 for active customers, who never
        // see that form.
        val onboardingQuestionsRequest = ExecuteCorporateInfoAnswersRequest(identityNumber, branchCode,
                flowId, "", "", 0,
                Amount(Currency("TL"), 0.0), "")

        components.forEach {
            when (it.tag) {
                TAG_COMPANY_NAME -> {
                    onboardingQuestionsRequest.companyName = it.value.toString()
                }
                TAG_MOTHER_MAIDEN_NAME -> {
                    onboardingQuestionsRequest.motherMaidenName = it.value.toString()
                }
                TAG_NUMBER_OF_EMPLOYEE -> {
                    onboardingQuestionsRequest.numberOfEmployeeId = (it.value as CorporateCreditChoiceModel).id
                }
                TAG_ANNUAL_RETURN_AMOUNT -> {
                    onboardingQuestionsRequest.annualReturnAmount = it.value as Amount
                }
                else -> {
                    // Components that match none of the tags above are ignored, except section
                    // titles, whose tag is taken as the term value.
                    if (it is ComponentSectionTitle) {
                        onboardingQuestionsRequest.onboardingTermValue = it.tag as String
                    }
                }
            }
        }

        // A successful answer submission leads to onExecuteOnboardingQuestions, which then fetches
        // appointment times.
        onBeforeRequest()
        eOrangeInteractor.apply {
            eOrangeService.executeOnboardingQuestions(onboardingQuestionsRequest).enqueue(OnboardingApi.QuestionsCallback(this@EOrangeFormPresenter, this@EOrangeFormPresenter as RequestListener) as Callback<CompositionResponse<EmptyResponse>>)
        }
    }

    /**
     * The list must be stored before the contract request is sent, since onReceiveContract builds
     * the currency dropdown from this field.
     */
    override fun onReceiveCurrencyList(currencyModelList: List<CurrencyModel>) {
        currencylist = currencyModelList
        onBeforeRequest()
        eOrangeInteractor.apply {
            eOrangeService.getContractConsent().enqueue(ContractCallback(this@EOrangeFormPresenter, this@EOrangeFormPresenter as RequestListener) as Callback<CompositionResponse<ContractResponse>>)
        }

    }

    /**
     * Saves the contract first so setContract can use it, then resets the stepper to position 0
     * and opens the first form. That form has a required currency dropdown and a terms checkbox
     * whose link handler receives the same contract.
     */
    override fun onReceiveContract(contract: ContractResponse) {
        this.contract = contract
        // get first part of the form

        (formView as NSteppedFormActivity).clearBackStack()
        (formView as StepperFormView).setSteps(steps, 0)

        val formWrapper = FormViewWrapper(formView as NSteppedFormActivity)

        val context = this.context
        val components = ComponentList()
        AdobeTracker.trackCsEvent("obizz_eturuncu_hesaptercihleri", AdobeTracker.TrackingType.Adobe.name)

        formWrapper.context = context

        components.addComponentSeparator(false, 16f)

        components.add(ComponentTextView("pageDesc2", context.getString(R.string.eorange_offer_1), true, 16f, R.string.form_text_typeface_bold).apply {
            setShouldDrawSeparator(false)
            setHasVerticalPadding(true)
        })
        components.addComponentSeparator(false, 16f)

        val currencyDropdown = ComponentDropsideable(TAG_E_ORANGE_CURRENCY, context.getString(R.string.obizz_eorange_3), context.getString(R.string.obizz_eorange_3),
                StaticDropsideableProvider(currencylist) as ComponentDropSide.DataProvider<Any>)
        currencyDropdown.inputValidator = ValidatorNotNull()
        components.add(currencyDropdown)

        val contractCheckbox = ComponentCheckbox(TAG_E_ORANGE_TERM, context.getString(R.string.term_condition), false)
        // ValidatorTrue is set on the checkbox, so submitting requires it to be checked. An
        // unchecked box never reaches setContract.
        contractCheckbox.inputValidator = ValidatorTrue()
        contractCheckbox.setLinkClickListener(ContractCheckHandler(context, ApplicationTextSubTypeEnum.UNDEFINED, ContractActivity.ContractType.OBIZZ_E_ORANGE_ACCOUNT, context.getString(R.string.obizz_e_orange_account_use_acceptance_sign), TAG_E_ORANGE_TERM, contract) as ComponentCheckbox.ClickHandler)
        components.add(contractCheckbox)


        // The first form has only a confirm button and no previous button, since it is the first
        // step.
        val sectionButton = FormFragment.SectionButton(R.string.confirm, true)
        formWrapper.formView.openStep("", FormFragment.newInstance(TAG_FORM, components, null, sectionButton) as FormStep)


    }

    /**
     * Called both after company answers succeed and from onReady for STATUS_OFFER_APPOINTMENT. In
     * both cases the times come back in onGetTimes.
     */
    override fun onExecuteOnboardingQuestions() {
        eOrangeInteractor.fetchAppointmentTimes(identityNumber, flowId, this)
    }

    /**
     * Builds the delivery-type form at stepper position 2. It has two checkboxes and a controller,
     * each with its own EOrangeAppointmentCheckboxHandler as scope change handler, and
     * ValidatorNotNull is set on the controller. A submit is handled in setAppointmentType.
     */
    private fun showEOrangeDeliveryOptions() {
        formView.trackAdobeState("obizz_eturuncu_ziyaret_tercihi", AdobeTracker.TrackingType.Adobe)
        (formView as NSteppedFormActivity).clearBackStack()
        (formView as StepperFormView).setSteps(steps, 2)

        val formHolder = FormViewHolder(formView as NSteppedFormActivity, context)

        val components = ComponentList()
        components.addComponentSeparator(false, 16f)
        components.add(ComponentTextView("tagDesc2", formHolder.context.getString(R.string.eorange_offer_new_address), true, 16f, R.string.form_text_typeface_bold).apply {
            setShouldDrawSeparator(false)
            setHasVerticalPadding(true)
        })
        components.addComponentSeparator(false, 16f)

        // The TAG_E_ORANGE_APPOINTMENT_WORKPLACE_CHECKBOX tag marks this checkbox.
        // setAppointmentType reads that tag to choose the courier-times path.
        val deliveryOptionComponentCB = ComponentCheckbox(TAG_E_ORANGE_APPOINTMENT_WORKPLACE_CHECKBOX, formHolder.context.getString(R.string.eorange_branch_delivery), false)
        deliveryOptionComponentCB.scopeChangeHandler = EOrangeAppointmentCheckboxHandler()
        components.add(deliveryOptionComponentCB)

        val deliveryToBranchCB = ComponentCheckbox(TAG_E_ORANGE_APPOINTMENT_BRANCH_CHECKBOX, formHolder.context.getString(R.string.eorange_branch_delivery_2), false)
        deliveryToBranchCB.scopeChangeHandler = EOrangeAppointmentCheckboxHandler()
        components.add(deliveryToBranchCB)

        val cbController = ComponentController(TAG_APPLICATION_CONTROLLER)
        cbController.scopeChangeHandler = EOrangeAppointmentCheckboxHandler()
        cbController.inputValidator = ValidatorNotNull()
        cbController.setShouldDrawSeparator(false)
        components.add(cbController)

        formHolder.formView.openStep(TAG_E_ORANGE_APPOINTMENT_TYPE, FormFragment.newInstance(TAG_E_ORANGE_APPOINTMENT_TYPE, components, null, FormFragment.SectionButton.continueButton()) as FormStep)


    }

    /**
     * Builds the appointment form. It shows the response address in a gray row with an info note,
     * then offers a required date dropdown and a required board name field. The form is opened
     * under TAG_APPOINTMENT_FORM, whose submit goes to postAppointmentForm.
     */
    override fun onGetTimes(response: GetAppointmentTimeResponse) {
        formView.trackAdobeState("obizz_eturuncu_kurye_randevu", AdobeTracker.TrackingType.Adobe)

        (formView as NSteppedFormActivity).clearBackStack()
        (formView as StepperFormView).setSteps(steps, 2)
        val formHolder = FormViewHolder(formView as NSteppedFormActivity, context)

        val components = ComponentList()
        components.addComponentSeparator(false, 16f)
        components.add(ComponentTextView("pageDesc2", formHolder.context.getString(R.string.eorange_delivery_type_desc), true, 16f, R.string.form_text_typeface_bold).apply {
            setShouldDrawSeparator(false)
            setHasVerticalPadding(true)
        })
        components.addComponentSeparator(false, 16f)

        components.add(ComponentSimple(formHolder.context.getString(R.string.wallet), response.address, R.color.light_gray) as FormComponentAdapter<String>)
        components.add(
                ComponentTextView("info", formHolder.context.getString(R.string.eorange_add_info)).apply {
                    setLeftIconRes(R.drawable.ic_info_blue)
                    setBackgroundColor(R.color.light_gray)
                } as FormComponentAdapter<String>)
        components.addComponentSeparator(false, 16f)


        components.addText(formHolder.context.getString(R.string.obizz_43)).apply {
            setBackgroundColor(android.R.color.transparent)
            setShouldDrawSeparator(false)
            setTextSize(18f)
        }

        components.addComponentSeparator(false)


        // Arrival dates with a null date are dropped. A null arrivalDates list leaves the dropdown
        // with no options. For example, three entries with one null date give two options.
        val dateSelection: MutableList<Date> = mutableListOf()
        response.arrivalDates?.forEach {
            if (it.date != null) {
                dateSelection.add(it.date!!)
            }
        }

        // The dropdown receives a copy of the filtered dates in an ArrayList. The -1 and null
        // arguments are passed as given.
        val dateDropside = ComponentDropSide(TAG_DATE, formHolder.context.getString(R.string.delivery_date), ArrayList(dateSelection), formHolder.context.getString(R.string.delivery_date), -1, null)
        dateDropside.inputValidator = ValidatorNotNull()
        components.add(dateDropside)


        // addEditText both creates the field and appends it to the list, so only the validator has
        // to be set here.
        val boardName = components.addEditText(TAG_BOARD_NAME, formHolder.context.getString(R.string.obiz_19))
        boardName.inputValidator = ValidatorNotEmptyString()


        formHolder.formView.openStep(TAG_APPOINTMENT_FORM, FormFragment.newInstance(TAG_APPOINTMENT_FORM, components, null, FormFragment.SectionButton.confirmButton()) as FormStep)

    }

    /**
     * Collects the chosen date and board name by tag. Date stays null and name stays empty if
     * their components are missing. Every request built here carries the single hour window
     * defaultHour, because this form offers no hour choice.
     */
    private fun postAppointmentForm(components: LinkedList<FormComponentAdapter<Any>>) {

        var date: Date? = null
        var name = ""
        components.forEach {
            when (it.tag) {
                TAG_DATE -> {
                    date = it.value as Date
                }

                TAG_BOARD_NAME -> {
                    name = it.value as String
                }
                else -> {
                }
            }
        }

        // For example, a chosen date D and board name "X" give ArrivalDate(D, ["09:00-19:00"])
        // together with "X", identityNumber and flowId.
        val request = PostAppointmentRequest(identityNumber, flowId, ArrivalDate(date, listOf(defaultHour)), name)

        onBeforeRequest()
        eOrangeInteractor.apply {
            eOrangeService.postAppointmentTime(request).enqueue(OnboardingApi.PostAppointmentCallback(this@EOrangeFormPresenter, this@EOrangeFormPresenter as RequestListener) as Callback<CompositionResponse<EmptyResponse>>)
        }
    }

    /**
     * Final step of the courier path. It shows the success screen with no extra actions.
     */
    override fun onPostAppointment() {

        val activity = context as Activity
        ObizzIntentLauncher.showSuccessWithList(activity, context.getString(R.string.application_notification), getString(R.string.enjoy_the_product), "obizz_eturuncu_kurye_randevu_success", null)
    }

    /**
     * Reads both delivery checkboxes by tag. The workplace choice wins if both are true, and if
     * neither is true no request is sent and the form stays as it is.
     */
    private fun setAppointmentType(components: LinkedList<FormComponentAdapter<Any>>) {
        var workplace = false
        var branch = false
        components.forEach {
            when (it.tag) {
                TAG_E_ORANGE_APPOINTMENT_WORKPLACE_CHECKBOX -> {
                    workplace = it.value as Boolean
                }

                TAG_E_ORANGE_APPOINTMENT_BRANCH_CHECKBOX -> {
                    branch = it.value as Boolean
                }
                else -> {
                }
            }
        }
        // The workplace choice goes on to the same courier time selection as the company-answers
        // path.
        if (workplace) {
            eOrangeInteractor.fetchAppointmentTimes(identityNumber, flowId, this)
        } else if (branch) {
            eOrangeInteractor.apply {
                val request = CourierTypeRequest(flowId, CourierType.Branch.getValue())
                this@EOrangeFormPresenter.onBeforeRequest()
                eOrangeService.postAppointmentType(request).enqueue(BranchAppointmentCallback(this@EOrangeFormPresenter, this@EOrangeFormPresenter as RequestListener) as Callback<CompositionResponse<EmptyResponse>>)
            }
        }

    }

    /**
     * Final step of the branch path. The success screen gets a list holding one MapAction, while
     * the courier path passes null instead.
     */
    override fun onAppointmentByBranch() {

        val actionArray = java.util.LinkedList<SuccessAction>()
        actionArray.add(MapAction())
        val activity = context as Activity
        ObizzIntentLauncher.showSuccessWithList(activity, context.getString(R.string.eorange_successview_delivery_type), getString(R.string.enjoy_the_product), "obizz_eturuncu_sube_randevu_success", actionArray)

    }

    /**
     * Falls back to the general_41 string when either the error or its message is null.
     */
    override fun onStatusFailed(error: INGError?) {
        val activity = context as Activity
        var message = context.getString(R.string.general_41)
        if (error != null && error.message != null) {
            message = error.message
        }
        ObizzIntentLauncher.showErrorMessage(activity, message)
    }

    /**
     * Tags name form steps and components, so onStepSubmit and the submit handlers can find values
     * by tag. PARAM_* are extras keys, of which onCreate reads the identity number, flow id and
     * status. STATUS_* are the values onReady matches.
     */
    companion object {

        const val TAG_APPLICATION_CONTROLLER = "tag_application_controller"
        const val TAG_FORM = "eorangeForm"
        const val TAG_SUMMARY = "summaryPage"

        const val TAG_DATE = "tagDate"
        const val TAG_HOUR = "tagHour"
        const val TAG_BOARD_NAME = "tagBoardName"
        const val TAG_E_ORANGE_CURRENCY = "e_orange_currency"
        const val TAG_E_ORANGE_TERM = "e_orange_term"
        const val TAG_E_ORANGE_APPOINTMENT_WORKPLACE_CHECKBOX = "e_orange_appointment_workplace_checkbox"
        const val TAG_E_ORANGE_APPOINTMENT_BRANCH_CHECKBOX = "e_orange_appointment_branch_checkbox"
        const val TAG_E_ORANGE_APPOINTMENT_TYPE = "e_orange_appointment_type"
        const val TAG_CREDIT_AMOUNT = "onboarding_credit_amount"
        const val TAG_COMPANY_INFO_FORM = "companyInfoForm"
        const val TAG_YEAR_OF_INITIATION = "onboarding_year_of_initiation"
        const val TAG_ANNUAL_RETURN_AMOUNT = "onboarding_annual_return_amount"
        const val TAG_NUMBER_OF_EMPLOYEE = "onboarding_number_of_employee"
        const val TAG_YEAR_OF_RELOCATION = "onboarding_year_of_relocation"
        const val TAG_WORKPLACE_OWNERSHIP = "onboarding_workplace_ownership"
        const val TAG_COMPANY_NAME = "onboarding_company_name"
        const val TAG_MOTHER_MAIDEN_NAME = "onboarding_mother_maiden_name"
        const val TAG_BRANCH_SELECTION_FORM = "branchSelectionForm"
        const val TAG_DELIVERY_FORM = "delivery_form"
        const val TAG_CONFIRM = "confirmPage"
        const val TAG_LOADING_FORM = "tagLoadingForm"
        const val TAG_APPOINTMENT_FORM = "appointmentForm"
        const val TAG_LOAN_HEADER = "loanHeader"
        const val TAG_LOAN_CALCULATION = "loanCalculation"
        const val PARAM_STATUS = "pageStatus"
        const val PARAM_FLOW_ID = "flowId"
        const val PARAM_IDENTITY_NUMBER = "identityNumber"
        const val PARAM_LOAN_AMOUNT = "loanAmount"
        const val PARAM_BRANCH = "branch"
        const val STATUS_INITIAL = "pageStatusInitial"
        const val STATUS_CALCULATE_OFFER = "pageStatusCalculateOffer"
        const val STATUS_OFFER_ACCEPTED = "pageStatusOfferAccepted"
        /**
         * Sent as the only hour in every appointment request built by postAppointmentForm.
         */
        const val defaultHour = "09:00-19:00"
        const val STATUS_OFFER_APPOINTMENT = "pageOfferAppointment"

    }
}
