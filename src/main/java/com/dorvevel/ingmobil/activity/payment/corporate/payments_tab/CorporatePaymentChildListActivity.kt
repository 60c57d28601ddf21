/*
 * Lists the subcategories of one corporate payment main category, and when one is tapped, opens a
 * stepped-form screen set up with a presenter class chosen by that subcategory's transfer type.
 * The main category comes in as a serializable extra, usually built by createIntent. initViews
 * reads it back and hands its SubItemList to the adapter, which reports taps through
 * onSubCategorySelected. The form is started for a result with this screen's request code. A
 * RESULT_OK answer closes this screen with RESULT_OK as well, so the success reaches its own
 * caller.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.payments_tab

import com.dorvevel.ingmobil.activity.payment.corporate.mtv.PaymentCorporateMTVPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.customs.CustomsDutyPaymentPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.ssi.SSIPaymentPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.payment.corporate.insurance.PersonalPensionPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.osym.OsymExamPaymentsPresenter
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.networking.model.common.PaymentMainCategoryItemModel
import com.dorvevel.networking.model.common.PaymentSubCategoryItemModel
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum

import unnamed.PaymentListFragment
import unnamed.PaymentSubCategoryAdapter
import unnamed.PaymentSubCategoryListener

class CorporatePaymentChildListActivity : BaseActivity(), PaymentSubCategoryListener {

    companion object CorporatePaymentIntentBuilder {

        /**
         * Stores the category under PaymentListFragment.itemKey, the key initViews reads, and the
         * EftTheme style id under "theme". The Intent names no target component, so the caller
         * must set one before starting it.
         */
        fun createIntent (item: PaymentMainCategoryItemModel): Intent {
            return Intent().apply {
                putExtra(
                    PaymentListFragment.itemKey,
                    item
                )
                putExtra(
                    "theme",
                    R.style.EftTheme
                )
            }
        }
    }

    /**
     * Links startActivityForResult in onSubCategorySelected to the check in onActivityResult; the
     * parameter there shadows this field, hence this.requestCode.
     */
    private val requestCode = 98
    private var adapter: PaymentSubCategoryAdapter? = null
    private var listView: ListView? = null
    override fun getContentView(): Int {

            return R.layout.activity_corporate_payment_list
        }
    private var mainCategory: PaymentMainCategoryItemModel? = null

    /**
     * The !! operators mean a launch without extras, or with a null SubItemList, throws here
     * rather than showing an empty list.
     */
    override fun initViews() {

        mainCategory = intent.extras!!
            .getSerializable(PaymentListFragment.itemKey) as PaymentMainCategoryItemModel?

        listView = findViewById<View>(R.id.paymentListView) as ListView

        adapter = PaymentSubCategoryAdapter(
            this, mainCategory!!.SubItemList!!, this)
        listView!!.adapter = adapter
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mainCategory is assigned only in initViews, so this !! holds only if initViews has run
        // by the time super.onCreate returns.
        supportActionBar?.also {
            it.title = mainCategory!!.Name
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, or cancelled forms, leave this list open so the user
        // can pick again.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onSubCategorySelected(item: PaymentSubCategoryItemModel) {

        // cls is null until a when branch sets it. parameters is only filled for the SGK and
        // MTV/traffic-fine branches.
        var cls: Class<*>? = null
        var parameters = mutableMapOf<String, Any>()
        var intent = Intent(this, NSteppedFormActivity::class.java)
        // A null TransferType starts nothing, and so does any type not listed below, through else
        // -> return.
        item.TransferType?.also {
            when (it) {

                // All five insurance and pension types share one presenter and get the whole
                // sub-item as an extra, under the same key this screen itself reads.
                RecordedTransferTypeEnum.AllianzInsurance,
                RecordedTransferTypeEnum.AllianzLife,
                RecordedTransferTypeEnum.AllianzPension,
                RecordedTransferTypeEnum.AxaInsurance,
                RecordedTransferTypeEnum.AxaLifeAndPension -> {
                    cls = PersonalPensionPresenter::class.java
                    intent.putExtra(PaymentListFragment.itemKey, item)
                }

                RecordedTransferTypeEnum.OSYMPayment -> {
                    cls = OsymExamPaymentsPresenter::class.java
                }

                RecordedTransferTypeEnum.SGKPayment -> {
                    cls = SSIPaymentPresenter::class.java
                    // The presenter's helper turns the sub-item into a map that is passed as
                    // prefill data under "EXTRA_FILL_FORM_DATA"; the MTV branch does the same with
                    // its own helper.
                    parameters = SSIPaymentPresenter.buildSubCategoryParams(item)
                    intent.putExtra("EXTRA_FILL_FORM_DATA", parameters as java.io.Serializable)
                }

                RecordedTransferTypeEnum.CustomsTaxPayment -> {
                    cls = CustomsDutyPaymentPresenter::class.java
                }

                RecordedTransferTypeEnum.MtvPayment,
                RecordedTransferTypeEnum.TrafficFinePayment -> {

                    parameters = PaymentCorporateMTVPresenter.fromSubCategory(item)
                    cls = PaymentCorporateMTVPresenter::class.java

                    intent.putExtra("EXTRA_FILL_FORM_DATA", parameters as java.io.Serializable)
                }

                else -> return
            }

            // The stepped form gets the chosen presenter class and the theme as extras; it is
            // never started with a null cls, because unmatched types have already returned.
            intent.putExtra("presenterClass", cls)
            intent.putExtra("theme", R.style.EftTheme)
            startActivityForResult(intent, requestCode)
        }
    }
}
