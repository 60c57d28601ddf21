/*
 * Shows recorded transactions as swipeable rows with name, sub-company and masked card number, and
 * routes taps to RecordedPaymentClickListener: a tap on the row body requests an action, and a tap
 * on the action area opens the transaction. Views are inflated only when no recycled one is given,
 * and their lookups are cached in a holder kept in the view's tag. The swipe callbacks are
 * implemented with empty bodies.
 */
package unnamed

import android.content.Context
import com.dorvevel.ingmobil.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout
import com.dorvevel.networking.model.mbr.RecordedTransactionModel

class RecordedTransactionAdapter(context: Context, private val itemsArrayList: ArrayList<RecordedTransactionModel>, private val onRecordedBetPaymentListItemClickListener: RecordedPaymentClickListener) : ArrayAdapter<RecordedTransactionModel>(context, R.layout.row_recorded_transaction, itemsArrayList), SwipeLayout.SwipeListener {

    // View lookup cache
    private var viewHolder: RecordedTransactionViewHolder? = null
    private var inflater: LayoutInflater? = null

    override fun getItem(position: Int): RecordedTransactionModel {

        return itemsArrayList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView

        // The viewHolder field is shared by all rows and holds only the holder of the row bound
        // last; every bind reassigns it before use.
        if (view == null) {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            viewHolder = RecordedTransactionViewHolder()
            view = inflater!!.inflate(R.layout.row_recorded_transaction, null)
            viewHolder?.rootLayout = view?.findViewById(R.id.swipe_root_frame_layout) as RelativeLayout?
            viewHolder?.actionLayout = view?.findViewById(R.id.actions) as LinearLayout?
            viewHolder?.nameView = view?.findViewById(R.id.recorded_name_textview) as TextView?
            viewHolder?.subCompanyView = view?.findViewById(R.id.subcompany_to_textview) as TextView?
            viewHolder?.cardView = view?.findViewById(R.id.card_textview) as TextView?
            view?.tag = viewHolder
        } else {
            viewHolder = view.tag as RecordedTransactionViewHolder?
        }

        viewHolder?.nameView?.text = itemsArrayList[position].recordName
        viewHolder?.subCompanyView?.text = itemsArrayList[position].subCompanyName
        // The masked card number is trimmed of surrounding whitespace before being joined to the
        // localized label.
        viewHolder?.cardView?.text = context.getString(R.string.card_no_label) + ": " + itemsArrayList[position].maskedToCardNumber.trim()

        // Listeners are replaced on every bind, so a recycled row never reports its previous
        // position. The lambdas read itemsArrayList[position] at tap time, so they receive
        // whatever item sits at that index when tapped.
        viewHolder?.rootLayout?.setOnClickListener {
            onRecordedBetPaymentListItemClickListener.onTransactionActionRequested(itemsArrayList[position])
        }

        viewHolder?.actionLayout?.setOnClickListener {
            onRecordedBetPaymentListItemClickListener.onTransactionOpened(itemsArrayList[position])
        }

        return view!!
    }

    /**
     * Ids come from hashCode, so equal records share an id.
     */
    override fun getItemId(position: Int): Long {

        return itemsArrayList[position].hashCode().toLong()
    }

    override fun getCount(): Int {

        return itemsArrayList.size
    }

    class RecordedTransactionViewHolder {
        var rootLayout: RelativeLayout? = null
        var actionLayout: LinearLayout? = null
        var nameView: TextView? = null
        var subCompanyView: TextView? = null
        var cardView: TextView? = null
    }

    override fun onOpen(layout: SwipeLayout) {
    }

    override fun onClose() {
    }

    override fun onStartOpen(layout: SwipeLayout) {
    }

    override fun onStartClose() {
    }
}
