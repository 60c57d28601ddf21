/*
 * Binds a list of RegularTransfer orders into swipeable list rows. getView inflates a row once and
 * caches its child views in a ViewHolder stored as the view's tag. On every call, recycled rows
 * included, it rewrites the beneficiary, bank label, end date, amount and status, and rebinds the
 * edit and delete click listeners to that position's transfer. Each row's swipe layout is
 * registered with a shared SwipeGroupManager under the order number. Clicks go to the single
 * RegularTransferActionListener set through setOnRegularTransfersListener.
 */
package unnamed

import android.annotation.SuppressLint
import com.dorvevel.ingmobil.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.common.ui.SwipeRevealLayout
import com.dorvevel.networking.model.DateConverter
import com.dorvevel.networking.model.mbr.RegularTransfer

class RegularTransfersAdapter(
    mContext: Context,
    regularTransferList: List<RegularTransfer>
) : ArrayAdapter<RegularTransfer>(mContext, R.layout.transfer_regular_item, regularTransferList) {
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * This field is read when a row is clicked, not when it is bound, so a listener set after rows
     * exist still gets their clicks. While it is null, clicks do nothing.
     */
    private var onRegularTransfersListener: RegularTransferActionListener? = null
    private val swipeHelper: SwipeGroupManager = SwipeGroupManager()

    init {
        // Group mode is switched on once, before any row registers.
        swipeHelper.enableGroupMode()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: ViewHolder?

        if (null == convertView) {
            view = inflater.inflate(R.layout.transfer_regular_item, parent, false)
            viewHolder = ViewHolder()
            viewHolder.swipeLayout = view!!.findViewById<View>(R.id.swipe_layout) as SwipeRevealLayout
            viewHolder.rowLayout = view.findViewById<View>(R.id.row_layout) as LinearLayout
            viewHolder.editLayout = view.findViewById<View>(R.id.edit_layout) as LinearLayout
            viewHolder.deleteLayout = view.findViewById<View>(R.id.delete_layout) as LinearLayout
            viewHolder.beneficiaryName = view.findViewById<View>(R.id.txt_beneficiary_name) as TextView
            viewHolder.bankName = view.findViewById<View>(R.id.txt_bank_name) as TextView
            viewHolder.dateText = view.findViewById<View>(R.id.txt_start_date) as TextView
            viewHolder.amountText = view.findViewById<View>(R.id.txt_amount) as TextView
            viewHolder.statusText = view.findViewById<View>(R.id.txt_status) as TextView
            view.tag = viewHolder
        } else {
            viewHolder = convertView!!.tag as ViewHolder
        }

        val regularTransfer = getItem(position)
        if (regularTransfer != null) {

            // register the swipe layout under the transfer's order number
            swipeHelper.register(viewHolder.swipeLayout, regularTransfer.orderNumber)

            val beneficiaryIdentification = regularTransfer.beneficiaryIdentification
            if (beneficiaryIdentification != null && viewHolder.beneficiaryName != null) {
                viewHolder.beneficiaryName?.text = beneficiaryIdentification.getFullName()
            } else {
                // Cleared explicitly so that a recycled row does not keep the previous
                // beneficiary.
                viewHolder.beneficiaryName?.text = ""
            }

            // bank name label
            viewHolder.bankName?.text = ""
            // The flag picks the label. "I" shows the recipient bank name, or a resource string
            // when that name is null or empty. "H" shows a resource string, and "K" a fixed
            // literal. With "I" and no recipient bank, or with any other flag, the label stays
            // empty from the line above.
            if ("I" == regularTransfer.accountIBANCCFlag) {
                if (regularTransfer.recipientBank != null) {
                    if (regularTransfer.recipientBank.name != null && "" != regularTransfer.recipientBank.name) {
                        //iban
                        if (viewHolder.bankName != null)
                            viewHolder.bankName?.text = regularTransfer.recipientBank.name
                    } else {
                        if (viewHolder.bankName != null)
                            viewHolder.bankName?.text = context.getString(R.string.pillComposeTransferACBanks)

                    }
                }
            } else if ("H" == regularTransfer.accountIBANCCFlag) {
                if (viewHolder.bankName != null)
                    viewHolder.bankName?.text = context.getString(R.string.pillComposeTransferk2hBanks)

            } else if ("K" == regularTransfer.accountIBANCCFlag) {
                if (viewHolder.bankName != null)
                    viewHolder.bankName?.text = "Karta Havale"

            }

            if (viewHolder.dateText != null)
                // A prefix string followed by the formatted ending date of the transfer's date
                // range.
                viewHolder.dateText?.text = context.getString(R.string.voxReceiptSummaryScheduleTo) + DateConverter.formatDateDDMMYYYY(regularTransfer.dateRange.endingDate)
            //endRegularDate

            if (viewHolder.amountText != null) {
                val amountVal: String =
                    AmountFormatter2.formatDecimal(regularTransfer.amount.value, 2)
                viewHolder.amountText?.text = amountVal + " " + regularTransfer.amount.currency.symbol
            }

            //regular transaction status
            if (regularTransfer.statusCode == 1) {
                if (viewHolder.statusText != null)
                    viewHolder.statusText?.text = context.getString(R.string.regularTransferActive)
            } else {
                if (viewHolder.statusText != null)
                    viewHolder.statusText?.text = context.getString(R.string.regularTransferPassive)
            }

            // The edit row opens the order for editing (onConfirmTransfer); the delete row cancels it (onExecuteTransfer).
            //click event for edit layout
            viewHolder.editLayout?.setOnClickListener {
                onRegularTransfersListener?.onConfirmTransfer(regularTransfer)
            }

            //click event for delete layout
            viewHolder.deleteLayout?.setOnClickListener {
                onRegularTransfersListener?.onExecuteTransfer(regularTransfer)
            }

            // Re-enables every child of the row. Rows whose item is null skip this.
            ViewUtils.setEnabledRecursively(view as ViewGroup?, true)
        }


        // Non-null here, because the view is either the recycled one or was just inflated.
        return view!!
    }

    fun setOnRegularTransfersListener(onRegularTransfersListener: RegularTransferActionListener) {
        this.onRegularTransfersListener = onRegularTransfersListener
    }

    /**
     * Child views of one row, filled once at inflation and reused on every later bind of that
     * view.
     */
    class ViewHolder {
        var swipeLayout: SwipeRevealLayout? = null
        var rowLayout: LinearLayout? = null

        var editLayout: LinearLayout? = null
        var deleteLayout: LinearLayout? = null

        var amountText: TextView? = null
        var beneficiaryName: TextView? = null
        var bankName: TextView? = null
        var dateText: TextView? = null
        var statusText: TextView? = null
    }
}
