/*
 * Runs a four-tab POS application flow on a stepped form. Each server response opens the next form
 * step, and each submitted step starts the next request. The presenter implements all of its
 * listener interfaces itself and passes itself into every enqueued call and helper, so results
 * come back through its overrides. Identity number and flow id come from the launching Bundle in
 * onCreate and go into most requests. Step tags tie each opened FormFragment to its matching
 * branch in onStepSubmit and onStepCancel, so a tag string has to match in all three places.
 */
package com.dorvevel.ingmobil.activity.obizzpos

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.api.service.ObizzQuickPosService
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.TopStepperView
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.StepperFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.StaticDropsideableProvider
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.BranchModel
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum
import com.dorvevel.networking.model.request.corporateloan.ProcessParameterRequest
import com.dorvevel.networking.model.request.eorange.ArrivalDate
import com.dorvevel.networking.model.request.quickpos.GetPosOffersRequest
import com.dorvevel.networking.model.request.quickpos.GetPosOffersResponse
import com.dorvevel.networking.model.request.quickpos.OKCPosMaliID
import com.dorvevel.networking.model.request.quickpos.POSCompanyQuestions
import com.dorvevel.networking.model.request.quickpos.POSCompanyQuestionsRequest
import com.dorvevel.networking.model.request.quickpos.PosAppointmentByBranchRequest
import com.dorvevel.networking.model.request.quickpos.PosAppointmentByCourierRequest
import com.dorvevel.networking.model.request.quickpos.PosAppointmentStatusResponse
import com.dorvevel.networking.model.request.quickpos.PosAppointmentTimeResponse
import com.dorvevel.networking.model.request.quickpos.PosAppointmentType
import com.dorvevel.networking.model.request.quickpos.PosCampaignResponse
import com.dorvevel.networking.model.request.quickpos.PosOKCTypeList
import com.dorvevel.networking.model.request.quickpos.PosOffers
import com.dorvevel.networking.model.request.quickpos.PosSaleOptionsResponse
import com.dorvevel.networking.model.request.quickpos.SetPosCampaignRequest

import java.util.LinkedList

import unnamed.AdobeTracker
import unnamed.ArrivalFormCallback
import unnamed.QuickPosBranchDataProvider
import unnamed.BranchCityResetHandler as BranchScopeChangeHandler
import unnamed.QuickPosCityDataProvider
import unnamed.ContextHolder
import unnamed.DefaultBranchListener
import unnamed.FormValueExtractor
import unnamed.NavigationCallback
import unnamed.ObizzFlowNavigator.ObizzIntentLauncher
import unnamed.OKCPosSelection as OkcPosSelection
import unnamed.OnboardingFlowController
import unnamed.PosAppointmentFormBuilder
import unnamed.PosOfferCallback
import unnamed.PosOffersFetcher
import unnamed.PosOffersFormFactory
import unnamed.PosWelcomeNavigator
import unnamed.ProcessListener
import unnamed.QuickPosApi
import unnamed.SaleOptionsCallback
import unnamed.OkcTypeListCallback
import unnamed.PosMidListCallback
import unnamed.CampaignCallback
import unnamed.FlowCompleteCallback

/**
 * Other fields hold state from earlier responses so that later requests and steps can read it.
 */
