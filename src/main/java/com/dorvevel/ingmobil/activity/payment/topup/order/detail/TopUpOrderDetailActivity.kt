/*
 * Shows one stored top-up order, passed in through the launching intent, and lets the user cancel
 * it. onCreate builds the presenter from that order, which is attached on every resume and
 * detached on destroy. The presenter drives the screen through the view callbacks: it toggles
 * loading, renders the order, reports a successful cancel and ends the screen with a result code.
 * showOrderInfo builds a ComponentList and shows it in a FormFragment, whose submit and cancel
 * callbacks do nothing.
 */
package com.dorvevel.ingmobil.activity.payment.topup.order.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.IngButtonView
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel

import java.util.LinkedList

import unnamed.TopUpOrderDetailContract
import unnamed.TopUpOrderDetailPresenterImpl
import unnamed.AmountFormatter2

class TopUpOrderDetailActivity : BaseActivity(), TopUpOrderDetailContract.TopUpOrderDetailView, FormFragment.FormActionListener {
    companion object {
        const val TOP_UP_ORDER_DETAIL_ACTIVITY_ORDER = "TopUpOrderDetailActivity:order"
    }

    /**
     * Set in onCreate; reading it earlier throws, which is why the close listener only touches it
     * when clicked.
     */
    lateinit var presenter: TopUpOrderDetailContract.TopUpOrderDetailPresenter

    override fun getContentView() = R.layout.activity_payment_topup_order_details

    override fun initViews() {
        findViewById<View>(R.id.btnClose).setOnClickListener { presenter.onDismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // The extra must be present and a RegularPaymentOrderListModel, otherwise this non-null
        // cast throws and the activity fails to start.
        presenter = TopUpOrderDetailPresenterImpl(this, intent.getSerializableExtra(TOP_UP_ORDER_DETAIL_ACTIVITY_ORDER) as RegularPaymentOrderListModel)
        trackAdobeState("payments_gsm_lowerlimit_orders_detail")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter may be attached more than once over the
        // activity's life.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onBackPressed() {
        // The back press is handled by the base class first, then the presenter is told the screen
        // is closing.
        super.onBackPressed()
        presenter.onClose()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) showWaitingDialog() else dismissWaitingDialog()
    }

    override fun showOrderInfo(order: RegularPaymentOrderListModel, threshold: Amount, packageName: String) {
        val componentList = ComponentList().apply {
            addSectionTitle(getString(R.string.azaldikcayukle_4))
            // Card payments show the masked card number, otherwise only the account is shown
            if (order.methodOfPayment == "Karttan") {
                addSimple(getString(R.string.money_transfers_28), AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(order.card.cardNumber)))
                if (order.account != null) {
                    addSimple(getString(R.string.azaldikcayukle_2), AmountFormatter2.formatAccountNumber(order.account))
                }
            } else {
                addSimple(getString(R.string.close_account_13), AmountFormatter2.formatAccountNumber(order.account))
            }
            addComponentSeparator()
            addSectionTitle(getString(R.string.azaldikcayukle_5))
            addSimple(getString(R.string.payments_90), order.corporation)
            // Only the first subscriber number is shown, and an empty list would throw here.
            addSimple(getString(R.string.login_8), AmountFormatter2.formatPhoneNumber(order.subscriberNo[0].value, AmountFormatter2.PhoneFormat.PARENTHESIZED))
            addSimple(getString(R.string.payments_91), packageName)

            // The placeholder is swapped for the formatted threshold; if the string lacks it, the
            // text is shown unchanged.
            val anyComponent = addText(getString(R.string.azaldikcayukle_9).replace("[thresholdValue]", AmountFormatter2.formatAmount(threshold)), "description")
            anyComponent.setLeftIconRes(R.drawable.point_yellow)
            anyComponent.setBackgroundColor(R.color.ingFontGrey3)
        }

        val fragment = FormFragment.newInstance("", componentList, null, null)
        // Added after newInstance has built the arguments bundle; if arguments is null, nothing is
        // stored.
        fragment.arguments?.putInt("backgroundResId", android.R.color.transparent)
        // replace swaps out whatever the container holds, so a repeat call does not stack
        // fragments.
        supportFragmentManager.beginTransaction().replace(R.id.bottom_fragment, fragment).commit()

        // The cancel button only works once the order has been shown.
        findViewById<IngButtonView>(R.id.ibvCancel).setOnClickListener { presenter.cancelOrder() }
    }

    override fun showCancelSuccess() {
        createAlertDialog(null, getString(R.string.top_up_order_info_cancel_success), getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss(); presenter.onError() }, false).show()
    }

    override fun onSubmit(tag: String?, components: LinkedList<FormComponentAdapter<Any>>?, data: Bundle?) {}

    override fun onCancel(tag: String?) {}

    override fun setProgressState(state: Int) {
        // The presenter's state becomes the result code the caller gets back before the screen
        // closes.
        this.setResult(state)
        this.finish()
    }

}
