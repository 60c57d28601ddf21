/*
 * Shows investment contracts in a RecyclerView. onCreateViewHolder inflates one item layout per
 * row, and onBindViewHolder puts the contract name into the row's title and attaches a
 * ContractItemClickListener that passes that row's contract to the adapter's callback. The item
 * count is the size of the list that was passed in.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.request.investment.Contract

/**
 * Adapter which is used to populate investment contract list
 */
class ContractListAdapter(private val itemList: ArrayList<Contract>, private val clickListener: (Contract) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as ContractViewHolder

        val contract = itemList[pos]

        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle).text = contract.name

        // A new listener is set on every bind, so a recycled row reports the contract it shows now
        // and not an earlier one.
        viewHolder.itemView.setOnClickListener(ContractItemClickListener(clickListener, contract))

        ViewUtils.setEnabledRecursively(viewHolder.itemView as ViewGroup, true)
    }

    class ContractViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContractViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_investment_contract_item, parent, false))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
