/*
 * Steps the user through a fixed list of document codes, loading one agreement frame at a time and
 * recording which ones are confirmed. loadContracts seeds agreements from docIds and asks the
 * frame delegate for the first frame. Its callback, onNewAccountFrameLoaded, caches the frame by
 * position and binds it to the view. Moving forward reuses cached frames and fetches only
 * positions not yet loaded. confirmEmail marks the current position and jumps to the first
 * unconfirmed one. Once all are confirmed, it either finishes directly or sends one approval
 * request with the email and every code.
 */
package unnamed

import android.view.View

import com.dorvevel.networking.model.common.FrameContract
import com.dorvevel.networking.model.common.GetNewInvestmentAccountFrameResponse
import com.dorvevel.networking.model.request.investment.ApproveContractRequest
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse
import unnamed.ContractRepository.EmptyResponseListener
import unnamed.FrameAgreementContract.FrameContractView

class AgreementPresenter(view: FrameContractView, private val emailRequired: Boolean, private val approvalRequired: Boolean, private val docIds: IntArray) : InvestmentFrameContractPresenter<Int>(view), EmailListListener, EmptyResponseListener {
    private var view: FrameContractView = view
    private var frameContracts: MutableList<FrameContract> = ArrayList()
    private var frameLoader: InvestmentFrameContractDelegate = InvestmentFrameContractDelegate(this)
    private var contractApprovalHelper: ContractRepository = ContractRepository()
    /**
     * Position shared by loading, binding and navigation into both agreements and frameContracts.
     * It stays between 0 and agreements.size - 1 because each move checks bounds first or picks an
     * index from agreements.indices.
     */
    private var agreementIndex = 0
    private var navigatingBack = false

    override fun loadContracts() {
        agreementIndex = 0
        var docIds = this.docIds
        var list = ArrayList<Int>()
        docIds.forEach { list.add(it) }
        onCodeListLoaded(list)
        view.showStep(8)
        view.showCount(8)
        // The warning shows the first known address. It comes from the session cache when that has
        // one, otherwise from onEmailListLoaded after a fetch with this presenter as listener.
        if (emailRequired || approvalRequired) {
            if (appSession.emails != null && appSession.emails.size > 0) {
                view.showWarning(appSession.emails[0].email)
                view.hideLoading()
            } else {
                UserRepository().fetchEmailList(this)
            }
        }
    }

    override fun onEmailListLoaded(response: GetUserEmailListResponse) {
        if (response.emailList != null && response.emailList.size > 0) {
            view.showWarning(response.emailList[0].email)
            view.hideLoading()
        }
    }

    override fun onCodeListLoaded(response: MutableList<Int>) {
        agreements.clear()
        agreements.addAll(response)
        showCurrentContract()
    }

    override fun showCurrentContract() {
        // Fetches the frame even when frameContracts already holds this position; showNextContract
        // rebinds cached frames instead.
        var code = agreements[agreementIndex]
        frameLoader.loadNewAccountFrame(code)
    }

    override fun onNewAccountFrameLoaded(response: GetNewInvestmentAccountFrameResponse) {
        var frameContract = response.contract[0]
        frameContract.contractNumber = agreementIndex + 1
        // bindFrame reads frameContracts by agreementIndex; a refetched position replaces its
        // earlier frame.
        if (agreementIndex < frameContracts.size) frameContracts[agreementIndex] = frameContract
        else frameContracts.add(frameContract)
        bindFrame()
    }

    private fun bindFrame() {
        view.showFrameContract(frameContracts[agreementIndex])
        view.showCount(if (checkedAgreements!!.get(agreementIndex, false)) View.VISIBLE else View.GONE)
        // The step view depends on whether the previous agreement is confirmed. At index 0 the key
        // -1 is never put, so the false default applies.
        view.showStep(if (checkedAgreements!!.get(agreementIndex - 1, false)) View.VISIBLE else View.GONE)
        view.setEnabled(!checkedAgreements!!.get(agreementIndex, false))
    }

    override fun confirmEmail(email: String) {
        if (!AmountFormatter2.isValidEmail(email)) {
            view.next()
            return
        }
        view.hideLoading()
        checkedAgreements!!.put(agreementIndex, true)
        var notSelected = false
        // Scans from index 0, so an unconfirmed earlier agreement comes before later ones.
        // Example: with three codes and only position 2 confirmed, agreementIndex becomes 0.
        for (i in agreements.indices) {
            if (!checkedAgreements!!.get(i, false)) {
                agreementIndex = i
                notSelected = true
                break
            }
        }
        if (notSelected) {
            showCurrentContract()
        } else if (checkedAgreements!!.size() == agreements.size) {
            if (!emailRequired && !approvalRequired) {
                view.showLoading()
            } else {
                var list = agreements as ArrayList
                contractApprovalHelper.approveContract(ApproveContractRequest(email, list), this)
            }
        } else {
            showNextContract()
        }
    }

    override fun onEmptyResponse(response: EmptyResponse) {
        view.showLoading()
    }

    override fun showNextContract() {
        if (agreementIndex < agreements.size - 1) {
            agreementIndex++
            if (agreementIndex >= frameContracts.size) {
                navigatingBack = false
                showCurrentContract()
            } else {
                bindFrame()
            }
        }
    }

    override fun showPreviousContract() {
        if (agreementIndex > 0) {
            agreementIndex--
            navigatingBack = true
            bindFrame()
        }
    }
}
