/*
 * Shows an installment payment schedule as a list inside a titled screen with up navigation.
 * initViews takes the schedule list from the launching intent's extras, under the key that
 * SupportAccountWithInstallmentPresenter supplies. It then fills the fixed header labels and hands
 * the list to a PaymentPlanListAdapter for the ListView.
 */
package com.dorvevel.ingmobil.activity.accounts.support_with_installment

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.common.KMHInstallmentPaymentSchedule
import unnamed.PaymentPlanListAdapter

class PaymentPlanListActivity : BaseActivity() {

    private var context: Context? = null
    private var listView: ListView? = null
    private var paymentPlans: ArrayList<KMHInstallmentPaymentSchedule>? = null
    lateinit var paymentPlanListAdapter: PaymentPlanListAdapter

    /**
     * Android calls this overload only for activities declared to persist across reboots, so the
     * single-argument overload below repeats the same action bar setup.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.kmh_odeme_plani)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.kmh_odeme_plani)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    override fun getContentView(): Int {
        return R.layout.activity_payment_plan_list
    }

    @Suppress("UNCHECKED_CAST")
    override fun initViews() {
        trackAdobeState("cs_tkmh_odemeplani")

        context = baseContext
        val intent = intent
        // Precondition: the intent must carry extras containing this key, because bundles!! throws
        // without extras and a missing key leaves paymentPlans null, which makes paymentPlans!!
        // below throw.
        if (intent != null) {
            val bundles = intent.extras
            paymentPlans = bundles!!.get(SupportAccountWithInstallmentPresenter.getPaymentPlanListTag()) as ArrayList<KMHInstallmentPaymentSchedule>?
        }

        listView = findViewById(R.id.installmentList)

        findViewById<TextView>(R.id.title_label).text = getString(R.string.kmh_odeme_plani)
        findViewById<TextView>(R.id.totalPaymentLabel).text = getString(R.string.kmh_toplam_geri_odeme)
        // The value label shows only the currency symbol, and no total amount is computed here.
        findViewById<TextView>(R.id.totalPaymentValue).text = getString(R.string.tl_sembolu)
        findViewById<TextView>(R.id.installmentCountLabel).text = getString(R.string.taksit_sayisi)

        findViewById<View>(R.id.back).setOnClickListener { finish() }

        // The adapter receives the base context and the list read from the intent.
        paymentPlanListAdapter = PaymentPlanListAdapter(context!!, paymentPlans!!)
        listView!!.adapter = paymentPlanListAdapter
    }


}
