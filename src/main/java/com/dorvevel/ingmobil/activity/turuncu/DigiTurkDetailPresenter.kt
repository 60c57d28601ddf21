/*
 * Builds a read-only detail screen for a campaign offer inside the generic stepped-form activity.
 * createIntent starts NSteppedFormActivity with this presenter's class and the offer code.
 * onCreate then shows a waiting dialog, fetches the customer's campaign detail for that code on a
 * main-thread coroutine scope, and turns the response into form rows opened as one step. Errors
 * dismiss the dialog and show a message through the hosting activity, and onDestroy cancels the
 * scope's job so a late response is not applied. Steps are never submitted or cancelled here.
 */
package com.dorvevel.ingmobil.activity.turuncu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentImage
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.request.turuncu_extra.TECampaignCustomerDetailRequest
import com.dorvevel.networking.model.request.turuncu_extra.TECampaignCustomerDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import unnamed.BaseView
import unnamed.OrangeExtraRequests
import unnamed.ScreenDensity
import unnamed.ServiceLocator
import unnamed.AmountFormatter2
import unnamed.callService
import java.io.Serializable
import java.util.LinkedList

/**
 * Implements BaseView itself so it can be handed to callService as the receiver of results and
 * errors.
 */
class DigiTurkDetailPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), BaseView {

    init {
        dataFactory
    }

    private val campaignService: OrangeExtraRequests = ServiceLocator.createInstance(OrangeExtraRequests::class.java)
    /**
     * Parent of every coroutine started through scope, so cancelling it in onDestroy stops pending
     * calls.
     */
    private var job: Job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Starts as an empty string but is replaced in onCreate by the value read from the saved
     * state, which may be null.
     */
    private var offerCode: String? = ""
    private var screenSize: AmountFormatter2.DensityBucket? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context, offerCode: String?): Intent {
            val intent = Intent(context, NSteppedFormActivity::class.java)
            intent.putExtra("theme", R.style.CardTheme)
            // The activity needs the presenter class to instantiate it, and a Class is
            // Serializable, so it is stored as such.
            intent.putExtra("presenterClass", DigiTurkDetailPresenter::class.java as Serializable)
            intent.putExtra("DIGITURK_OFFER_CODE", offerCode)
            return intent
        }
    }

    override fun getTitle(): String = context.getString(R.string.digiturk_main_action)

    override fun onCreate(context: Context, savedInstanceState: Bundle?) {

        super.onCreate(context, savedInstanceState)

        baseView?.showWaitingDialog()

        // Read under the same key createIntent writes. A missing bundle or extra leaves offerCode
        // null, and the request is then built with null.
        offerCode = savedInstanceState?.getSerializable("DIGITURK_OFFER_CODE") as String?
        screenSize = AmountFormatter2.DensityBucket.valueOf(context.resources.displayMetrics.density)
        // Fall back when the density has no exact Scale entry
        if (screenSize == null) {
            screenSize = ScreenDensity.Companion.bucketForDensity(context.resources.displayMetrics.density)
        }

        // callService takes the presenter as its view, a success lambda that builds the screen,
        // and a last lambda that issues the request.
        scope.callService(this, { result: TECampaignCustomerDetailResponse ->

            baseView?.dismissWaitingDialog()

            val componentList = ComponentList()

            // The image row is added only for a non-empty URL, so when present it sits above the
            // amount and date rows.
            if (result.imageUrl.isNotEmpty()) {
                componentList.add(ComponentImage(result.imageUrl))
            }

            // Amounts are shown with two decimals, and ISO dates are converted to dotted form.
            componentList.addSimple(getString(R.string.deposit_value_payment_1), AmountFormatter2.formatAmountWithDecimals(result.blockAmount, 2))
            componentList.addSimple(getString(R.string.campaign_usage_detail_2), AmountFormatter2.convertIsoDateToDotted(result.campaignStartDate))
            componentList.addSimple(getString(R.string.campaign_usage_detail_3), AmountFormatter2.convertIsoDateToDotted(result.campaignEndDate))

            // Each month count is shown only when positive. For example, a count of 3 becomes "3"
            // followed by the localized months word.
            if (result.actualCommintmentCount > 0) {
                componentList.addSimple(getString(R.string.campaign_usage_detail_4), "${result.actualCommintmentCount} ${getString(R.string.months)}")
            }

            if (result.stoppageMonthsCount > 0) {
                componentList.addSimple(getString(R.string.campaign_usage_detail_5), "${result.stoppageMonthsCount} ${getString(R.string.months)}")
            }

            if (result.remainingCommintmentCount > 0) {
                componentList.addSimple(getString(R.string.campaign_usage_detail_6), "${result.remainingCommintmentCount} ${getString(R.string.months)}")
            }

            // The row text is the bankAmount object's own string form, not a two-decimal formatted
            // amount.
            if (result.bankAmount.value > 0) {
                componentList.addSimple(getString(R.string.campaign_usage_detail_7), "${result.bankAmount}")
            }

            val stoppageMonthsList = result.stoppageMonthsList
            // For a list of two months this adds a spaced bold header, then two section titles,
            // each followed by a total payment row and a stoppage amount row.
            if (!stoppageMonthsList.isNullOrEmpty()) {
                componentList.addComponentSeparator().setShouldDrawSeparator(false)

                val componentHeader = ComponentTextView(getString(R.string.mobil_turuncu_extra_campaign_stopped_months_header))
                componentHeader.setTextTypeFace(R.style.Typeface_Akbank_Semi_Bold)
                componentHeader.setShouldDrawSeparator(false)
                componentList.add(componentHeader)

                componentList.addComponentSeparator().setShouldDrawSeparator(false)

                for (it in stoppageMonthsList) {
                    componentList.addSectionTitle(context.resources.getString(R.string.campaign_usage_and, it.month))
                    componentList.addSimple(getString(R.string.campaign_usage_detail_8), "${AmountFormatter2.formatAmountWithDecimals(it.totalPaymentAmount, 2)}")
                    componentList.addSimple(getString(R.string.campaign_usage_detail_9), "${AmountFormatter2.formatAmountWithDecimals(it.stoppageAmount, 2)}")
                }
            }


            // All rows go into a single step opened with no tag.
            formView.openStep(null, FormFragment.newInstance("", componentList, null, null))
        }, {
            campaignService.getCampaignCustomerDetail(TECampaignCustomerDetailRequest(offerCode))
        })
    }

    override fun getInfoCodeEnum(): InfoCodeEnum? = InfoCodeEnum.DigiturkDetailInfo

    override fun getOptionsMenuResourceId(): Int = R.menu.share_and_info_menu

    override fun onReady() {

    }

    /**
     * Cancel the coroutines before the base teardown so no callback touches a destroyed view.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Left empty because the dialog is driven through baseView in onCreate and onError instead.
     */
    override fun showWaitingDialog() {

    }

    override fun dismissWaitingDialog() {

    }

    /**
     * Assumes the host view is a BaseActivity in order to show the error.
     */
    override fun onError(error: INGError) {
        baseView?.dismissWaitingDialog()
        (baseView as BaseActivity).showErrorMessage(error, true)
    }

    override fun onStepSubmit(stepTag: String?, components: LinkedList<FormComponentAdapter<Any>>, extraData: Bundle?) {

    }

    override fun onStepCancel(stepTag: String?) {

    }
}
