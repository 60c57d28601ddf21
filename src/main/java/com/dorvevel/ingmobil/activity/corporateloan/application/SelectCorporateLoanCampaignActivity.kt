/*
 * Lists corporate loan campaigns passed in through the launching Intent and returns the one the
 * user taps. initViews reads the list under optionListKey, hides the action bar, wires the close
 * button and binds CampaignAdapter to the RecyclerView. A tapped row goes through the adapter's
 * itemClick callback to finishWithSelection. That method returns the campaign as a Serializable
 * extra under selectedOptionKey, with RESULT_OK. Closing instead finishes without a result, so the
 * caller sees RESULT_CANCELED.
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
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.common.CorporateLoanCampaign
import java.io.Serializable
import unnamed.DividerDecoration
import unnamed.ViewUtils

class SelectCorporateLoanCampaignActivity : BaseActivity() {

    companion object {
        var optionListKey ="corporateLoanOptionList"
        var selectedOptionKey ="selectedCorporateLoanOption"

        private fun finishWithSelection(activity: SelectCorporateLoanCampaignActivity, option: CorporateLoanCampaign) {
            val returnIntent = Intent()
            // The campaign must be Serializable, or this cast throws before any result is set.
            returnIntent.putExtra(SelectCorporateLoanCampaignActivity.selectedOptionKey, option as Serializable)
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish();
        }
    }

    lateinit private var rvOptionList: RecyclerView
    lateinit private var optionList: List<CorporateLoanCampaign>

    override fun initViews() {
        // A null extras bundle and a missing key both end here with an exception, before
        // optionList is assigned.
        if (intent.extras == null || !intent.extras!!.containsKey(optionListKey))
            throw RuntimeException("Option list must be provided with parameter PARAM_OPTION_LIST")
        // Only the erased List type is checked here, so wrong element types surface in
        // onBindViewHolder.
        optionList = getIntent().extras!!.getSerializable(optionListKey) as List<CorporateLoanCampaign>

        supportActionBar?.hide()
        this.findViewById<View>(R.id.ivClose).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down)
        }

        rvOptionList = this.findViewById<View>(R.id.rvCollateralList) as RecyclerView
        rvOptionList.layoutManager = LinearLayoutManager(this)
        rvOptionList.addItemDecoration(DividerDecoration(this))
        // The lambda captures this activity, so a tap finishes it with the tapped campaign as the
        // result.
        rvOptionList.adapter = CampaignAdapter(optionList) { finishWithSelection(this, it) }
    }

    class CampaignAdapter(private val campaignList: List<CorporateLoanCampaign>, private val itemClick: (CorporateLoanCampaign) -> Unit) : RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder>() {
        override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
            val item = campaignList[position]

            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.campaignName
            holder.itemView.findViewById<TextView>(R.id.tvDescription).text = item.explanation
            // The limit screen hides its arrow by setting the width to zero; here GONE takes the
            // arrow out of the layout instead.
            holder.itemView.findViewById<ImageView>(R.id.ivArrow).visibility = View.GONE
            // Rebinding replaces this listener, so recycled rows always report their current
            // campaign.
            holder.itemView.setOnClickListener {
                holder.itemClick(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
            // Rows use their own item layout, while the screen shares
            // activity_select_corporate_card with the limit selection activity.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_select_corporate_campaign_item, parent, false)
            ViewUtils.setEnabledRecursively(view as ViewGroup, false)
            return CampaignViewHolder(view, itemClick)
        }

        override fun getItemCount(): Int {
            return campaignList.size
        }

        class CampaignViewHolder(view: View,val itemClick: (CorporateLoanCampaign) -> Unit): RecyclerView.ViewHolder(view) {}
    }

    override fun getContentView(): Int {
        return R.layout.activity_select_corporate_card
    }
}
