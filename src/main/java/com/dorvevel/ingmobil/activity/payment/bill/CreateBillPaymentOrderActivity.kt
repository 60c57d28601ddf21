/*
 * Runs a stepped payment form, but when the launching intent sets "TAG_IS_FROM_OX", both the
 * toolbar home button and the back key leave through finishAndGotoDashboard instead of the default
 * navigation.
 */
package com.dorvevel.ingmobil.activity.payment.bill

import android.os.Bundle
import android.view.MenuItem
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity

class CreateBillPaymentOrderActivity : NSteppedFormActivity() {

    private var isFromOx: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once here, so both navigation overrides below see the flag before the user can
        // press anything.
        isFromOx = intent.getSerializableExtra("TAG_IS_FROM_OX") as Boolean
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            if (isFromOx) {
                finishAndGotoDashboard()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (isFromOx) {
            finishAndGotoDashboard()
            return
        }
        super.onBackPressed()
    }
}
