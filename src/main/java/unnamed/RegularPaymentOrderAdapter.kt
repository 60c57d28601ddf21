/*
 * Binds a list of regular payment orders to swipeable RecyclerView rows showing phone number,
 * operator, amount, last order date and payment method. Rows created in onCreateViewHolder are
 * filled in onBindViewHolder, which wires the content area to the open callback and the cancel
 * area to the delete callback.
 */
package unnamed

import com.dorvevel.ingmobil.R
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel

class RegularPaymentOrderAdapter(weekProduct: List<RegularPaymentOrderListModel>,
                                 private val itemClick: Action<RegularPaymentOrderListModel, UnitValue>,
                                 private val itemDeleteClick: Action<RegularPaymentOrderListModel, UnitValue>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val orderModels: List<RegularPaymentOrderListModel> = weekProduct
    private val swipeViewBinder = SwipeLayoutPositionTracker()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OrderViewHolder

        val model = this.orderModels[position]

        val context = holder.itemView.context

        // Rows are recycled, so the optional source and separator are hidden first and shown again
        // below only for a card order that has an account; without this reset a previous card
        // row's source would linger.
        holder.itemView.findViewById<LinearLayout>(R.id.tvOptionalPaymentSourceContainer).visibility = View.GONE

        holder.itemView.findViewById<View>(R.id.vSeparator).visibility = View.GONE

        // Only the first subscriber number is shown; an empty list throws here.
        holder.itemView.findViewById<TextView>(R.id.tvPhoneNumber).text = AmountFormatter2.formatPhoneNumber(model.subscriberNo[0].value, AmountFormatter2.PhoneFormat.PARENTHESIZED)

        holder.itemView.findViewById<TextView>(R.id.tvOperator).text = model.corporation

        holder.itemView.findViewById<TextView>(R.id.tvOrderAmount).text =
                AmountFormatter2.formatAmountWithSymbol(model.amount, 0)


        val formattedDate = AmountFormatter2.formatDate(model.orderEntryDate)
        // The label string and the formatted date are joined with no separator, so any spacing
        // must come from the string resource.
        holder.itemView.findViewById<TextView>(R.id.tvLatestTransaction).text = context.getString(R.string.bulk_payment_recent_pay_list_item_latest_payment_date)+formattedDate

        // Orders paid by card show the masked card number, decrypted through the application's
        // crypt object first; every other method shows the account number.
        if (model.methodOfPayment == "Karttan") {

            holder.itemView.findViewById<TextView>(R.id.tvPaymentMethodName).text = AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(model.card.cardNumber))
            if (model.account != null)
            {
                holder.itemView.findViewById<TextView>(R.id.tvOptionalPaymentSource).text = AmountFormatter2.formatAccountNumber(model.account)
                holder.itemView.findViewById<LinearLayout>(R.id.tvOptionalPaymentSourceContainer).visibility = View.VISIBLE

                holder.itemView.findViewById<View>(R.id.vSeparator).visibility = View.VISIBLE

            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvPaymentMethodName).text = AmountFormatter2.formatAccountNumber(model.account)
        }


        holder.itemView.findViewById<LinearLayout>(R.id.llContentContainer).setOnClickListener {
            // Goes through the holder's copy of itemClick, which onCreateViewHolder set from the
            // same adapter field.
            holder.itemClick.invoke(model)
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.rlCancelOrder).setOnClickListener {
            itemDeleteClick.invoke(model)
        }

        // The row root must be a SwipeLayout, or this cast throws; the position is passed along
        // with it.
        swipeViewBinder.bindLayout(holder.itemView as SwipeLayout, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.regular_payment_order_list_item, parent, false)

        val holder = OrderViewHolder(itemView, itemClick)

        ViewUtils.setEnabledRecursively(holder.itemView as ViewGroup, true)

        return holder
    }

    /**
     * Counts every order in the list; no header or extra row type is added.
     */
    override fun getItemCount(): Int {
        return orderModels.size
    }


    /**
     * ViewHolder for a single regular payment order row
     */
    inner class OrderViewHolder(view: View, val itemClick: Action<RegularPaymentOrderListModel, UnitValue>)
        : RecyclerView.ViewHolder(view)
}
