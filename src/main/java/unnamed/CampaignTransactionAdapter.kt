/*
 * Shows a list of card campaign transactions, one inflated row per entry, with merchant, sector,
 * formatted amount, card number and the transaction date split into day, month name and year. A
 * row is filled once, when it is created. Its holder is stored as the view tag, and a click passes
 * that row's model to the supplied listener. Each position reports its own view type, so a
 * recycled view only ever comes back for the position it was built for.
 */
package unnamed

import android.content.Context
import com.dorvevel.ingmobil.R
import unnamed.AmountFormatter2 as AmountFormatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.dorvevel.networking.model.request.card.CardCampaignTransactionClickListener
import com.dorvevel.networking.model.request.card.CardCampaignTransactionModel

/**
 * Backed by the given list. Every row uses the transactions_closed layout.
 */
class CampaignTransactionAdapter(context: Context, private val transactions: List<CardCampaignTransactionModel>, private val clickListener: CardCampaignTransactionClickListener) : ArrayAdapter<CardCampaignTransactionModel>(context, R.layout.transactions_closed, transactions) {
    private lateinit var inflater: LayoutInflater
    /**
     * Reassigned for each newly created row, so it points only at the latest row's views. Rows
     * keep their own holder through their tag.
     */
    private lateinit var holder: CampaignTransactionViewHolder

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

        var convertView = convertView

        // Only a new view is inflated and filled. A view passed back for reuse is returned as it
        // is, because its view type equals its position.
        if (convertView == null) {

            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            convertView = inflater.inflate(R.layout.transactions_closed, null)

            holder = CampaignTransactionViewHolder()

            holder.dayText = convertView.findViewById<View>(R.id.tvDayOfTransaction) as TextView

            holder.monthText = convertView.findViewById<View>(R.id.tvMonthOfTransaction) as TextView

            holder.yearText = convertView.findViewById<View>(R.id.tvYearOfTransaction) as TextView

            holder.descriptionText = convertView.findViewById<View>(R.id.tvDescription) as TextView

            holder.amountText = convertView.findViewById<View>(R.id.listeTutar) as TextView

            holder.cardNumberText = convertView.findViewById<View>(R.id.numara) as TextView

            holder.merchantText = convertView.findViewById<View>(R.id.tvMerchantName) as TextView

            holder.arrowIcon = convertView.findViewById<View>(R.id.ivRightArrow) as ImageView

            holder.merchantText.text = transactions[position].merchantName

            holder.amountText.text = AmountFormatter.formatAmount(transactions[position].amount)

            holder.descriptionText.text = transactions[position].merchantSectorName

            // A null parse result throws at the non-null assertions below. The day, month and year
            // are each read from the parsed value's chronology at its instant.
            val dateTransaction = DateTimeWrapper.parse(transactions[position].transactionDate)

            holder.dayText.text = dateTransaction!!.chronology.dayOfMonth().get(dateTransaction!!.instant).toString()

            val dateTransaction2 = DateTimeWrapper.parse(transactions[position].transactionDate)

            // The month number is turned into a display name by the formatter, using the context.
            holder.monthText.text = AmountFormatter.getMonthName(context, dateTransaction2!!.chronology.monthOfYear().get(dateTransaction2!!.instant))

            val dateTransaction3 = DateTimeWrapper.parse(transactions[position].transactionDate)

            holder.yearText.text = dateTransaction3!!.chronology.year().get(dateTransaction3!!.instant).toString()

            holder.cardNumberText.text = transactions[position].creditCard.cardNumber

            // The listener captures the position this row was created for. A click sends that
            // transaction to the callback.
            convertView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    clickListener.onCardCampaignTransactionClickListener(transactions[position])
                }
            })

            convertView!!.tag = holder


        }

        // Runs on every call, so new and reused rows are both enabled before they are returned.
        ViewUtils.setEnabledRecursively(convertView, true)

        return convertView
    }

    override fun getViewTypeCount(): Int {

        // ListView needs at least one view type, so an empty list still reports 1.
        return maxOf(1, count)

    }

    override fun getItemViewType(position: Int): Int {

        // View types range from 0 to count minus 1, which stays within the count reported above.
        return position

    }

    class CampaignTransactionViewHolder {

        lateinit var dayText: TextView

        lateinit var monthText: TextView

        lateinit var yearText: TextView

        lateinit var descriptionText: TextView

        lateinit var cardNumberText: TextView

        lateinit var amountText: TextView

        lateinit var merchantText: TextView

        lateinit var arrowIcon: ImageView

    }

}
