/*
 * Presents a set of corporate contracts one at a time for approval, then submits the approvals
 * and, for one application type, goes on to open an account. loadContracts resets state and builds
 * one agreement per pending suggestion id. showCurrentContract then requests every contract, and
 * onFrameContract waits for all of them before it shows position 0. confirmEmail marks the current
 * position approved and jumps to the first unapproved one; when every position is approved it
 * posts the contracts. The success callback then runs onFrameContractSaved, which either shows the
 * title or chains a currency fetch into an account-opening call.
 */
package unnamed

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.FrameContract
import com.dorvevel.networking.model.common.GetNewInvestmentAccountFrameResponse
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum
import com.dorvevel.networking.model.request.corporateloan.ApplyObizzContractResponse
import com.dorvevel.networking.model.request.eorange.GetApplicationCurrencyResponse

class CorpUserContractPresenter(view: FrameAgreementContract.FrameContractView) :
    InvestmentFrameContractPresenter<Int>(view),
    CurrencyResultListener,
    CorporateLoanRepository.ContractListener,
    OnboardingApi.ApplicationCurrencyListener {

    /**
     * Zero-based position shared by agreements, mDocumentList and checkedAgreements; every
     * navigation method reads and moves it.
     */
    private var currentIndex = 0
    /**
     * Set only by showPreviousContract, and nothing here clears it; after it is set,
     * showNextContract reuses entries it has already added.
     */
    private var backNavigated = false
    private var investmentAccountFrame: GetNewInvestmentAccountFrameResponse? = null
    private var frameContractView = view
    /**
     * Contracts in display order, indexed by currentIndex; the first entry supplies the document
     * id that is posted.
     */
    private val mDocumentList = mutableListOf<FrameContract>()
    /**
     * Responses in the order they arrive; onFrameContract compares their count with documentIds to
     * know when loading is finished.
     */
    private val frameContracts = mutableListOf<FrameContract>()
    @Transient
    private val contractInteractor: CorporateLoanRepository = dataFactory.createInstance(CorporateLoanRepository::class.java)
    private var applicationType = OBizzApplicationTypeEnum.Undefined
    @Transient
    private var eOrangeRepository: OnboardingApi = dataFactory.createInstance(OnboardingApi::class.java)
    @Transient
    private var currencyInteractor: OrangeAccountService = dataFactory.createInstance(OrangeAccountService::class.java)
    /**
     * Read once at construction; its size sets both the number of agreements and the number of
     * responses to wait for.
     */
    private val documentIds = getAppSession().pendingSuggestions
    lateinit var context:Context

    override fun loadContracts() {
        // Stored here only; onFrameContractSaved reads the application type from the app session
        // instead.
        applicationType =
            if (getAppSession().isOfferPending) OBizzApplicationTypeEnum.Eorange else OBizzApplicationTypeEnum.CorporateCredit
        getAppSession().clearOfferPending()
        getAppSession().clearChatActive()
        currentIndex = 0
        onCodeListLoaded(listOf())
        frameContractView.showStep(8)
        frameContractView.showCount(8)
        frameContractView.goBack()
        // The lateinit context must be set here before the dialog callbacks use it; reading it
        // earlier throws.
        context = (frameContractView as Context)
        frameContractView.showSubtitle(context.getString(R.string.faaliyet_bilgisi))
        frameContractView.showDialog(context.getString(R.string.cep_telefonunuza_gelen_sms_kodunu_giriniz))
        frameContractView.showPrompt(context.getString(R.string.sozlesme_onaylama))
        frameContractView.showDescription(context.getString(R.string.imzali_okundu))
    }

    /**
     * Ignores its argument and numbers the agreements 1..n from documentIds, so 3 ids give [1, 2,
     * 3] and no ids give an empty list.
     */
    override fun onCodeListLoaded(response: List<Int>) {
        agreements.clear()
        agreements.addAll(
            mutableListOf<Int>().apply {
                for (x in 1..documentIds.size) this.add(x)
            }
        )
        showCurrentContract()
    }

    /**
     * Sends one request per id in the session list as it is now, which can differ from the
     * documentIds captured at construction.
     */
    override fun showCurrentContract() {
        getAppSession().pendingSuggestions.forEach { id ->
            contractInteractor.getCorporateContract(
                id,
                this
            )
        }
    }

    /**
     * With 3 ids, only the third response builds the frame and shows position 0; if a request
     * fails, onError runs and the count is never reached.
     */
    override fun onFrameContract(response: FrameContract) {
        frameContracts.add(response)
        if (frameContracts.size == documentIds.size) {
            investmentAccountFrame = GetNewInvestmentAccountFrameResponse(frameContracts)
            addCurrentContract()
        }
    }

    override fun onError(error: INGError?) {
        frameContractView.showError(error)
    }

    private fun addCurrentContract() {
        val contract = (investmentAccountFrame!!.contract[currentIndex])
        contract.apply {
            // Renumbers the contract to its 1-based position, so index 0 shows as contract 1.
            contractNumber = currentIndex + 1
            title = contract.title
            // A position shown again replaces its earlier entry.
            if (currentIndex < mDocumentList.size) mDocumentList[currentIndex] = this
            else mDocumentList.add(this)
        }
        updateNavigationState()
    }

    /**
     * At index 0 the lookup of position -1 falls back to false, so the step indicator is hidden.
     * Once a position is approved, its control is disabled.
     */
    private fun updateNavigationState() {
        frameContractView.showFrameContract(mDocumentList[currentIndex])

        frameContractView.showCount(if (checkedAgreements!!.get(currentIndex, false)) VISIBLE else GONE)
        frameContractView.showStep(if (checkedAgreements!!.get(currentIndex - 1, false)) VISIBLE else GONE)
        frameContractView.setEnabled(checkedAgreements!!.get(currentIndex, false).not())
    }


    /**
     * The email argument is not used. Example: with 3 agreements, approving position 2 while only
     * 0 is approved moves the scan to position 1 and shows it.
     */
    override fun confirmEmail(email: String) {
        checkedAgreements!!.put(currentIndex, true)
        var isAnyUnchecked = false
        for (i in agreements.indices) {
            if (!checkedAgreements!!.get(i, false)) {
                currentIndex = i
                isAnyUnchecked = true
                break
            }
        }
        when {
            isAnyUnchecked  -> {
                addCurrentContract()
            }
            // Posting happens only when every position has an approval entry.
            checkedAgreements.size() == agreements.size -> {

                contractInteractor.postCorporateContracts(
                    mDocumentList.first().getmDocumentId(),
                    getAppSession().pendingSuggestions,
                    this
                )
            }
            else                                       -> {
                showNextContract()
            }
        }
    }

    override fun showNextContract() {
        // Stops at the last position, so a third agreement (index 2) does not advance.
        if (currentIndex < agreements.size - 1) {
            ++currentIndex
            // After a back step, contracts already in mDocumentList are shown again instead of
            // being added again; positions not yet added are added.
            if (!backNavigated || currentIndex >= mDocumentList.size) {
                addCurrentContract()
            } else {
                updateNavigationState()
            }
        }
    }

    override fun showPreviousContract() {
        // Does nothing at position 0; otherwise it shows the stored entry without fetching again.
        if (currentIndex > 0) {
            backNavigated = true
            --currentIndex
            updateNavigationState()
        }
    }

    /**
     * Clears the pending ids and sets the auth level from the returned role before continuing.
     */
    override fun onObizzContractApplied(response: ApplyObizzContractResponse) {
        getAppSession().clearPendingSuggestions()
        INGApplication.getInstance().appSession.authLevel =
            AuthLevelChecker.toAuthLevel(response.mRoleTypeEnum)
        onFrameContractSaved()
    }

    override fun onNewAccountFrameLoaded(response: GetNewInvestmentAccountFrameResponse) {

    }

    override fun onFrameContractSaved() {
        val applicationType = INGApplication.getInstance().appSession.applicationType
        // Only Eorange goes on to fetch a currency and open an account through the callbacks
        // below; any other type just shows the title.
        when (applicationType) {
            OBizzApplicationTypeEnum.Eorange -> {
                eOrangeRepository.fetchApplicationCurrency(this)
            }
            else                             -> {
                frameContractView.showTitle("CorpUserContractPresenter")
            }
        }
    }

    override fun onApplicationCurrencyReceived(response: GetApplicationCurrencyResponse) {
        currencyInteractor.executeOpenCorpEOrangeAccount(this, response.EOrangeCurrency)
    }

    override fun onApplicationCurrencyFailed() {
        // Shows the dialog only while the activity exists and is not finishing. Retry restarts
        // OrangeAccountAction, and cancel finishes the activity.
        if (baseActivity?.isFinishing == false) {
            baseActivity?.createAlertDialog(context.getString(R.string.hata),
                context.getString(R.string.islemini_simdi_yapamayiz),
                context.getString(R.string.yeniden_dene),
                { _, _ ->
                    OrangeAccountAction().start(this.baseActivity)
                },
                context.getString(R.string.iptal),
                { _, _ ->
                    this.baseActivity?.finish()
                },
                false)?.show()
        }
    }

    override fun onOpenSucceeded() {
        // Refreshes account data before showing the title.
        getAppSession().refreshAccountData(true, false)
        frameContractView.showTitle("CorpUserContractPresenter")
    }

    override fun onOpenFailed() {
        // Uses the same retry-or-cancel dialog as the currency failure above.
        if (baseActivity?.isFinishing == false) {
            baseActivity?.createAlertDialog(context.getString(R.string.hata),
                context.getString(R.string.islemini_simdi_yapamayiz),
                context.getString(R.string.yeniden_dene),
                { _, _ ->
                    OrangeAccountAction().start(this.baseActivity)
                },
                context.getString(R.string.iptal),
                { _, _ ->
                    this.baseActivity?.finish()
                },
                false)?.show()
        }
    }
}
