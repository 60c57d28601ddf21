/*
 * Displays a read-only table of NYPOrderDetailInfo rows handed over by the launching intent.
 * initViews reads the list from the PARAM_DETAILS extra and fills the eight column headers from
 * string resources. It then wires the close icon to finish the activity and binds the rows to the
 * ListView through DetailListAdapter. onCreate only keeps a reference to the base context.
 */
package com.dorvevel.ingmobil.activity.approval

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo
import unnamed.DetailListAdapter

class ApprovalNYSalaryListActivity : BaseActivity() {

    @Transient
    private var listView: ListView? = null
    private var imageView: ImageView? = null
    /**
     * Starts empty, so the adapter gets an empty list when no intent is present.
     */
    private var details: List<NYPOrderDetailInfo> = ArrayList()

    private var baseContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseContext = getBaseContext()
    }

    override fun getContentView(): Int {
        return R.layout.activity_approval_ny_salary_list
    }

    override fun initViews() {
        val intent = intent
        if (intent != null)
            // Requires the intent to carry extras with a PARAM_DETAILS list: the !! throws when
            // extras are null, and the cast is unchecked, so wrong element types only fail later
            // inside the adapter.
            details = intent.extras!!.get("PARAM_DETAILS") as List<NYPOrderDetailInfo>

        listView = findViewById<ListView>(R.id.lvNypList)
        imageView = findViewById<ImageView>(R.id.icBack)

        (findViewById<TextView>(R.id.tvTitle)).text = getString(R.string.nyp_salary_list_title)
        (findViewById<TextView>(R.id.tvSalaryTitle1)).text = getString(R.string.nyp_salary_col_date)
        (findViewById<TextView>(R.id.tvSalaryTitle2)).text = getString(R.string.nyp_iban_prefix)
        (findViewById<TextView>(R.id.tvSalaryTitle3)).text = getString(R.string.nyp_salary_col_receiver)
        (findViewById<TextView>(R.id.tvSalaryTitle4)).text = getString(R.string.nyp_salary_col_amount)
        (findViewById<TextView>(R.id.tvSalaryTitle5)).text = getString(R.string.nyp_salary_col_branch)
        (findViewById<TextView>(R.id.tvSalaryTitle6)).text = getString(R.string.nyp_salary_col_account)
        (findViewById<TextView>(R.id.tvSalaryTitle7)).text = getString(R.string.nyp_salary_col_status)
        (findViewById<TextView>(R.id.tvSalaryTitle8)).text = getString(R.string.nyp_salary_col_description)

        // Closing is the only action on this screen; the close icon simply finishes the activity.
        findViewById<ImageView>(R.id.icClose).setOnClickListener { finish() }

        // Must run after details is read above, because the adapter is built from the list as it
        // stands at this point.
        listView!!.adapter = DetailListAdapter(this, details)
    }

    override fun forcePortraitMode(): Boolean {
        return false
    }
}
