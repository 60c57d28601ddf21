/*
 * Drives a single-step approve-or-reject form for a branch transaction. onCreate stores a "params"
 * string; onReady splits it into a numeric id and a second value, enqueues the detail request and
 * starts a location request without waiting. When the detail arrives, its JSON object is flattened
 * into key/value rows on one confirm step. Submitting or cancelling that step calls
 * submitDecision, which sends the decision with latitude and longitude once a location fix is
 * held. The approver's callbacks open the success screen. Permission results and the
 * location-settings screen feed back into the location helper, and updates stop in onDestroy.
 */
package com.dorvevel.ingmobil.activity.branchapproval

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.PresenterUtils
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.BranchTransactionDetail
import com.dorvevel.networking.model.common.BranchTransactionDetailRequest
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.Receipt
import com.dorvevel.networking.model.mbr.TransactionType
import java.util.LinkedList
import com.dorvevel.networking.model.response.CompositionResponse
import retrofit2.Callback
import unnamed.ActivityLaunchAction
import unnamed.BranchTransactionApprover
import unnamed.DetailSuccessHandler
import unnamed.ErrorLogger
import unnamed.LocationCallback
import unnamed.LocationHelper
import unnamed.ReceiptSuccessAction
import unnamed.ShareReceiptSuccessAction
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.TransactionApprovalListener
import android.support.v4.app.ActivityCompat

class BranchApprovalPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view), TransactionApprovalListener, LocationCallback {

    private val stepView: NSteppedFormView
    /**
     * init registers this presenter as its listener, so fixes arrive through onLocationReceived.
     */
    private val controller: LocationHelper
    /**
     * Handles both the detail request and the approve/reject call, and reports back to this
     * presenter as the TransactionApprovalListener.
     */
    private val repository: BranchTransactionApprover

    /**
     * Set only by onDetailLoaded. submitDecision dereferences it with !!, so a decision needs the
     * detail to have loaded first.
     */
    private var transactionDetail: BranchTransactionDetail? = null
    /**
     * Holds the latest fix. It stays null until the first fix arrives, and until then
     * submitDecision shows an error instead of sending.
     */
    private var location: Location? = null
    private var params: String = ""

    init {
        this.stepView = view
        controller = dataFactory.createInstance(LocationHelper::class.java)
        controller.listener = this
        repository= dataFactory.createInstance(BranchTransactionApprover::class.java)
    }

