/*
 * Binds the items of a customs tax debt's DebtList into checkable rows and keeps one checked flag
 * per item in a boolean array indexed by list position. getView fills each row from the debt's
 * shared identification and the row's own record, restores the checkbox from the array, and
 * registers the adapter itself as the checkbox listener. When a box toggles, onCheckedChanged
 * writes the flag at the position held in the checkbox tag. It then passes the whole array to the
 * SelectionCallback, so the caller receives the complete selection on every change.
 */
package unnamed

import com.dorvevel.ingmobil.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import com.dorvevel.networking.model.request.payment.CustomsTaxDebt
import com.dorvevel.networking.model.request.payment.CustomsTaxDebtListItemModel

/**
 * Adapter class for [CustomsTaxDebtListItemModel]'s.
 * Contains logic and UI interaction for listing these items.
 */
class CheckableDebtAdapter(context: Context, private val listView: ListView, customsTaxDebt: CustomsTaxDebt, checkedStates: BooleanArray?, listener: SelectionCallback) : ArrayAdapter<CustomsTaxDebtListItemModel>(context, R.layout.row_customs_tax_payment, customsTaxDebt.DebtList), CompoundButton.OnCheckedChangeListener {

    private var mContext: Context? = context

    private var debt: CustomsTaxDebt? = customsTaxDebt

    private var checkedStates: BooleanArray? = null

    /**
     * A caller-supplied array is used as is, so the caller and the adapter share the same
     * instance; otherwise a fresh all-false array sized to DebtList is created. A supplied array
     * must be at least as long as DebtList, or getView throws at the first position past its end.
     */
    init {
        if (debt != null) {
            this.checkedStates = BooleanArray(debt!!.DebtList.size)
        }
        if (checkedStates != null) {
            this.checkedStates = checkedStates
        } else if (debt != null) {
            this.checkedStates = BooleanArray(debt!!.DebtList.size)
        }
    }

    private var listener: SelectionCallback? = listener

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        lateinit var v: View
        val viewHolder: CheckableDebtViewHolder

        if (convertView == null) {
            val vi = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            v = vi.inflate(R.layout.row_customs_tax_payment, null)
            viewHolder = CheckableDebtViewHolder(v)
            v.tag = viewHolder
        } else {
            v = convertView
            viewHolder = v.tag as CheckableDebtViewHolder
        }

        ViewUtils.setEnabledRecursively(v as ViewGroup, true)

        val record = debt?.DebtList?.get(position)

        // The tag must be set before isChecked. A recycled checkbox still has this adapter as its
        // listener, so changing its state fires onCheckedChanged, which then writes the new row's
        // stored value back to the new row's own index rather than the previous row's.
        viewHolder.checkBox.tag = position
        viewHolder.checkBox.isChecked = checkedStates?.get(position)!!
        viewHolder.checkBox.setOnCheckedChangeListener(this)

        viewHolder.nameView.text = AmountFormatter2.formatName(debt?.Identification?.fullName)
        viewHolder.taxNumberView.text = context.getString(R.string.tax_number_label_general, debt?.Identification?.taxNo)
        viewHolder.ettnView.text = context.getString(R.string.ettn) + ": " + record?.Ettn
        viewHolder.labelView.text = context.getString(R.string.amount)
        viewHolder.amountView.text = AmountFormatter2.formatAmount(record?.TotalAmount)

        // An InstallmentNo of "0" hides the installment line. It is hidden explicitly because a
        // recycled row may still show the previous record's installment.
        if (record != null && record.InstallmentNo != "0") {
            viewHolder.installmentView.text = context.getString(R.string.installment_colon) + ": " + record.InstallmentNo
            ViewUtils.show(viewHolder.installmentView)
        } else {
            ViewUtils.setVisible(viewHolder.installmentView, false)
        }

        return v
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        checkedStates?.set(buttonView?.tag as Int, isChecked)

        listener?.onSelectionChanged(checkedStates!!)
    }

    class CheckableDebtViewHolder(convertView: View) {

        val checkBox: CheckBox
        val nameView: TextView
        val taxNumberView: TextView
        val ettnView: TextView
        val labelView: TextView
        val amountView: TextView
        val installmentView: TextView

        init {
            checkBox = convertView.findViewById(R.id.checkbox) as CheckBox
            nameView = convertView.findViewById(R.id.title_textview) as TextView
            taxNumberView = convertView.findViewById(R.id.identity_text_view) as TextView
            ettnView = convertView.findViewById(R.id.subtitle1_textview) as TextView
            labelView = convertView.findViewById(R.id.finish_checkable_label_text_view) as TextView
            amountView = convertView.findViewById(R.id.amount_textview) as TextView
            installmentView = convertView.findViewById(R.id.installment) as TextView
        }
    }
}