class ObizzQuickPosPresenter(view: NSteppedFormView) : OBizzPosBasePresenter(view),
    PosOfferCallback, ArrivalFormCallback, NavigationCallback,
    ObizzQuickPosService.PosSelectionListener, ObizzQuickPosService.PosChoicesListener, ObizzQuickPosService.SaleOptionsListener,
    ObizzQuickPosService.MaliListener, ObizzQuickPosService.OkcChoicesListener, ObizzQuickPosService.AppointmentListener,
    ObizzQuickPosService.AppointmentStatusListener, ObizzQuickPosService.AppointmentTimesListener,
    ObizzQuickPosService.VoidCallback, ObizzQuickPosService.CampaignSetListener, ObizzQuickPosService.CompanyQuestionsListener,
    DefaultBranchListener, ProcessListener {

    private val steppedFormView: NSteppedFormView = view

    /**
     * Filled once in onCreate. setCurrentIndex below picks among these tabs: 0 is sale options, 1
     * is OKC model or offer selection, 2 is company info or branch, and 3 is the appointment.
     */
    private val tabs: ArrayList<TopStepperView.Step> = ArrayList()

    /**
     * All three stay empty strings unless onCreate receives a non-null Bundle.
     */
    private var identityNumber: String = ""
    private var flowId: String = ""
    private var phoneNumber: String = ""

    private var companyName: String = ""

    private var motherMaidenName: String = ""
    /**
     * Copied from the company questions response in showCompanyInfoForm and sent back unchanged in
     * POSCompanyQuestionsRequest.
     */
    private var onboardingTermValue: String = ""
    /**
     * Only onSelected sets this, and only on the non-customer path. Customers skip the branch
     * step, so their company request carries 0.
     */
    private var selectedBranchId: Int = 0
    private var numberOfEmployees: Int = 0
    /**
     * Read only in onOfferSelected, right after that method assigns it, so no uninitialized read
     * happens in this class.
     */
    private lateinit var annualAmount: Amount
    /**
     * posCount and posTypeCode are copied from the campaign questions request. posTypeCode decides
     * the route in loadOkcTypes, and posCount is passed to OKC component building and submission.
     */
    private var posCount: Int = 0
    private var posTypeCode: Int = 0
    /**
     * Holds the OKC type list between showOkcChoices and the mali id callbacks. While it is null,
     * neither callback opens the OKC step.
     */
    private var okcTypeList: PosOKCTypeList? = null
    /**
     * Set from the campaign response. It decides whether the branch step appears, whether company
     * info shows a previous button, and whether cancelling company info closes the screen.
     */
    private var isCustomer: Boolean = false


    @Transient
    private val posApi: QuickPosApi = dataFactory.createInstance(QuickPosApi::class.java)

    @Transient
    private val processService: OnboardingFlowController = dataFactory.createInstance(OnboardingFlowController::class.java)


    override fun onCreate(context: Context, data: Bundle?) {
        super.onCreate(context, data)

        // Tab numbers 1–4 line up with the indices 0–3 used by setCurrentIndex elsewhere in this
        // class.
        tabs.add(TopStepperView.Step(context.getString(R.string.obizz_pos_tab_1), 1))
        tabs.add(TopStepperView.Step(context.getString(R.string.obizz_pos_tab_2), 2))
        tabs.add(TopStepperView.Step(context.getString(R.string.obizz_61),3))
        tabs.add(TopStepperView.Step(context.getString(R.string.obizz_62),4))

        (formView as StepperFormView).setSteps(tabs)

        // Each cast to a non-null String throws if its key is missing or holds another type. With
        // a null Bundle all three ids stay empty.
        if (data != null) {
            identityNumber = data.get("mIdentityNumber") as String
            phoneNumber = data.get("mPhoneNumber") as String
            flowId = data.get("mFlowId") as String
        }

    }

    companion object {}

    override fun onStepSubmit(stepTag: String?, components: LinkedList<FormComponentAdapter<Any>>, appendix: Bundle?) {

        // The step tag says which form was submitted. Most branches hand the components to a
        // helper together with this presenter, and that helper calls back into the matching
        // override. Unknown or null tags are ignored.
        when (stepTag) {
            "tagPOSOKCChoicesFrom" -> OkcPosSelection.submitSelection(posCount,  flowId, identityNumber,components, this)
            "tagPOSChoicesFrom" -> {
                PosOffersFetcher.fetchPosOffers(flowId, identityNumber, components, this)
            }
            "tagPosCompanyInfo" -> {
                FormValueExtractor(context).dispatchFormValues(stepTag, components, this)
            }
            "tagPOSSelectionForm" -> PosOffersFormFactory.dispatchSelectedOffers(components, this)
            "tagAppointmentByBranch" -> PosAppointmentFormBuilder.notifyAppointmentSelected(components, PosAppointmentType.Branch, this)
            "tagAppointmentByCourier" -> PosAppointmentFormBuilder.notifyAppointmentSelected(components, PosAppointmentType.Courier, this)
            "tagPosDeliveryInfo" -> {

                // A true appointment flag calls onNext and a true branch flag calls onBack. If
                // both are true, both run in component order.
                with(ContextHolder(context))
                {
                    when (stepTag) {
                        "tagPosDeliveryInfo" -> {
                            components.forEach {
                                when (it.tag) {
                                    "tagApplicationByAppointment" -> if (it.value as Boolean) onNext()
                                    "tagApplicationByBranch" -> if (it.value as Boolean) onBack()
                                }
                            }
                        }
                    }

                }
            }
            "tagPosBrancSelection" -> FormValueExtractor(context).dispatchFormValues("tagPosBrancSelection", components, this)
        }
    }

    override fun onStepCancel(stepTag: String?) {
        // Cancelling on selection goes back to tab 0, and cancelling on OKC does nothing.
        // Cancelling on company info closes the activity only for customers, because only they
        // have no previous button there. Other tags are ignored.
        when (stepTag) {
            "tagPosDeliveryInfo" -> (context as BaseActivity).finish()
            "tagPOSSelectionForm" -> (formView as StepperFormView).setCurrentIndex(0)
            "tagPOSOKCChoicesFrom" -> Unit
            "tagPosCompanyInfo" ->  if (isCustomer) (context as BaseActivity).finish()
            "tagPosBrancSelection" -> (context as BaseActivity).finish()
        }
    }

    override fun onResponseError(response: Any?) {
        when (response) {
            is INGError -> {
                // Only these three codes get local handling. For example, 34980 sends one tracking
                // state and then shows the message dialog, 34985 only shows the dialog, and any
                // other INGError goes to the base class. Responses that are not INGError are
                // dropped without handling.
                if (arrayListOf(
                        "34980",
                        "34981",
                        "34985"
                    ).contains(response.errorCode)
                ) {
                    when (response.errorCode) {
                        "34980" -> {
                            formView.trackAdobeState("obizz_pos_red",
                                AdobeTracker.TrackingType.Adobe)
                        }
                        "34981" -> {
                            formView.trackAdobeState("obizz_pos_manuel_red",
                                AdobeTracker.TrackingType.Adobe)
                        }
                    }
                    PosWelcomeNavigator.showMessageDialog(context as Activity, response.message)
                } else {
                    super.onResponseError(response)
                }
            }
        }
    }

    /**
     * This is the first request of the flow, and its result arrives through showSaleOptions.
     * onBeforeRequest runs before every enqueue in this class.
     */
    override fun onReady() {
        onBeforeRequest()
        posApi.service.getPosSaleOptions(flowId, identityNumber).enqueue(SaleOptionsCallback(this, this))
    }

    /**
     * Opens the first step with only a continue button, because there is no earlier step to go
     * back to.
     */
    override fun showSaleOptions(optionsResponse: PosSaleOptionsResponse) {
        (formView as StepperFormView).setCurrentIndex(0)
        formView.trackAdobeState("obizz_pos_pos_tercihleri",
            AdobeTracker.TrackingType.Adobe)
        val components = PosOffersFetcher(context).buildInitialComponents(optionsResponse)
        val formFragment = FormFragment.newInstance("tagPOSChoicesFrom", components, null, FormFragment.SectionButton.continueButton())
        formView.openStep("tagPOSChoicesFrom", formFragment)
    }

    /**
     * The request's posType code and posCount are stored here for loadOkcTypes and the OKC step
     * that follow.
     */
    override fun requestCampaignQuestions(request: GetPosOffersRequest) {
        onBeforeRequest()
        posApi.service.postCampaignQuestions(request).enqueue(QuickPosApi.CampaignQuestionsCallback(this, this))
        posTypeCode = request.posType.code
        posCount = request.posCount
    }

    override fun loadOkcTypes() {
        // A posTypeCode of -1 fetches the OKC type list. Any other code goes straight to the POS
        // offers.
        if (posTypeCode == -1) {
            onBeforeRequest()
            posApi.service.getOKCPosOptions(identityNumber, flowId).enqueue(OkcTypeListCallback(this, this))
        }
        else
            loadPosChoices()
    }

    /**
     * The list is stored first, because the mali id result that follows is shown together with it.
     */
    override fun showOkcChoices(response: PosOKCTypeList) {
        okcTypeList = response
        val loadingMessage = context.getText(R.string.yukleniyor).toString()
        onBeforeRequest()
        posApi.service.getOKCPosMaliIds(identityNumber, flowId).enqueue(PosMidListCallback(this, loadingMessage, this))
    }

    /**
     * Both this method and the next end in the same OKC step. This one passes the mali ids, and
     * the next passes null.
     */
    override fun requestMaliIds(response: ArrayList<OKCPosMaliID>) {
        okcTypeList?.let {
            showOkcModelStep(it, response)
        }
    }

    override fun showOkcModelListWithoutMali() {
        okcTypeList?.let {
            showOkcModelStep(it,null)
        }
    }

    /**
     * Opens tab 1 with the OKC components built from posCount, the type list and the optional mali
     * ids.
     */
    private fun showOkcModelStep(okcTypeOptListResponse: PosOKCTypeList, maliIdOptions: ArrayList<OKCPosMaliID>?) {
        (formView as StepperFormView).setCurrentIndex(1)
        formView.trackAdobeState("obizz_pos_modelsecimi", AdobeTracker.TrackingType.Adobe)
        val okcComponents = OkcPosSelection(context)
            .buildComponents( posCount,okcTypeOptListResponse, maliIdOptions)

        formView.openStep("tagPOSOKCChoicesFrom", FormFragment.newInstance("tagPOSOKCChoicesFrom"
            , okcComponents, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.continueButton()))
    }

    override fun retryPosChoices() {
        loadPosChoices()
    }

    /**
     * Shared by loadOkcTypes, for any posTypeCode other than -1, and by retryPosChoices.
     */
    private fun loadPosChoices() {
        posApi.fetchPosOffers(this, flowId, identityNumber)
    }

    /**
     * Uses the same tab index as the OKC step, so the two steps are alternatives for tab 1.
     */
    override fun showPosSelection(response: GetPosOffersResponse) {

        (formView as StepperFormView).setCurrentIndex(1)
        formView.trackAdobeState("obizz_pos_urun_secimi", AdobeTracker.TrackingType.Adobe)
        val components = PosOffersFormFactory.createComponentList(identityNumber, flowId, response)

        val formFragment = FormFragment.newInstance("tagPOSSelectionForm", components
            , FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.continueButton())
        formView.openStep("tagPOSSelectionForm", formFragment)

    }

    /**
     * Only the chosen offer's campaign code is sent, together with the identity number and flow
     * id.
     */
    override fun setCampaign(campaign: PosOffers) {
        val request = SetPosCampaignRequest(identityNumber, flowId,campaign.campaignCode)
        onBeforeRequest()
        posApi.service.postCampaignSet(request).enqueue(CampaignCallback(this, this))
    }

    /**
     * Customers go straight to the company questions. Other applicants first get the branch step
     * from onGetDefaultBranch, and then onSelected and onProcessContinued lead to the same company
     * questions.
     */
    override fun onCampaignResponse(response: PosCampaignResponse) {
        isCustomer = response.isCustomer

        if (isCustomer) {
            loadCompanyQuestions()
        }
        else {
            processService.fetchDefaultBranch(identityNumber, flowId, this)

        }
    }

    /**
     * Stores the branch id for the later company request, then continues the onboarding process at
     * "BranchSelection" for the POS application type.
     */
    override fun onSelected(branchId: Int) {
        this.selectedBranchId = branchId
        val processParameterRequest = ProcessParameterRequest("BranchSelection", identityNumber, OBizzApplicationTypeEnum.Pos.toString())
        processService.continueProcess(processParameterRequest,this)

    }

    override fun onProcessContinued() {
        loadCompanyQuestions()
    }



    /**
     * Shows the server message if there is one, otherwise a general fallback string.
     */
    override fun onProcessFailed(error: INGError?) {

        ObizzIntentLauncher.showErrorMessage(context as Activity,
            if (error != null) error.message else getString(R.string.general_41))

    }

    private fun loadCompanyQuestions() {
        posApi.fetchCompanyQuestions(identityNumber, this)
    }

    /**
     * Opens tab 2 with these fields: company name, mother's maiden name, term text, an
     * employee-count dropdown and an annual amount.
     */
    override fun showCompanyInfoForm(companyQuestions: POSCompanyQuestions) {

        (formView as StepperFormView).setCurrentIndex(2)
        onboardingTermValue = companyQuestions.onboardingTermValue
        formView.trackAdobeState("obizz_pos_firma_bilgileri", AdobeTracker.TrackingType.Adobe)
        val components = ComponentList()

        components.add(ComponentSpaceSeparator())

                // Both text fields start empty and must be non-empty to pass validation.
                components += ComponentEditText("tagCompanyName"
                , context.getString(R.string.firma_ismi), "").apply { inputValidator = ValidatorNotEmptyString() }
                components += ComponentEditText("tagMotherMaidenName"
                    , context.getString(R.string.anne_kizlik_soyadi), "").apply { inputValidator = ValidatorNotEmptyString() }

        components.add(ComponentSpaceSeparator())

        val terms = companyQuestions.onboardingTermInformation
        // Shows the term information text from the response as a section title. The matching term
        // value was saved above.
        components.add(ComponentSectionTitle("tagSectionTermInfo",terms))

        val provider = StaticDropsideableProvider(companyQuestions.numberOfEmployeeList)
        components += ComponentDropsideable("tagNumberOfEmployee", context.getString(R.string.obizz_onboarding_4)
            , context.getString(R.string.obizz_onboarding_4), provider).apply { inputValidator = ValidatorNotNull() }

        // The amount is fixed to the currency string from resources, takes no decimal precision,
        // and is limited to 12 characters.
        components += ComponentAmountView("tagAnnualReturnAmount", context.getString(R.string.yillik_ciro)).apply {
            setCurrency(Currency(this@ObizzQuickPosPresenter.context.getString(R.string.tl)))
            inputValidator = ValidatorAmount()
            setPrecisionEnabled(false)
            maxLength = 12
        }
        // Non-customers get a previous button back to the branch step. Customers get none, and for
        // them cancelling closes the screen, as handled in onStepCancel.
        formView.openStep("tagPosCompanyInfo", FormFragment.newInstance("tagPosCompanyInfo"
            , components, if (isCustomer) null else FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.continueButton()))

    }

    /**
     * Receives the company info values, stores them in fields, and sends them with
     * selectedBranchId and the saved term value in one request.
     */
    override fun onOfferSelected(companyName: String, motherMaidenName: String, numberOfEmployees: Int, annualAmount: Amount) {
        this.annualAmount = annualAmount
        this.companyName = companyName
        this.motherMaidenName = motherMaidenName
        this.numberOfEmployees = numberOfEmployees

        val request = POSCompanyQuestionsRequest(identityNumber, selectedBranchId, flowId,
            this.companyName, this.motherMaidenName, this.numberOfEmployees,
            this.annualAmount,onboardingTermValue)
        onBeforeRequest()
        posApi.service.executeCompanyQuestions(request).enqueue(QuickPosApi.AckCallback(this,this))
    }

    /**
     * A true resultFlag continues to the courier appointment. A false flag ends the flow on the
     * success screen with no appointment.
     */
    override fun onAppointmentStatus(response: PosAppointmentStatusResponse) {
        if (response.resultFlag) {
            requestAppointment(PosAppointmentType.Courier)
        }
        else
        {
            ObizzIntentLauncher.showSuccess(context as Activity,
                context.getString(R.string.basvuruyuz_alindi),
                null, "obizz_mobilsatis_success")
        }
    }

    /**
     * The names do not describe what these two methods do. onBack asks for branch appointment
     * times and onNext asks for courier times.
     */
    override fun onBack() {
        requestAppointment(PosAppointmentType.Branch)
    }

    override fun onNext() {
        requestAppointment(PosAppointmentType.Courier)
    }

    /**
     * Maps the appointment type to the courier flag passed to the times request: true for Courier,
     * false for Branch. Any other type does nothing.
     */
    private fun requestAppointment(type: PosAppointmentType) {
        when (type) {
            PosAppointmentType.Courier -> loadAppointmentTimes(type, true)
            PosAppointmentType.Branch -> loadAppointmentTimes(type, false)
            else -> Unit
        }
    }

    private fun loadAppointmentTimes(type: PosAppointmentType, isCourierType: Boolean) {
        posApi.fetchAppointmentTimes(type, identityNumber, flowId, isCourierType, this)
    }

    /**
     * Branch and courier appointments open on the last tab, each under its own step tag.
     * The component set differs as well.
     */
    override fun showAppointmentTimes(response: PosAppointmentTimeResponse, appointmentType: PosAppointmentType) {
        // The same tracking state is sent for both branch and courier appointments.
        formView.trackAdobeState("obizz_pos_kurye_randevu", AdobeTracker.TrackingType.Adobe)
        (formView as StepperFormView).setCurrentIndex(3)
        val components = ComponentList()
        if (appointmentType == PosAppointmentType.Branch) {
            components.addAll(
                PosAppointmentFormBuilder(context)
                    .createBranchComponents(response)
            )
        } else {
            components.addAll(
                PosAppointmentFormBuilder(context)
                    .createCourierComponents(response)
            )
        }

        // This tag decides which onStepSubmit branch handles the submitted appointment form.
        val appointmentTag = if (appointmentType == PosAppointmentType.Branch) "tagAppointmentByBranch" else "tagAppointmentByCourier"
        formView.openStep(appointmentTag, FormFragment.newInstance(appointmentTag, components
            , null, FormFragment.SectionButton.continueButton()))
    }

    /**
     * Sends a branch appointment request that carries only the identity number and flow id, with
     * empty text fields, a true flag and an empty CIFAddress. Its response is passed to
     * IgnoringCallback.
     */
    override fun onReset() {
        val request = PosAppointmentByBranchRequest(identityNumber, flowId
            , "", true, "", CIFAddress())
        onBeforeRequest()
        posApi.service.postAppointmentByBranch(request).enqueue(QuickPosApi.IgnoringCallback(this, this))
    }

    /**
     * Sends the courier appointment with the address, board name, e-mail consent and arrival date
     * collected by the form, and FlowCompleteCallback handles the result.
     */
    override fun onSubmit(email: String, address: CIFAddress, boardName: String, mailAllowed: Boolean, date: ArrivalDate) {
        val request = PosAppointmentByCourierRequest(identityNumber,  flowId
            , boardName, mailAllowed, email, address, date)
        onBeforeRequest()
        posApi.service.postAppointmentByCourier(request).enqueue(FlowCompleteCallback(this, this))
    }

    /**
     * Opens the branch step on tab 2, the same tab as company info, which comes after it on the
     * non-customer path.
     */
    override fun onGetDefaultBranch(branchModel: BranchModel?) {
        (formView as StepperFormView).setCurrentIndex(2)
        formView.trackAdobeState("obizz_pos_sube_secimi", AdobeTracker.TrackingType.Adobe)
        val components = ComponentList()

        components.addComponentSeparator(false, 16.0f)
        components.addText(context.getString(R.string.obizz_eorange_6), "componentHeaderText", true, 16.0f, R.string.offer_title_tag).apply {
            setBackgroundColor(android.R.color.transparent)
            shouldDrawSeparator = false
        }

        components.addComponentSeparator(false, 16.0f)
        components.addSectionTitle(getString(R.string.obizz_35), "branchTitle")

        components += ComponentDropsideable("branchCity", getString(R.string.obizz_36), getString(R.string.obizz_36), QuickPosCityDataProvider()).apply {
            inputValidator = ValidatorNotNull()

            // If the server returns a default branch, its city code and name fill the city
            // dropdown and are selected once the options load. With a null model, both dropdowns
            // start empty.
            branchModel?.let {
                val cityModel = City()
                cityModel.code = it.cityCode
                cityModel.name = it.cityName

                value = cityModel
                loadOptionsAndSelectGivenValue(true)
                setIsSetValueNotSilentOnFetchOptions(true)
            }

        }

        components += ComponentDropsideable("branchBranch", getString(R.string.obizz_35), getString(R.string.obizz_35), QuickPosBranchDataProvider()).apply {

            inputValidator = ValidatorNotNull()
            // This handler is attached to the branch dropdown, which sits after the city dropdown.
            scopeChangeHandler = BranchScopeChangeHandler()

            // The returned BranchModel becomes the preselected branch value, loaded the same way
            // as the city.
            branchModel?.let {
                value = it
                loadOptionsAndSelectGivenValue(true)
                setIsSetValueNotSilentOnFetchOptions(true)
            }

        }

        formView.openStep("tagPosBrancSelection", FormFragment.newInstance("tagPosBrancSelection",
            components,null, FormFragment.SectionButton.continueButton()))

    }

    /**
     * Requests the appointment status, which onAppointmentStatus handles.
     */
    override fun loadAppointmentStatus() {
        onBeforeRequest()
        posApi.service.getAppointmentStatus(identityNumber, flowId).enqueue(QuickPosApi.AppointmentStatusCallback(this, this))
    }

    /**
     * Tracks the success state, shows the confirmation dialog, and then finishes the activity
     * straight away.
     */
    override fun onAppointmentSuccess() {

        formView.trackAdobeState("obizz_pos_kurye_randevu_success", AdobeTracker.TrackingType.Adobe)
        PosWelcomeNavigator.showErrorDialog(context as Activity,
            context.getString(R.string.basvuruyuz_alindi),
            context.getString(R.string.posonaydaodeme_info),true)
        (context as BaseActivity).finish()
    }


}
