/*
 * RecyclerView adapter that shows one item_account row per LinkToAccount and reads each row's data
 * from its accountListItem. On every bind, the ViewHolder writes the number, region, available
 * balance, currency and a labelled total balance into the row, shows the balance block and hides
 * the IBAN block.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.LinkToAccount
import java.io.Serializable
import unnamed.AmountFormatter2
import unnamed.ViewUtils

class ComponentAccountListAdapter(
    private val accountList: ArrayList<LinkToAccount>
) : RecyclerView.Adapter<ComponentAccountListAdapter.ViewHolder>(), Serializable {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false))
    }

    override fun getItemCount(): Int {
        return accountList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every entry must carry an accountListItem; a null one throws NullPointerException at
        // bind time.
        val accountItem = accountList!![position].accountListItem
        holder.bindItems(accountItem!!)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(accountItem: AccountListItem) {

            itemView.findViewById<TextView>(R.id.tvAccountNumber).text = accountItem.accountNumber
            itemView.findViewById<TextView>(R.id.tvAccountRegion).text = accountItem.accountRegion
            // availableBalance must also be non-null; its value is formatted with two decimals,
            // and accountBalance below is formatted the same way.
            itemView.findViewById<TextView>(R.id.tvAccountAvailableBalance).text =
                AmountFormatter2.formatDecimal(accountItem.availableBalance!!.value, 2)
            itemView.findViewById<TextView>(R.id.tvAccountCurrency).text = accountItem.accountCurrency
            // The text is the balance label, then ": ", then the two-decimal accountBalance, a
            // space and the currency code.
            itemView.findViewById<TextView>(R.id.tvAccountBalance).text =
                itemView.context.getString(R.string.balance) + ": " +
                        AmountFormatter2.formatDecimal(accountItem.accountBalance, 2) + " " + accountItem.accountCurrency
            // Visibility and enabled state are set on every bind, because recycled rows can keep
            // state from an earlier item.
            itemView.findViewById<LinearLayout>(R.id.llBalance).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.llIbanNo).visibility = View.GONE
            ViewUtils.setEnabledRecursively(itemView as ViewGroup, true)

        }
    }

}
