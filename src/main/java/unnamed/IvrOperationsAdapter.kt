/*
 * Renders IVR operation items as list rows and forwards a tap on a row to the given listener with
 * that row's item.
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

import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem
import com.dorvevel.networking.model.request.mobile_ivr.OnIVROperationItemClickListener

class IvrOperationsAdapter(context: Context,
                           private val itemsArrayList: java.util.ArrayList<IVROperationItem>, private val listener: OnIVROperationItemClickListener)
    : ArrayAdapter<IVROperationItem>(context, R.layout.item_ivr_operation, itemsArrayList) {

    private var inflater: LayoutInflater? = null
    private var holder: ViewHolder? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val vi: View
        // A new row is inflated and its views cached in a ViewHolder stored as the view tag; a
        // recycled row reuses the holder from its tag, so both paths leave holder pointing at this
        // row.
        if (convertView == null) {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            vi = inflater!!.inflate(R.layout.item_ivr_operation, null)
            holder = ViewHolder()
            holder!!.title = vi.findViewById(R.id.tv_title) as TextView
            holder!!.icon = vi.findViewById(R.id.iv_icon) as ImageView
            vi.tag = holder
            ViewUtils.setEnabledRecursively(vi as ViewGroup, true)
        } else {
            vi = convertView
            holder = convertView.tag as ViewHolder
        }

        holder!!.title!!.text = itemsArrayList[position].Name
        // The icon appears only for items that have a non-empty TransactionList.
        if(itemsArrayList[position].TransactionList.isNullOrEmpty()){
            holder!!.icon?.hide()
        }else{
            holder!!.icon?.show()
        }
        // Set on every call because a recycled row would otherwise still report the item at its
        // earlier position.
        vi.setOnClickListener{ listener.onIVROperationItemClicked(itemsArrayList[position]) }
        return vi
    }

    internal class ViewHolder {
        var title: TextView? = null
        var icon: ImageView? = null
    }
}
