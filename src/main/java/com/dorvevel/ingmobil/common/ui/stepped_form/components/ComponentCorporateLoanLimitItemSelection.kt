/*
 * Shows a stepped-form field where the user picks one corporate loan limit item from a separate
 * selection screen. The first click on the row fetches the limit list through
 * CorporateLoanRepository. This component is passed to that call twice, and its request hooks show
 * and dismiss the waiting dialog and forward errors. A successful fetch caches the list and opens
 * SelectCorporateCreditUsableLimitItemActivity with it. The item picked there comes back through
 * onActivityResult, becomes the value via setValue, and showValueOnUI renders it.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.corporateloan.application.SelectCorporateCreditUsableLimitItemActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.common.CorporateLoanLimitItem
import com.dorvevel.networking.model.common.INGError
import java.io.Serializable
import unnamed.AmountFormatter2
import unnamed.CorporateLoanRepository
import unnamed.CorporateLoanService
import unnamed.DialogHelper
import unnamed.ViewUtils

class ComponentCorporateLoanLimitItemSelection(tag: String) :
    FormComponentAdapter<CorporateLoanLimitItem>(tag), CorporateLoanService.LoanLimitListListener {

    companion object {
        /**
         * Ties launchSelectionActivity to onActivityResult; results that carry any other request
         * code are ignored by this component.
         */
        val REQUEST_CODE_SELECT_OPTION = 32322
    }

    private lateinit var tvTitle: TextView
    private lateinit var tvDuration: TextView
    private lateinit var tvAmount: TextView
    private lateinit var tvAmountLabel: TextView
    private lateinit var tvEmptyMessage: TextView

    /**
     * Null means the list has not been fetched yet. An empty list also counts as fetched, so later
     * clicks open the selection screen with an empty list instead of fetching again.
     */
    private var limitList: ArrayList<CorporateLoanLimitItem>? = null

    override fun getView(context: Context?, parent: ViewGroup?, layoutInflater: LayoutInflater): View {
        val row = layoutInflater.inflate(R.layout.layout_component_corporate_loan_limit_item_selection, parent, false)
        tvTitle = row.findViewById(R.id.tv_title) as TextView
        tvDuration = row.findViewById(R.id.tv_duration) as TextView
        tvAmount = row.findViewById(R.id.tv_amount) as TextView
        tvAmountLabel = row.findViewById(R.id.tv_amount_label) as TextView
        tvEmptyMessage = row.findViewById(R.id.tv_empty_message) as TextView
        row.setOnClickListener {
            // the limit list is fetched once, on the first click
            if (limitList == null) {
                CorporateLoanRepository().getLoanLimitList(this, this)
            } else {
                launchSelectionActivity()
            }
        }
        // The row and all its child views start disabled, so the click listener above does nothing
        // until the row is enabled again.
        ViewUtils.setEnabledRecursively(row as ViewGroup, false)
        return row
    }

    override fun showValueOnUI() {
        // With a value, all four detail views are shown and the empty message is hidden. With
        // null, only the amount label is hidden; title, duration and amount keep their earlier
        // text and visibility.
        if (value != null) {
            tvTitle.text = value.collateralGroupName
            tvDuration.text = "${value.expiry} Ay Vade"
            tvAmount.text = AmountFormatter2.formatAmountWithDecimals(value.totalUsableAmount, 2)
            tvAmountLabel.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            tvDuration.visibility = View.VISIBLE
            tvAmount.visibility = View.VISIBLE
            tvEmptyMessage.visibility = View.GONE
        } else {
            tvAmountLabel.visibility = View.GONE
            tvEmptyMessage.visibility = View.VISIBLE
        }
    }

    /**
     * The list is cached before the empty check, so an empty result is also kept and stops later
     * refetches.
     */
    override fun onGetLoanLimitList(limitList: ArrayList<CorporateLoanLimitItem>) {
        this.limitList = limitList
        if (limitList.isEmpty()) {
            (getActivity() as BaseActivity).showErrorMessage(INGError(getActivity().getString(R.string.loan_application_usable_credit_not_found)), true)
        } else {
            launchSelectionActivity()
        }
    }

    /**
     * limitList stays null on failure, so the next click on the row tries the fetch again.
     */
    override fun onFailLoanLimitList(ingError: INGError) {
        DialogHelper(context).createPositiveDialog(context.getString(R.string.provision_cash_error_title), ingError.message,
                context.getString(R.string.ok), null, false).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: a cancelled result, or a result for another request code, leaves
        // the current value unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_OPTION) {
                val selection = data?.getSerializableExtra(SelectCorporateCreditUsableLimitItemActivity.selectedOptionKey) as CorporateLoanLimitItem
                setValue(selection)
            }
        }
    }

    private fun launchSelectionActivity() {
        val intent = Intent(context, SelectCorporateCreditUsableLimitItemActivity::class.java).apply {
            // The cached ArrayList goes to the selection screen as a Serializable extra.
            putExtra(SelectCorporateCreditUsableLimitItemActivity.optionListKey, limitList as Serializable?)
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_OPTION)
    }

    override fun onBeforeRequest() {
        (getActivity() as BaseActivity).showWaitingDialog()
    }

    override fun onAfterRequest() {
        (getActivity() as BaseActivity).dismissWaitingDialog()
    }

    override fun onResponseError(error: Any?) {
        (getActivity() as BaseActivity).onError(error as INGError)
    }
}
