/*
 * Supplies a list view with one row per order detail, showing a transfer's date, source account,
 * destination title, amount, branch, account, status and description. The constructor casts the
 * incoming list once and keeps it. getCount, getItem and getItemId all index that same list.
 * getView inflates a row, looks up its eight text views into a ViewHolder, tags the row with it
 * and fills the views from the item at that position. Date and amount pass through
 * AmountFormatter2, and the other fields are shown as given.
 */
package unnamed

import com.dorvevel.ingmobil.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo

class DetailListAdapter(private val context: Context, detailListFromService: List<Any>) : BaseAdapter() {

    private val inflater: LayoutInflater
    /**
     * Overwritten on every getView call, so it holds only the holder of the row built last.
     */
    private var holder: ViewHolder? = null

    private var details : List<NYPOrderDetailInfo> = ArrayList()

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The element type is not checked by this cast, so callers must pass only
        // NYPOrderDetailInfo items; any other element fails only when a row or an id reads it.
        details = detailListFromService as List<NYPOrderDetailInfo>
    }

    class ViewHolder {
        var transferDate : TextView? = null
        var sourceAccountNo : TextView? = null
        var destinationTitle : TextView? = null
        var transferAmount : TextView? = null
        var destinationBranchName : TextView? = null
        var destinationAccountNo : TextView? = null
        var statusName : TextView? = null
        var hostDescription : TextView? = null
    }

    override fun getItem(position: Int): Any {
        return details[position]
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the item's hashCode, so two equal items at different positions get the
        // same id.
        return details[position].hashCode().toLong()
    }

    override fun getCount(): Int {
        return details.count()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        holder = ViewHolder()
        // Each call builds a new holder and a new row; attachToRoot is false, so the row is
        // returned to the list view without being added to parent.
        var vi = inflater.inflate(R.layout.row_detail_item, parent, false)

        holder?.transferDate = vi.findViewById(R.id.transfer_date_textview) as TextView
        holder?.sourceAccountNo = vi.findViewById(R.id.source_account_textview) as TextView
        holder?.destinationTitle = vi.findViewById(R.id.destination_title_textview) as TextView
        holder?.transferAmount = vi.findViewById(R.id.transfer_amount_textview) as TextView
        holder?.destinationBranchName = vi.findViewById(R.id.destination_branch_name_textview) as TextView
        holder?.destinationAccountNo = vi.findViewById(R.id.destination_account_no_textview) as TextView
        holder?.statusName = vi.findViewById(R.id.status_name_textview) as TextView
        holder?.hostDescription = vi.findViewById(R.id.host_description_textview) as TextView
        vi.tag = holder

        // A missing id would already have thrown at the casts above, so these non-null assertions
        // hold once those lookups pass.
        holder?.transferDate!!.text = AmountFormatter2.formatDate(details[position].transferDate)
        holder?.sourceAccountNo!!.text = details[position].sourceAccountNo
        holder?.destinationTitle!!.text = details[position].destinationTitle
        holder?.transferAmount!!.text = AmountFormatter2.formatAmount(details[position].transferAmount)
        holder?.destinationBranchName!!.text = details[position].destinationBranchName
        holder?.destinationAccountNo!!.text = details[position].destinationAccountNo
        holder?.statusName!!.text = details[position].statusName
        holder?.hostDescription!!.text = details[position].hostDescription

        return vi
    }
}
