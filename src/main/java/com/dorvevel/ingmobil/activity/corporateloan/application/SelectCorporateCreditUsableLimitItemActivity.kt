/*
 * Shows a full-screen list of corporate loan limit items passed in through the launching Intent,
 * and returns the one the user taps. initViews reads the list from the extras under optionListKey,
 * wires the close button and fills a RecyclerView through LimitItemAdapter. A row tap reaches
 * finishWithSelection through the adapter's itemClick callback. That method puts the chosen item
 * under selectedOptionKey, sets RESULT_OK and finishes. The close button finishes without setting
 * a result, so the caller gets Activity.RESULT_CANCELED.
 */
package com.dorvevel.ingmobil.activity.corporateloan.application

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.common.CorporateLoanLimitItem
import java.io.Serializable
import unnamed.AmountFormatter2
import unnamed.DividerDecoration
import unnamed.ViewUtils

class SelectCorporateCreditUsableLimitItemActivity : BaseActivity() {

    companion object {
        /**
         * The caller must write the list under optionListKey and read the choice back under
         * selectedOptionKey, so both sides must use these same keys.
         */
        var optionListKey ="corporateLoanLimitOptionList"
        var selectedOptionKey ="selectedCorporateLoanChequeOption"

        private fun finishWithSelection(activity: SelectCorporateCreditUsableLimitItemActivity, option: CorporateLoanLimitItem) {
            val returnIntent = Intent()
            // The cast throws ClassCastException if the item is not Serializable, and then no
            // result is set.
            returnIntent.putExtra(SelectCorporateCreditUsableLimitItemActivity.selectedOptionKey, option as Serializable)
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish();
        }
    }

    lateinit private var rvOptionList: RecyclerView
    lateinit private var optionList: List<CorporateLoanLimitItem>

    override fun initViews() {
        // A null extras bundle or a missing key fails here, before the lateinit optionList is ever
        // assigned.
        if (intent.extras == null || !intent.extras!!.containsKey(optionListKey))
            throw RuntimeException("Option list must be provided with parameter PARAM_OPTION_LIST")
        // Only the erased List type is checked by this cast, so a list holding other element types
        // fails later, when a row is bound.
        optionList = getIntent().extras!!.getSerializable(optionListKey) as List<CorporateLoanLimitItem>

        supportActionBar?.hide()
        this.findViewById<View>(R.id.ivClose).setOnClickListener {
            finish()
            // This is called after finish so that the slide-down animation replaces the default
            // exit transition.
            overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down)
        }

        // The shared layout names its list rvCollateralList, so that id is reused here for limit
        // items.
        rvOptionList = this.findViewById<View>(R.id.rvCollateralList) as RecyclerView
        rvOptionList.layoutManager = LinearLayoutManager(this)
        rvOptionList.addItemDecoration(DividerDecoration(this))
        rvOptionList.adapter = LimitItemAdapter(optionList) { finishWithSelection(this, it) }
    }

    class LimitItemAdapter(private val optionList : List<CorporateLoanLimitItem>, private val itemClick: (CorporateLoanLimitItem) -> Unit) : RecyclerView.Adapter<LimitItemAdapter.LimitItemViewHolder>(){
        override fun onBindViewHolder(holder: LimitItemViewHolder, position: Int) {
            val item = optionList[position]

            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.collateralGroupName
            // For an expiry of 12 the text is "12 Ay Vade". The leading empty string makes the
            // expression a string concatenation.
            holder.itemView.findViewById<TextView>(R.id.tvDuration).text = "" + item.expiry + " Ay Vade"
            holder.itemView.findViewById<TextView>(R.id.tvAmount).text = AmountFormatter2.formatAmountWithSymbol(item.totalUsableAmount, 2)

            // hide the arrow by giving it zero width
            val ivArrow = holder.itemView.findViewById<ImageView>(R.id.ivArrow)
            val ivArrowLayoutParams =holder.itemView.findViewById<ImageView>(R.id.ivArrow).layoutParams as RelativeLayout.LayoutParams
            ivArrowLayoutParams.width = 0
            ivArrow.layoutParams = ivArrowLayoutParams
            // The listener is set on every bind and replaces any earlier one, so a recycled holder
            // always reports its current item.
            holder.itemView.setOnClickListener {
                holder.itemClick(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_select_corporate_card_item, parent, false)
            ViewUtils.setEnabledRecursively(view as ViewGroup, false)
            // The click callback is stored in the holder so that onBindViewHolder can reach it
            // through holder.itemClick.
            return LimitItemViewHolder(view, itemClick)
        }

        override fun getItemCount(): Int {
            return optionList.size
        }

        class LimitItemViewHolder(view: View,val itemClick: (CorporateLoanLimitItem) -> Unit): RecyclerView.ViewHolder(view) {}
    }

    /**
     * This screen uses the same layout resource as SelectCorporateLoanCampaignActivity.
     */
    override fun getContentView(): Int {
        return R.layout.activity_select_corporate_card
    }
}