    override fun getTitle(): String {
        return getString(R.string.branch_approval_1)
    }

    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)
        // Falls back to an empty string both when the bundle is null and when the key is absent.
        params = bundle?.getString("params", "") ?: ""
    }

    override fun onReady() {
        // params has the form "<transaction id>|<source>"
        val paramArray = params.split("|")

        // For example "1234|ABC" gives id 1234 and "ABC". An empty or non-numeric id throws
        // NumberFormatException, and a string without "|" throws on paramArray[1].
        val paramDtId = java.lang.Integer.parseInt(paramArray[0])

        val paramChapter = paramArray[1]

        onBeforeRequest()
        // The call is asynchronous, so the location request below starts while the detail is still
        // loading.
        repository.transactionService.getDetail(BranchTransactionDetailRequest(paramDtId, paramChapter)).enqueue(DetailSuccessHandler(this, this) as Callback<CompositionResponse<BranchTransactionDetail>>)

        controller.requestLocation(context as BaseActivity)
    }

    override fun onDetailLoaded(detail: BranchTransactionDetail) {
        transactionDetail = detail
        val components = ComponentList()

        val json = detail.detailJson

        "json $json"
        ErrorLogger.logDebug()
        // Expects detailJson to be a JSON object. Each value must be a primitive for asString, so
        // {"Amount":"100","Branch":"X"} gives the rows Amount→100 and Branch→X in document order.
        val `object` = Gson().fromJson(json, JsonElement::class.java).asJsonObject
        val set = `object`.entrySet()
        for ((key, value) in set) {
            components.addSimple(key, value.asString)
        }


        trackAdobeState("subedenmobile_confirm")
        // The form has only this step; onStepSubmit approves and onStepCancel rejects.
        formView.openStep(tagConfirm, FormFragment.newInstance(tagConfirm, components,
          FormFragment.SectionButton.rejectButton(),
          FormFragment.SectionButton.confirmButton()))
    }

    override fun onLocationReceived(location: Location) {
        this.location = location
    }

    override fun onStepSubmit(tag: String?, components: LinkedList<FormComponentAdapter<Any>>?, bundle: Bundle?) {
        submitDecision(false)
    }

    override fun onStepCancel(tag: String?) {
        // Cancelling the step counts as a rejection, not as leaving the screen.
        submitDecision(true)
    }

    private fun submitDecision(reject: Boolean) {
        // When ensureLocationReady returns false nothing is sent and nothing is retried here, so
        // the user must act on the step again.
        if (controller.ensureLocationReady(context as BaseActivity)) {
            val nullable_location = location
            if (nullable_location == null) {
                showError(getString(R.string.branch_approval_2))
                return
            }
            val location = nullable_location

            // The approver gets approve = !reject, so a rejection sends false.
            repository.approveTransaction(transactionDetail!!.transactionId, location.latitude, location.longitude, !reject, this)
        }
    }

    override fun onApproved(receipt: Receipt?) {
        showSuccess(receipt)
    }

    override fun onRejected() {
        showSuccess(reject = true)
    }

    /**
     * Its defaults make onApproved show the success animation and approval text, while onRejected
     * shows the warning animation and rejection text without a receipt.
     */
    private fun showSuccess(receipt: Receipt? = null, reject: Boolean = false) {
        trackAdobeState("subedenmobile_success")

        val successMessages = LinkedList<SuccessAction>()

        val picRes = if (reject) R.raw.closure_warning_animation else R.raw.success_animation
        val successText = getString(if (reject) R.string.branch_approval_4 else R.string.branch_approval_3)


        val successTextSecondary: String?
        val successTextTertiary: String?
        if (receipt != null) {
            successTextSecondary = getString(R.string.success_receipt_no)
            successTextTertiary = receipt.registerString

            successMessages.add(ReceiptSuccessAction(receipt, TransactionType.BranchTransactionApproval, null))
            successMessages.add(ShareReceiptSuccessAction(receipt, TransactionType.BranchTransactionApproval))
        } else {
            successTextSecondary = null
            successTextTertiary = null
        }

        val buttonMessage = ActivityLaunchAction(context!!.getString(R.string.success_home), DashboardActivity::class.java)
        val model = SuccessPageInfo(successText, null, successTextSecondary, successTextTertiary)

        val builder = SuccessPageModel.Builder()
          .title(title).isPrimaryHtml(false)
          .info(model)
          .gifId(picRes)

        SuccessActivity.launchWithButtons(context as Activity?,
          builder.build(), null, buttonMessage, null, successMessages, true,
          if (reject) null else TransactionType.BranchTransactionApproval, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the location settings screen, tracking restarts only if location services are now
        // enabled.
        if (requestCode == LocationHelper.LOCATION_SETTINGS_REQUEST_CODE) {
            if (controller.controller.isLocationServiceEnabled()) {
                controller.startLocationTracking()
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val activity = context as BaseActivity
        // The two arrays are read pairwise by index. Each granted entry requests location again,
        // so several granted permissions mean several requests.
        for (i in permissions.indices) {
            val permission = permissions[i]
            val grantResult = grantResults[i]

            if (grantResult == PackageManager.PERMISSION_DENIED) {
                val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                LocationHelper.showPermissionRationaleDialog(activity)
                "Location permission denied showRationale: $showRationale"
                ErrorLogger.logDebug()
            } else {
                controller.requestLocation(activity)
            }
        }
    }

    private fun showError(message: String) {
        formView.onError(INGError(message))
    }

    override fun onResponseError(result: Any?) {
        // Results that are not an INGError are ignored.
        if (result is INGError) {
            (context as BaseActivity).showErrorMessage(result, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the updates started through the helper so they do not outlive this presenter.
        controller.controller.stopLocationUpdates()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, params: String): Intent {
            val intent = PresenterUtils.createIntent(context, BranchApprovalPresenter::class.java)
            intent.putExtra("params", params)
            return intent
        }
    }
}
