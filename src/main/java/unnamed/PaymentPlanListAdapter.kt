/*
 * Adapts a list of installment schedule entries, showing each entry's number, date and amount in a
 * row layout. getView inflates a row once and caches its three text views in a ViewHolder stored
 * as the row's tag. When a recycled row is passed back, those views are reused. Date and amount
 * pass through AmountFormatter2 before display.
 */
package unnamed

import com.dorvevel.ingmobil.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.dorvevel.networking.model.common.KMHInstallmentPaymentSchedule

class PaymentPlanListAdapter constructor(context: Context, private val schedules: ArrayList<KMHInstallmentPaymentSchedule>?)
    : ArrayAdapter<KMHInstallmentPaymentSchedule>(context, R.layout.spinner_item_default_selection, schedules) {

    private var inflater: LayoutInflater? = null
    /**
     * This field is shared across calls and is reassigned on every getView, so it only ever holds
     * the holder of the row bound most recently.
     */
    private var holder: ViewHolder? = null

    /**
     * inner class to hold views inside the adapter layout
     */
        private class ViewHolder {
        internal var numberView: TextView? = null
        internal var amountView: TextView? = null
        internal var dateView: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater!!.inflate(R.layout.row_kmh_installment_schedule, null)
            holder = ViewHolder()
            holder!!.numberView = view!!.findViewById<View>(R.id.label_kmh_number) as TextView?
            holder!!.dateView = view.findViewById<View>(R.id.label_kmh_date) as TextView?
            holder!!.amountView = view.findViewById<View>(R.id.label_kmh_amount) as TextView?
            view.tag = holder
        } else {
            // A recycled row already carries the ViewHolder that was set as its tag when it was
            // first inflated.
            holder = view.tag as ViewHolder
        }
        // If schedules is null, the ?. chain yields null and toString renders it as the text null.
        holder!!.numberView!!.text = schedules?.get(position)?.installmentNo.toString()
        holder!!.dateView!!.text = AmountFormatter2.convertIsoDateToDotted(schedules?.get(position)?.installmentDate)
        holder!!.amountView!!.text = AmountFormatter2.formatAmount(schedules?.get(position)?.installmentAmount)
        return view
    }
}
