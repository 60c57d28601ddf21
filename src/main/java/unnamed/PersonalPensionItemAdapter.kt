/*
 * Binds insurance debt rows from either an Allianz or an Axa response, chosen by the allianz flag,
 * to a ListView. setResponse casts the shared CommonInsuranceResponse to the matching type.
 * getCount and getView call it, and that typed list (debtList or futureDebtList) then drives
 * count, items and row text. Rows expand by animating their right margin. slideIn brings a view to
 * margin 0 and records it as expandedView, while selectPosition pushes the previous one off to the
 * right, slides in the new one and refreshes the list. Clicks go to OnItemClickListener: Allianz
 * rows pass the debt item, Axa rows only the position.
 */
package unnamed

import android.animation.ValueAnimator
import com.dorvevel.ingmobil.R
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.dorvevel.networking.model.request.insurance.AllianzDebtItem
import com.dorvevel.networking.model.request.insurance.CommonInsuranceResponse
import com.dorvevel.networking.model.request.insurance.GetAllianzInsuranceDebtListResponse
import com.dorvevel.networking.model.request.insurance.GetAxaInsuranceDebtListResponse

class PersonalPensionItemAdapter(private val context: Context,
                                 private var response: CommonInsuranceResponse,
                                 val allianz: Boolean,
                                 private val onPersonalPensionChildListItemClick: OnItemClickListener) : BaseAdapter() {


    /**
     * Only one of these two fields is filled, depending on allianz; getItem reads it without
     * casting, so it relies on an earlier getCount or getView call.
     */
    var allianzResponse: GetAllianzInsuranceDebtListResponse? = null
    var axaResponse: GetAxaInsuranceDebtListResponse? = null
    /**
     * A shared field reassigned on each getView call to the holder of the row being bound.
     */
    private var viewHolder: ViewHolder? = null
    private var inflater: LayoutInflater? = null

    override fun getItem(position: Int): Any {
        return if (allianz)
            allianzResponse?.debtList?.get(position)!!
        else
            axaResponse?.futureDebtList?.get(position)!!
    }

    override fun getItemId(position: Int): Long {
        // The id is the element's hashCode, so equal elements share an id.
        return if (allianz) allianzResponse?.debtList?.get(position)?.hashCode()?.toLong()!! else axaResponse?.futureDebtList?.get(position)?.hashCode()?.toLong()!!
    }

    override fun getCount(): Int {
        return if (allianz) {
            setResponse(response)
            allianzResponse?.debtList?.size!!
        } else {
            setResponse(response)
            axaResponse?.futureDebtList?.size!!
        }
    }

    /**
     * Position whose details are slid in; it is 0 both at start and after the first row is chosen.
     */
    private var selectedPosition = 0
    private var expandedView: View? = null
    /**
     * Limits the initial slide-in while selectedPosition is 0 to a single freshly inflated row.
     */
    private var hasAnimated: Boolean = false

    //allianz degilse axa
    private fun setResponse(response: CommonInsuranceResponse) {
        if (allianz)
            allianzResponse = response as GetAllianzInsuranceDebtListResponse
        else
            axaResponse = response as GetAxaInsuranceDebtListResponse
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        // A recycled convertView reuses the holder stored in its tag; every row is bound to its
        // position below.
        if (convertView == null) {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater!!.inflate(R.layout.personal_pension_item, null)
            viewHolder = ViewHolder()
            viewHolder!!.nameText = view.findViewById<View>(R.id.pension_customer_name) as TextView
            viewHolder!!.termText = view.findViewById<View>(R.id.pension_customer_date) as TextView
            viewHolder!!.amountText = view.findViewById<View>(R.id.pension_customer_amount) as TextView
            viewHolder!!.rowLayout = view.findViewById<View>(R.id.medium_button_layout) as LinearLayout
            viewHolder!!.detailsLayout = view.findViewById<View>(R.id.section_details_layout) as LinearLayout
            // Only freshly inflated rows can animate here; recycled rows skip this block.
            if (selectedPosition == 0) {
                if (!hasAnimated) {
                    slideIn(viewHolder?.rowLayout)

                    hasAnimated = true
                }
            } else {
                if (position == selectedPosition) {
                    slideIn(viewHolder?.rowLayout)

                }
            }

            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        }
        // The response is cast again on each bind, so the typed field matches response before any
        // text is set.
        setResponse(response)
        if (allianz) {
            // Allianz amounts use two decimals through the formatter, while Axa amounts show the
            // raw value's toString; both convert ISO terms to dotted dates.
            viewHolder?.amountText!!.text = AmountFormatter2.formatAmountWithDecimals(allianzResponse?.debtList?.get(position)?.amount, 2)
            viewHolder?.nameText!!.text = allianzResponse?.identification?.name
            viewHolder?.termText!!.text = AmountFormatter2.convertIsoDateToDotted(allianzResponse?.debtList?.get(position)?.term)
        } else {
            viewHolder?.amountText?.text = axaResponse?.futureDebtList?.get(position)?.amount?.value.toString()
            viewHolder?.nameText?.text = axaResponse?.identification?.name
            viewHolder?.termText?.text = AmountFormatter2.convertIsoDateToDotted(axaResponse?.futureDebtList?.get(position)?.term)
        }

        // Re-enables every view in the row tree on each bind.
        ViewUtils.setEnabledRecursively(view as ViewGroup, true)

        // The listener is replaced on every bind, so the captured position matches the row's
        // current position.
        view.setOnClickListener {
            if (allianz)
                onPersonalPensionChildListItemClick.onDebtItemClick(position, allianzResponse?.debtList?.get(position)!!)
            else {
                axaResponse?.futureDebtList?.get(position)
                onPersonalPensionChildListItemClick.onItemClick(position)
            }
        }
        return view
    }

    fun selectPosition(position: Int, listView: ListView) {
        if (expandedView != null) {
            // Collapses the previous row from its current margin to -(width + 10); a 300 px wide
            // view ends at -310, past the right edge.
            val initialMargin = (expandedView!!.layoutParams as LinearLayout.LayoutParams).rightMargin
            val finalMargin = -1 * (expandedView!!.width + 10)
            val va = ValueAnimator.ofInt(initialMargin, finalMargin)
            va.addUpdateListener(MarginAnimatorListener(expandedView!!.layoutParams as LinearLayout.LayoutParams, expandedView!!))
            va.setDuration(200)
            va.start()
        }
        selectedPosition = position
        val firstListItemPosition = listView.firstVisiblePosition
        // Example: if the first visible position is 3 and there are 5 children, the last is 7;
        // selecting 9 takes the getView branch, and selecting 5 uses child index 2.
        val lastListItemPosition = firstListItemPosition + listView.childCount - 1

        var detailsLayout: View
        if (selectedPosition < firstListItemPosition || selectedPosition > lastListItemPosition) {
            // No child exists for an off-screen row, so a new row is bound; since selectedPosition
            // is already set, that getView call also slides its row layout in.
            detailsLayout = listView.adapter.getView(selectedPosition, null, listView)
        } else {
            val child = listView.getChildAt(selectedPosition - firstListItemPosition)
            // In a visible row, the second child of the row's LinearLayout is used as its details
            // section.
            detailsLayout = (child as LinearLayout).getChildAt(1)
        }
        slideIn(detailsLayout)
        // Rebinds visible rows so getView sees the new selectedPosition.
        notifyDataSetChanged()
    }


    private fun slideIn(view: View?) {
        if (view != null) {
            // Posting defers the animation until the view's queued work runs, so it starts from
            // the margin set by then.
            view.post {
                val valueInDp = 0f
                // Zero dp converts to 0 px at any density, so the target margin is 0 and the view
                // is fully slid in.
                val initialMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, context.resources.displayMetrics)
                val params = view.layoutParams as LinearLayout.LayoutParams
                val va = ValueAnimator.ofInt(params.rightMargin,
                        Math.round(initialMargin))
                va.addUpdateListener { valueAnimator -> params.rightMargin = valueAnimator.animatedValue as Int; view.requestLayout() }
                va.setDuration(200)
                va.start()
            }
        }
        // Set even when view is null, in which case the next selectPosition skips the collapse.
        expandedView = view
    }

    /**
     * Row-click callback: onDebtItemClick is used for Allianz rows and onItemClick for Axa rows.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onDebtItemClick(position: Int, item: AllianzDebtItem)
    }

    /**
     * Cached row views, stored in each row's tag and read back when a row is recycled.
     */
    internal class ViewHolder {
        var nameText: TextView? = null
        var termText: TextView? = null
        var amountText: TextView? = null
        var rowLayout: LinearLayout? = null
        var detailsLayout: LinearLayout? = null
    }

}
