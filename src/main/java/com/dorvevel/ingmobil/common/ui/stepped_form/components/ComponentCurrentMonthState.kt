/*
 * Builds a summary card from a GetOrangeExtraPaymentCategoryResponse. getView inflates the layout
 * and binds every child view to a field. It then makes four rows report a transaction type to the
 * listener, and fills the texts, the badge image and an optional progress block. The progress
 * block is shown only when remainAmount is positive and isCurrentMonthSuccess equals false. In
 * that case updateProgress sets a delayed circular progress and two digit scrollers, one for the
 * integer part and one for the two-digit fraction. All view fields are lateinit and assigned in
 * getView, so updateProgress and any other use of them must come after getView has run.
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
import com.dorvevel.ingmobil.customview.orange.OrangeCircularProgress
import com.dorvevel.ingmobil.customview.orange.VerticalScrollingAmount
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryResponse
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraPaymentTransactionTypeEnum

import unnamed.AmountFormatter2
import android.support.v4.content.ContextCompat

/**
 * The response and listener are captured at construction, and getView reads the response each time
 * it inflates, so the card reflects that object's values at inflation time.
 */
class ComponentCurrentMonthState(tag: String, private val response: GetOrangeExtraPaymentCategoryResponse, listener: ComponentCurrentMonthStateItemClickListener) : FormComponentAdapter<Any>(tag) {

    @Transient private lateinit var txtCurrentMonthState : TextView
    @Transient private lateinit var txtBankCardShopping : TextView
    @Transient private lateinit var txtBillRule : TextView
    @Transient private lateinit var txtShoppingRefund : TextView
    @Transient private lateinit var txtTotalPurchase : TextView
    @Transient private lateinit var ivBadge : ImageView
    @Transient private lateinit var llReverse : LinearLayout
    @Transient private lateinit var vwReverse : View
    @Transient private lateinit var circularProgress : OrangeCircularProgress
    @Transient private lateinit var vsAmount : VerticalScrollingAmount
    @Transient private lateinit var vsFraction : VerticalScrollingAmount
    @Transient private lateinit var txtProgressCurrency : TextView
    @Transient private lateinit var vwCircleBarSeperator : View
    @Transient private lateinit var layoutProgress : View
    @Transient private lateinit var txtComma : TextView
    @Transient private lateinit var llBankCardShopping : LinearLayout
    @Transient private lateinit var llBillRule : LinearLayout
    @Transient private lateinit var llShoppingRefund : LinearLayout
    @Transient private lateinit var llTotalPurchase : LinearLayout
    /**
     * Initialized from the constructor argument; every row click below is forwarded to it.
     */
    @Transient private var mListener : ComponentCurrentMonthStateItemClickListener = listener

    override fun getView(context: Context?, parent: ViewGroup?, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.layout_cureent_mount_state, parent, false)
        txtCurrentMonthState = view.findViewById<View>(R.id.current_mount_state_txt) as TextView
        txtBankCardShopping = view.findViewById<View>(R.id.current_mount_state_spend_total) as TextView
        txtBillRule = view.findViewById<View>(R.id.current_mount_state_invoice_total) as TextView
        txtShoppingRefund = view.findViewById<View>(R.id.current_mount_state_total_reverse) as TextView
        txtTotalPurchase = view.findViewById<View>(R.id.current_mount_state_net_amount) as TextView
        ivBadge = view.findViewById<View>(R.id.current_mount_rocket_badge) as ImageView
        llReverse = view.findViewById<View>(R.id.layout_shopping_refund) as LinearLayout
        vwReverse = view.findViewById(R.id.vwReverse)
        circularProgress = view.findViewById<View>(R.id.current_mount_animated_circular_progress) as OrangeCircularProgress
        vsAmount = view.findViewById<View>(R.id.current_mount_remain_total) as VerticalScrollingAmount
        vsFraction = view.findViewById<View>(R.id.current_mount_remain_total_virgul) as VerticalScrollingAmount
        txtProgressCurrency = view.findViewById<View>(R.id.current_mount_remain_total_try) as TextView
        txtComma = view.findViewById<View>(R.id.current_mount_remain_total_comma) as TextView
        layoutProgress = view.findViewById(R.id.layout_progress)
        vwCircleBarSeperator = view.findViewById(R.id.vwCircleBarSeperator)
        llBankCardShopping = view.findViewById<View>(R.id.current_mount_state_bank_card_transactions) as LinearLayout
        llBillRule = view.findViewById<View>(R.id.current_mount_state_bill_rule) as LinearLayout
        llShoppingRefund = view.findViewById<View>(R.id.current_mount_state_refund) as LinearLayout
        llTotalPurchase = view.findViewById<View>(R.id.current_mount_state_total_purchase) as LinearLayout

        // Each row reports its own type: the bank card row reports Shopping, the bill row
        // BillPayment, the refund row ShoppingPayBack and the total row All.
        llBankCardShopping.setOnClickListener {
            mListener.onComponentCurrentMonthStateItemClicked(OrangeExtraPaymentTransactionTypeEnum.Shopping)
        }

        llBillRule.setOnClickListener {
            mListener.onComponentCurrentMonthStateItemClicked(OrangeExtraPaymentTransactionTypeEnum.BillPayment)
        }

        llShoppingRefund.setOnClickListener {
            mListener.onComponentCurrentMonthStateItemClicked(OrangeExtraPaymentTransactionTypeEnum.ShoppingPayBack)
        }

