/*
 * Lists POS bonus details in rows of four text fields (commission, bonus rate, service fee,
 * total). A row is inflated only when the list supplies no recycled view; otherwise the field
 * references cached in the view's tag are reused.
 */
package unnamed

import android.view.LayoutInflater
import com.dorvevel.ingmobil.R
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dorvevel.networking.model.request.quickpos.PosBonusDetail

/**
 * @property posBonusDetails Bonus details, one per row.
 */
class PosBonusAdapter(private val posBonusDetails: List<PosBonusDetail>) : BaseAdapter() {

    override fun getItem(position: Int): Any {

        return posBonusDetails[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var view: View
        lateinit var holder: PosBonusViewHolder

        // Views recycled here carry the holder set below, so their four fields are found without
        // another lookup, and every bind overwrites all four texts.
        if (convertView != null) {
            view = convertView
            holder = view.tag as PosBonusViewHolder
        } else {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.pos_bonus_row, parent, false)

            val commision: TextView = view.findViewById(R.id.tvField1)
            val bonusRate: TextView = view.findViewById(R.id.tvField2)
            val serviceFee: TextView = view.findViewById(R.id.tvField3)
            val total: TextView = view.findViewById(R.id.tvField4)

            holder = PosBonusViewHolder(commision, bonusRate, serviceFee, total)
            view.tag = holder
        }
        holder.tvField1.text = posBonusDetails[position].commission
        holder.tvField2.text = posBonusDetails[position].bonusRate
        holder.tvField3.text = posBonusDetails[position].serviceFee
        holder.tvField4.text = posBonusDetails[position].total

        return view
    }

    /**
     * Ids come from the detail's hashCode, so two details that are equal under equals share an id.
     */
    override fun getItemId(position: Int): Long {

        return posBonusDetails[position].hashCode().toLong()
    }

    override fun getCount(): Int {

        return posBonusDetails.size
    }

    class PosBonusViewHolder(val tvField1: TextView, val tvField2: TextView, val tvField3: TextView, val tvField4: TextView)
}
