/*
 * Offers two actions from one screen. initViews registers this activity as the click listener for
 * both buttons. The email button opens ReceiptActivity with a header string and the
 * EXTRA_SEND_CHARGE_BACK_FORM flag set. The photo button opens a stepped form run by
 * AppealSpendingDocumentPresenter under EftTheme.
 */
package com.dorvevel.ingmobil.activity.appealSpending

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity
import android.content.Intent
import android.view.View
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.IngButtonView
import com.dorvevel.ingmobil.common.ui.stepped_form.IntentFactory
import com.dorvevel.ingmobil.R.id as ViewIds

class AppealSpendingActivity : BaseActivity(), View.OnClickListener {
    override fun getContentView(): Int {
        return R.layout.activity_appeal_spending
    }

    override fun initViews() {
        findViewById<IngButtonView>(ViewIds.btnSendEmail).setOnClickListener(this)
        findViewById<IngButtonView>(ViewIds.btnTakePhoto).setOnClickListener(this)
        setDisplayHomeAsUpEnabled()
    }

    override fun onClick(v: View?) {
        // Buttons are matched by comparing the clicked view with fresh findViewById lookups, so a
        // click from any other view falls through both branches and does nothing.
        if (v == findViewById<IngButtonView>(ViewIds.btnSendEmail)) {
            val receiptIntent = Intent(this, ReceiptActivity::class.java)
            receiptIntent.putExtra("receipt_extra_header", getString(R.string.transaction_dispute_10))
            receiptIntent.putExtra("EXTRA_SEND_CHARGE_BACK_FORM", true)
            startActivity(receiptIntent)
        } else if (v == findViewById<IngButtonView>(ViewIds.btnTakePhoto))
            startActivity(IntentFactory.presenter(this, AppealSpendingDocumentPresenter::class.java, R.style.EftTheme))
    }

}