        llTotalPurchase.setOnClickListener {
            mListener.onComponentCurrentMonthStateItemClicked(OrangeExtraPaymentTransactionTypeEnum.All)
        }

        // Example: remainAmount 50 with isCurrentMonthSuccess false shows the block; remainAmount
        // 0, or isCurrentMonthSuccess true, hides the separator and the block with GONE so they
        // take no space.
        if ( (response.remainAmount.value  > 0 ) && (response.isCurrentMonthSuccess == false)) {
            vwCircleBarSeperator.visibility = View.VISIBLE
            layoutProgress.visibility = View.VISIBLE

            // When remain exceeds target, target is passed as both values, which caps progress at
            // 100 percent and the digits at the target; e.g. target 200 with remain 350 draws as
            // 200 of 200.
            if (response.remainAmount.value > response.targetAmount.value) {
                // With a null context no color can be resolved, so updateProgress is skipped while
                // the block above stays visible.
                context?.let {
                    updateProgress(
                        response.targetAmount.value, response.targetAmount.value,
                        response.targetAmount.currency.symbol, ContextCompat.getColor(it, R.color.orange_color_state_up))
                }
            } else {
                // Otherwise remain is drawn against target; e.g. target 200 with remain 50 gives
                // 25 percent.
                context?.let {
                    updateProgress(response.targetAmount.value, response.remainAmount.value,
                        response.targetAmount.currency.symbol, ContextCompat.getColor(it, R.color.orange_color_state_up))
                }
            }
        } else {
            vwCircleBarSeperator.visibility = View.GONE
            layoutProgress.visibility = View.GONE
        }

        txtCurrentMonthState.text = response.currentMonthMessage
        txtBankCardShopping.text = AmountFormatter2.formatAmountWithDecimals(response.spendTotalAmount, 2)
        txtBillRule.text = AmountFormatter2.formatAmountWithDecimals(response.invoiceTotalAmount, 2)
        // This is an exact comparison: only a refund of exactly 0.0 hides the refund row and its
        // divider and leaves txtShoppingRefund unset; any other value, negative included, shows
        // and fills it.
        if ( response.totalReverse.value == 0.0  ) {
            llReverse.visibility = View.GONE
            vwReverse.visibility =  View.GONE
        } else {
            llReverse.visibility = View.VISIBLE
            vwReverse.visibility =  View.VISIBLE
            txtShoppingRefund.text = AmountFormatter2.formatAmountWithDecimals(response.totalReverse, 2)
        }
        txtTotalPurchase.text = AmountFormatter2.formatAmountWithDecimals(response.netAmount, 2)

        // When isCurrentMonthSuccess equals false the rocket drawable is set; in every other case
        // orange_extra_income_off is set.
        if (response.isCurrentMonthSuccess == false)
            ivBadge.setImageResource(R.drawable.orange_extra_tl_flight_rocket)
        else
            ivBadge.setImageResource(R.drawable.orange_extra_income_off)

        return view
    }

    /**
     * Left empty because the card is filled entirely inside getView from the response.
     */
    override fun showValueOnUI() {

    }

    /**
     * colorRes holds a resolved color value from ContextCompat.getColor, not a resource id, and is
     * applied to the digits, currency symbol and comma. Callers pass target greater than or equal
     * to remain, so progress stays at or below 100.
     */
    private fun updateProgress(target : Double, remain: Double, symbol : String,  colorRes: Int) {
        // The progress update runs from the view's message queue 800 ms later, after the
        // synchronous digit setup below. Animation is enabled before postInvalidate requests the
        // redraw.
        circularProgress.postDelayed({

            // Percentage of remain over target; e.g. 50 / 200 * 100 = 25.0.
            val progress: Float = ((remain / target) * 100).toFloat()
            circularProgress.setProgress(progress)
            circularProgress.setEnableAnimation(true)
            circularProgress.postInvalidate()

        }, 800L)

        // The integer parts come from toInt, which drops the fraction, so 150.75 becomes "150".
        vsAmount.initialAmount = target.toInt().toString()
        vsAmount.amount = remain.toInt().toString()
        vsAmount.textColor = colorRes

        // fraction part padded to two digits
        vsFraction.initialAmount = (target
                .toString()
                .split(".")[1].let {
                    // Takes the text after the dot of Double.toString and pads it on the right:
                    // 150.0 gives "0", which becomes "00"; 150.5 gives "5", which becomes "50";
                    // 150.75 keeps "75".
                    when {
                        ("0" == it) -> "00"
                        it.length == 1 -> "${it}0"
                        else -> it
                    }
                })
        vsFraction.amount = (remain
                .toString()
                .split(".")[1].let {
                    // Same padding for remain; e.g. 49.9 gives "9", which becomes "90".
                    when {
                        ("0" == it) -> "00"
                        it.length == 1 -> "${it}0"
                        else -> it
                    }
                })
        vsFraction.textColor = colorRes
        vsFraction.sampleLayout = R.layout.amount_scroller

        txtProgressCurrency.text = symbol
        txtProgressCurrency.setTextColor(colorRes)

        txtComma.setTextColor(colorRes)

        // Both scrollers are rebuilt last, once amount, initial amount, color and, for the
        // fraction, the sample layout are all set.
        vsAmount.rebuildDigits()
        vsFraction.rebuildDigits()
    }
}
