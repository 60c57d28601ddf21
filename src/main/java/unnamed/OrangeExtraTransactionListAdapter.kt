/*
 * Binds transaction items to list_item_history rows for an ArrayAdapter-backed list. getView
 * reuses a recycled row when one is passed in and reads its cached ViewHolder from the tag.
 * Otherwise it inflates a new row and caches the row's views there. Each call then rewrites the
 * date, program, amount and merchant text and resets the visibility of the status and detail
 * views, so nothing from an earlier item shows through.
 */
package unnamed

import android.content.Context
import com.dorvevel.ingmobil.R
import unnamed.UiExtensionsKt.hide
import unnamed.UiExtensionsKt.show
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraTransactionListItem
import java.text.ParseException
import java.util.Calendar

class OrangeExtraTransactionListAdapter(context: Context, itemsArrayList: List<OrangeExtraTransactionListItem>) : ArrayAdapter<OrangeExtraTransactionListItem>(context, R.layout.list_item_history, itemsArrayList) {

    override fun getView(inputPosition: Int, convertView: View?, parent: ViewGroup): View {
        var position = inputPosition
        val view: View?
        val viewHolder: ViewHolder
        val viewIsNotAvailable = convertView == null

        // A fresh row is inflated without a parent, and its eight views are looked up once.
        // Storing the holder as the tag is what lets the else branch recover it later.
        if (viewIsNotAvailable) {
            // inflate the view
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            view = inflater!!.inflate(R.layout.list_item_history, null)!!

            val dayView = view.findViewById<View>(R.id.tvRecentTransactionDate) as TextView
            val monthView = view.findViewById<View>(R.id.tvRecentTransactionMonth) as TextView
            val yearView = view.findViewById<View>(R.id.tvRecentTransactionYear) as TextView
            val programView = view.findViewById<View>(R.id.tvRecentTransactionContent) as TextView
            val amountView = view.findViewById<View>(R.id.tvRecentTransactionAmount) as TextView
            val merchantView = view.findViewById<View>(R.id.tvRecentTransactionDescription) as TextView
            val statusView = view.findViewById<View>(R.id.tvRecentTransactionSepaDirection) as TextView
            val detailLayout = view.findViewById<View>(R.id.llHistoryDetail) as LinearLayout

            viewHolder = ViewHolder()
            viewHolder.dayView = dayView
            viewHolder.monthView = monthView
            viewHolder.yearView = yearView
            viewHolder.programView = programView
            viewHolder.amountView = amountView
            viewHolder.merchantView = merchantView
            viewHolder.statusView = statusView
            viewHolder.detailLayout = detailLayout

            view.tag = viewHolder
        }
        else {
            view = convertView
            // A recycled row must carry a ViewHolder tag, or the cast throws.
            viewHolder = view!!.tag as ViewHolder
        }
        // Re-enables the whole row tree on every bind, so a row disabled earlier comes back
        // enabled.
        ViewUtils.setEnabledRecursively(view as ViewGroup, true)
        val rowModel = getItem(position)!!
        try {
            val txDateT = rowModel.TxDate

            val calendar = Calendar.getInstance()
            calendar.time = txDateT

            // The date is split into three fields. A date on day 5 puts "5" in the day view, the
            // full month name in the current locale in the month view, and the year number in the
            // year view.
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            viewHolder.dayView?.text = day.toString()

            val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleUtils.getCurrentLocale())
            viewHolder.monthView?.text = month

            val year = calendar.get(Calendar.YEAR)
            viewHolder.yearView?.text = year.toString()
        }
        catch (e: ParseException) {
            // A ParseException is only logged, and the date views then keep their earlier text,
            // which for a recycled row is the previous item's date.
            e.message
            ErrorLogger.logError()
        }

        viewHolder.programView?.text = rowModel.Program

        viewHolder.amountView?.let {
            // Joins the masked value and the currency symbol with a space; for example, "12,50"
            // and "TL" give "12,50 TL".
            it.text = rowModel.TxAmount.maskedValue + " " + rowModel!!.TxAmount.currency.symbol
        }

        viewHolder.merchantView?.text = rowModel.MerchantName
        viewHolder.statusView?.let{
            hide(it)
        }
        viewHolder.detailLayout?.let { hide(it) }
        viewHolder.programView?.let { show(it) }
        return view!!
    }

    /**
     * Caches the row's views so that findViewById runs only when a row is inflated; every field is
     * set once there.
     */
    class ViewHolder {
        var dayView: TextView? = null
        var monthView: TextView? = null
        var yearView: TextView? = null
        var programView: TextView? = null
        var amountView: TextView? = null
        var merchantView: TextView? = null
        var statusView: TextView? = null
        var detailLayout: LinearLayout? = null
    }
}
