/*
 * Renders payment sub-category rows in an ArrayAdapter using item_view with its icon hidden,
 * showing each item's Name and reporting a row tap to a PaymentSubCategoryListener. Rows are
 * recycled through a holder kept in the view tag, and binding and click wiring run on every call.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.common.PaymentSubCategoryItemModel

/**
 * Adapter for payment sub-category items.
 */
class PaymentSubCategoryAdapter(
    context: Context,
    private val items: List<PaymentSubCategoryItemModel>,
    private val listener: PaymentSubCategoryListener
) : ArrayAdapter<PaymentSubCategoryItemModel>(context, R.layout.item_view, items) {
    private lateinit var inflater: LayoutInflater

    /**
     * Holds the holder of the row being bound; it is replaced on each getView call.
     */
    private var viewHolder: PaymentSubCategoryAdapter.SubCategoryViewHolder? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var convertView = convertView

        if (convertView == null) {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            convertView = inflater.inflate(R.layout.item_view, null)

            viewHolder = SubCategoryViewHolder()
            viewHolder!!.nameText = convertView!!.findViewById(R.id.text) as TextView?
            viewHolder!!.icon = convertView.findViewById(R.id.icon) as ImageView?
            viewHolder!!.icon?.visibility = View.GONE

            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as SubCategoryViewHolder
        }

            // Runs for reused rows as well as new ones, so every returned row is enabled.
            ViewUtils.setEnabledRecursively(convertView as ViewGroup, true)

            viewHolder!!.nameText!!.text = items[position].Name

            // Rebinding the listener on each call makes a recycled row report the item at its
            // current position.
            convertView.setOnClickListener { listener.onSubCategorySelected(items[position]) }
        return convertView
    }

    class SubCategoryViewHolder {
        var nameText: TextView? = null
        var icon: ImageView? = null
    }
}
