/*
 * Builds a stepped-form row that summarizes the current month's Orange Extra income from the two
 * responses passed to the constructor, all within getView. It picks one of three layouts. The
 * first is a past-month message, where success shows the income state and failure shows a gray
 * info box. The second is the freemium period, when all four freemium texts are present. Otherwise
 * the root is hidden. updateStateViews fills the income and rate rows and toggles the open-account
 * prompt by Orange account ownership. It may also replace the rate row with an info message. The
 * row holds no form value, since showValueOnUI is empty.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse
import com.dorvevel.networking.model.request.turuncu_extra.FreemiumStatus
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryResponse
import unnamed.AmountFormatter2
import unnamed.ImageDisplayManager
import unnamed.OrangeAccountAction
import android.support.v4.content.ContextCompat
import unnamed.ScreenDensity
import unnamed.UiExtensionsKt.hide
import unnamed.UiExtensionsKt.show

class ComponentCurrentMonthIncome(tag: String, private val orangeExtraPaymentCategoryResponse: GetOrangeExtraPaymentCategoryResponse, private val activationResponse: CheckOrangeExtraActivationResponse?) : FormComponentAdapter<Any>(tag), View.OnClickListener {

    private lateinit var txtIncomeDesc: TextView
    private lateinit var txtInterestRate: TextView
    private lateinit var txtInterestAmount: TextView
    private lateinit var tvOpenOrangeAccount: TextView
    private lateinit var ivTuruncuIcon: ImageView
    private lateinit var txtInfo: TextView
    private lateinit var vwSeperator: View
    private lateinit var vwSeperatorSuccess: View
    private lateinit var llInfo: LinearLayout
    private lateinit var llIncomeDesc: LinearLayout
    private lateinit var llInterestRate: LinearLayout
    private lateinit var llRoot: LinearLayout
    private lateinit var llOrangeState: LinearLayout
    private lateinit var llApplyOrangeAccount: LinearLayout

    override fun getView(context: Context?, parent: ViewGroup?, layoutInflater: LayoutInflater): View {
        val row = layoutInflater.inflate(R.layout.layout_component_current_month_orange_extra_income, parent, false)
        txtIncomeDesc = row.findViewById(R.id.txtIncomeDesc) as TextView
        txtInterestRate = row.findViewById(R.id.txtInterestRate) as TextView
        txtInterestAmount = row.findViewById(R.id.txtInterestAmount) as TextView
        txtInfo = row.findViewById(R.id.txtInfo) as TextView
        ivTuruncuIcon = row.findViewById(R.id.ivTuruncuIcon) as ImageView
        llInfo = row.findViewById(R.id.llInfo) as LinearLayout
        llIncomeDesc = row.findViewById(R.id.llIncomeDesc) as LinearLayout
        llInterestRate = row.findViewById(R.id.llInterestRate) as LinearLayout
        llRoot = row.findViewById(R.id.llRoot) as LinearLayout
        llOrangeState = row.findViewById(R.id.ll_orange_state) as LinearLayout
        tvOpenOrangeAccount = row.findViewById(R.id.tv_open_orange_account) as TextView
        llApplyOrangeAccount = row.findViewById(R.id.ll_open_orange_account) as LinearLayout
        vwSeperator = row.findViewById(R.id.vwSuccess)
        vwSeperatorSuccess = row.findViewById(R.id.vwSeperatorSuccess)

        llApplyOrangeAccount.setOnClickListener(this)

        // A null activationResponse passes the status test here, because a null status is not
        // PeriodOfFreemium; pastMonthMessage must be non-null and non-empty.
        if (orangeExtraPaymentCategoryResponse.pastMonthMessage != null && orangeExtraPaymentCategoryResponse.pastMonthMessage!!.isNotEmpty() && activationResponse?.freemiumDetails?.status != FreemiumStatus.PeriodOfFreemium) {
            if(orangeExtraPaymentCategoryResponse.isPastMonthSuccess){
                // A null activationResponse on this path is treated as having no Orange
                // account.
                if (activationResponse?.hasOrangeDomesticAccount == true || activationResponse?.hasEOrangeDomesticAccount == true) {
                    updateStateViews(true)
                } else {
                    updateStateViews(false)
                }
                // This runs after updateStateViews returns. When all four freemium texts are
                // present, that method has also asked ImageDisplayManager to load a remote image
                // into this same view.
                ivTuruncuIcon.setImageResource(R.drawable.icon_turuncu)
            } else {
                // On past-month failure, only the info box is shown on a gray background, with
                // pastMonthMessage as its text; the income, rate and separator views are hidden.
                llInfo.visibility = View.VISIBLE
                llRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_gammon_light))
                vwSeperator.visibility = View.GONE
                llIncomeDesc.visibility = View.GONE
                vwSeperatorSuccess.visibility = View.GONE
                llInterestRate.visibility = View.GONE

                val pastMonthMessage = orangeExtraPaymentCategoryResponse.pastMonthMessage
                pastMonthMessage?.let { txtInfo.text = pastMonthMessage }
            }
        } else if (activationResponse?.freemiumDetails?.status == FreemiumStatus.PeriodOfFreemium && orangeExtraPaymentCategoryResponse.freemiumRateImageUrl != null && orangeExtraPaymentCategoryResponse.freemiumRateMessage != null && orangeExtraPaymentCategoryResponse.freemiumOpenAccountMessage != null && orangeExtraPaymentCategoryResponse.freemiumInfoMessage != null) {
            if (activationResponse?.hasOrangeDomesticAccount!! || activationResponse.hasEOrangeDomesticAccount) {
                updateStateViews(true)
            } else {
                updateStateViews(false)
            }
        } else {
            // When neither case applies, the whole root is hidden, but the inflated row is still
            // returned.
            hide(llRoot)
        }
        return row
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // The open-account row is the only view that registers this listener.
        if (v.id == R.id.ll_open_orange_account) {
            OrangeAccountAction().startWithPage(getActivity() as BaseActivity?, "ORANGE_EXTRA_DETAIL")
        }
    }

    private fun updateStateViews(isOrangeCustomer: Boolean) {
        show(vwSeperator)
        show(llIncomeDesc)
        show(llInterestRate)
        hide(llInfo)

        // The open-account prompt is shown only to customers without an Orange account.
        llOrangeState.visibility = if (!isOrangeCustomer) View.VISIBLE else View.GONE
        if (orangeExtraPaymentCategoryResponse.freemiumRateImageUrl != null && orangeExtraPaymentCategoryResponse.freemiumRateMessage != null && orangeExtraPaymentCategoryResponse.freemiumOpenAccountMessage != null && orangeExtraPaymentCategoryResponse.freemiumInfoMessage != null) {
            // the image url carries the screen density as a suffix
            val imageUrl = orangeExtraPaymentCategoryResponse.freemiumRateImageUrl + "@" + (AmountFormatter2.DensityBucket.valueOf(context.resources.displayMetrics.density) ?: ScreenDensity.Companion.bucketForDensity(context.resources.displayMetrics.density)) + ".png"
            ImageDisplayManager.getInstance().show(imageUrl, ivTuruncuIcon)
            txtIncomeDesc.text = orangeExtraPaymentCategoryResponse.freemiumRateMessage
            tvOpenOrangeAccount.text = orangeExtraPaymentCategoryResponse.freemiumOpenAccountMessage
        } else {
            // Without all four freemium texts, only the income description changes, and only when
            // pastMonthMessage is non-null. The icon and open-account text are left as they were.
            orangeExtraPaymentCategoryResponse.pastMonthMessage?.let { txtIncomeDesc.text = it }
        }
        // The success separator, the rate text and the amount are shown only to Orange customers.
        // Their container llInterestRate was shown unconditionally above.
        vwSeperatorSuccess.visibility = if (isOrangeCustomer) View.VISIBLE else View.GONE
        // This local context, taken from the text view, shadows the component's context property
        // for the rest of the method.
        val context = txtInterestRate.context
        txtInterestRate.text = context.resources.getString(R.string.turuncu_component_current_month_income_info, AmountFormatter2.formatDoubleTurkish(orangeExtraPaymentCategoryResponse.extraInterestRate))
        txtInterestRate.visibility = if (isOrangeCustomer) View.VISIBLE else View.GONE
        txtInterestAmount.text = AmountFormatter2.formatAmountWithDecimals(orangeExtraPaymentCategoryResponse.extraInterestAmount, 2)
        txtInterestAmount.visibility = if (isOrangeCustomer) View.VISIBLE else View.GONE

        // The first matching branch wins. Example: rate 0.0, amount 0, a non-blank pastInfoMessage
        // and a null activationResponse take the first branch, so the info box shows
        // pastInfoMessage in place of the rate row. With the same zeros during freemium, the
        // second branch shows freemiumInfoMessage instead. With a non-zero rate, the third branch
        // adds the freemium info beside the rate row. If none match, the info box stays hidden
        // from the start of this method.
        if (orangeExtraPaymentCategoryResponse.extraInterestRate == 0.0 && orangeExtraPaymentCategoryResponse.extraInterestAmount.value.toDouble() == 0.0 && !orangeExtraPaymentCategoryResponse.pastInfoMessage.isNullOrBlank() &&
                activationResponse?.freemiumDetails?.status != FreemiumStatus.MemberOfFreemium && activationResponse?.freemiumDetails?.status != FreemiumStatus.PeriodOfFreemium) {
            hide(llInterestRate)
            show(llInfo)
            txtInfo.text = orangeExtraPaymentCategoryResponse.pastInfoMessage
            hide(vwSeperatorSuccess)
        } else if (orangeExtraPaymentCategoryResponse.extraInterestRate == 0.0 && orangeExtraPaymentCategoryResponse.extraInterestAmount.value.toDouble() == 0.0 && !orangeExtraPaymentCategoryResponse.freemiumInfoMessage.isNullOrBlank()) {
            hide(llInterestRate)
            show(llInfo)
            txtInfo.text = orangeExtraPaymentCategoryResponse.freemiumInfoMessage
            vwSeperatorSuccess.visibility = View.GONE
        } else if (!orangeExtraPaymentCategoryResponse.freemiumInfoMessage.isNullOrBlank()) {
            // The rate row stays visible here, so Orange customers see the rate together with the
            // freemium info text.
            show(llInfo)
            txtInfo.text = orangeExtraPaymentCategoryResponse.freemiumInfoMessage
            hide(vwSeperatorSuccess)
        }

    }

    override fun showValueOnUI() {
    }
}
