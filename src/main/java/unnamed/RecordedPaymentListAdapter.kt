package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout
import com.dorvevel.networking.model.fat.MobileTopUpRecord
import com.dorvevel.networking.model.mbr.RecordedTransactionModel
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum

/**
 * Flattens the list into rows: a String header before the first item of each initial, then the
 * item. Both callbacks get a RecordedTransactionModel for TransactionHolder rows (not the holder)
 * and the MobileTopUpRecord itself for top-up rows.
 */
class RecordedPaymentListAdapter(context: Context,
                                  recordedTransactionList: List<Any>,
                                  private val itemClick: (Any) -> Unit,
                                  private val itemDeleteClick: (Any) -> Unit) : BaseAdapter() {

    private val context: Context = context
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val swipeTracker = SwipeLayoutPositionTracker()
    private val items = mutableListOf<Any>()

    init {
        val headers = mutableListOf<String>()

        // Section header: the upper-cased first letter of the trimmed record name
        fun toUpperInitial(str: String?): String {
            // A null name gives the header "null", because toString on a null Char? returns that
            // text.
            return str?.trim()?.firstOrNull()?.let { Character.toUpperCase(it) }.toString()
        }


        recordedTransactionList.forEach {
            // Every item of another type shares one header, which is added only once.
            val header: String = when (it) {
                is TransactionHolder ->
                    toUpperInitial(it.transaction.recordName)
                is MobileTopUpRecord ->
                    toUpperInitial(it.recordName)
                else ->
                    ""
            }
            // Each header is added once, before the first item with that initial, so groups only
            // stay together if the input is sorted by name. For example, Apple, Bob, Ann gives
            // "A", Apple, "B", Bob, Ann.
            if (!headers.contains(header)) {
                headers += header
                items += header
            }
            items += it
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The values here must match getView and stay below getViewTypeCount. -1 is
        // AdapterView.ITEM_VIEW_TYPE_IGNORE, so those rows are not recycled, and getView returns
        // null for them.
        return when (items[position]) {
            is String -> {
                0
            }
            is TransactionHolder -> {
                1
            }
            is MobileTopUpRecord -> {
                2
            }
            else -> -1
        }
    }

    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        return when (getItemViewType(position)) {
            0 -> {
                // Only header rows reuse convertView, so the tag type is checked before the cast.
                val holder = if (convertView == null || convertView.tag !is HeaderViewHolder) {
                    convertView = inflater.inflate(R.layout.item_recorded_transaction_header, parent, false)
                    val holder = HeaderViewHolder(convertView)
                    convertView.tag = holder
                    holder
                } else {
                    convertView.tag as HeaderViewHolder
                }

                holder.swipeLayout.text = getItem(position) as String
                convertView
            }
            1 -> {
                // Record rows are always inflated fresh and ignore convertView. Fields left unset
                // below therefore show the layout's defaults.
                convertView = inflater.inflate(R.layout.item_recorded_transaction, parent, false)
                val holder = RecordViewHolder(convertView)
                val item = getItem(position) as TransactionHolder
                val model = item.transaction

                // Bill payments show their category name. Every other type shows a title derived
                // from its transfer type.
                if (model.transferType == RecordedTransferTypeEnum.BillPayment) {
                    holder.title.text = model.recordName.trim()
                    holder.subtitle.text = model.subCompanyName.trim()
                    holder.cardInfo.text = String.format("%s: %s",
                            resolveBillLabel(model),
                            model.maskedToCardNumber.trim())
                    holder.category.text = model.category?.name?.trim()
                } else {
                    holder.title.text = model.recordName.trim()
                    holder.subtitle.text =
                        if (model.transferType == RecordedTransferTypeEnum.BetPayment)
                            model.subCompanyName.trim()
                        else
                            ""
                    holder.cardInfo.text = String.format("%s: %s",
                            resolveBillLabel(model),
                            model.maskedToCardNumber.trim())
                    holder.category.text = TransferTitles.getTransferTitle(context, model)
                }
                holder.removeContainer.setOnClickListener { itemDeleteClick(model) }
                holder.infoContainer.setOnClickListener { itemClick(model) }

                // Position counts header rows too, so it is the adapter index, not the index in
                // recordedTransactionList.
                swipeTracker.bindLayout(holder.swipeLayout, position)
                convertView
            }
            2 -> {
                convertView = inflater.inflate(R.layout.item_recorded_transaction, parent, false)
                val holder = TopUpViewHolder(convertView)
                val record = getItem(position) as MobileTopUpRecord
                holder.title.text = record.recordName.trim()
                // With no company code, the subtitle keeps the inflated default.
                record.companyRecordCode?.let {
                    holder.subtitle.text = it.name.trim()
                }
                record.mobileInfo.phoneNumber?.let {
                    // Area code and number are joined before formatting. For example, "532" +
                    // "1234567" becomes "5321234567".
                    holder.phoneInfo.text = String.format("%s: %s", context.getString(R.string.mobile_top_up_phone_number), AmountFormatter2.formatPhoneNumber(it.areaCode + record.mobileInfo.phoneNumber.number, AmountFormatter2.PhoneFormat.PARENTHESIZED))
                }
                holder.paymentLabel.text = TransferTitles.getPaymentsLabel(context)

                holder.infoContainer.setOnClickListener {
                    itemClick(record)
                }
                holder.removeContainer.setOnClickListener { itemDeleteClick(record) }

                swipeTracker.bindLayout(holder.swipeLayout, position)
                convertView
            }
            else -> null
        }
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids come from hashCode, so items with equal hash codes share an id.
        return items[position].hashCode().toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    private fun resolveBillLabel(item: RecordedTransactionModel): String {
        // When there are several labels, the first one wins.
        if (item.billInfo != null && item.billInfo.labelList != null && !item.billInfo.labelList.isEmpty()) {
            return item.billInfo.labelList.first()
        }
        // If billInfo exists but has no labels, the generic label is used. Only when billInfo is
        // absent does the label depend on the transfer type, and unlisted types get "".
        return if (item.billInfo != null && (item.billInfo.labelList == null || item.billInfo.labelList.isEmpty())) {
            context.getString(R.string.recorded_no_1)
        } else when (item.transferType) {
            RecordedTransferTypeEnum.MtvAndTrafficFine -> context.getString(R.string.itemrecorded_denizid_label)
            RecordedTransferTypeEnum.CustomsTaxPayment -> context.getString(R.string.itemrecorded_citizen_id_number)
            RecordedTransferTypeEnum.SGKPayment -> context.getString(R.string.recorded_no_1)
            RecordedTransferTypeEnum.BetPayment -> context.getString(R.string.itemrecorded_coupon_number)
            else -> {
                ""
            }
        }
    }

    class HeaderViewHolder(convertView: View) {
        val swipeLayout: TextView = convertView.findViewById(R.id.tv_swipe_header)
    }

    class RecordViewHolder(convertView: View) {
        val swipeLayout: SwipeLayout = convertView.findViewById(R.id.swipe_layout)
        val removeContainer: RelativeLayout = convertView.findViewById(R.id.rlRemove)
        val infoContainer: LinearLayout = convertView.findViewById(R.id.llInfoContainer)
        val title: TextView = convertView.findViewById(R.id.itemrecorded_tv_title)
        val subtitle: TextView = convertView.findViewById(R.id.itemrecorded_tv_subtitle)
        val cardInfo: TextView = convertView.findViewById(R.id.itemrecorded_tv_transfertype)
        val category: TextView = convertView.findViewById(R.id.itemrecorded_tv_categoryname)
    }

    class TopUpViewHolder(convertView: View) {
        val swipeLayout: SwipeLayout = convertView.findViewById(R.id.swipe_layout)
        val removeContainer: View = convertView.findViewById(R.id.rlRemove)
        val infoContainer: View = convertView.findViewById(R.id.llInfoContainer)
        val title: TextView = convertView.findViewById(R.id.itemrecorded_tv_title)
        val subtitle: TextView = convertView.findViewById(R.id.itemrecorded_tv_subtitle)
        val paymentLabel: TextView = convertView.findViewById(R.id.itemrecorded_tv_categoryname)
        val phoneInfo: TextView = convertView.findViewById(R.id.itemrecorded_tv_transfertype)
    }

    /**
     * Because the companion is named TransferTitles, the TransferTitles calls in getView resolve
     * to these functions.
     */
    companion object TransferTitles {

        fun getTransferTitle(context: Context, item: RecordedTransactionModel): String {
            when (item.transferType) {
                RecordedTransferTypeEnum.CustomsTaxPayment -> {
                    return context.getString(R.string.title_treasuriespayment_customstaxpayment)
                }
                RecordedTransferTypeEnum.SGKPayment -> {
                    return context.getString(R.string.title_sgkpayment)
                }
                RecordedTransferTypeEnum.TrafficFinePayment -> {
                    return context.getString(R.string.title_trafficfinepayment)
                }
                RecordedTransferTypeEnum.MtvPayment -> {
                    return context.getString(R.string.title_treasuriespayment_mtvpayment)
                }
                RecordedTransferTypeEnum.BetPayment -> {
                    return context.getString(R.string.title_luckygameoriginpayment)
                }
                RecordedTransferTypeEnum.MtvAndTrafficFine -> {
                    // The combined type takes its title from transferRecordType. Only the MTV and
                    // traffic fine record types produce a title.
                    return when (item.transferRecordType) {
                        RecordedTransferTypeEnum.MtvPayment -> {
                            return context.getString(R.string.title_treasuriespayment_mtvpayment)
                        }
                        RecordedTransferTypeEnum.TrafficFinePayment -> {
                            return context.getString(R.string.title_trafficfinepayment)
                        }
                        else -> {
                            ""
                        }
                    }
                }
                else -> {
                    return ""
                }
            }
        }


        fun getPaymentsLabel(context: Context): String {
            return context.getString(R.string.payments_124)
        }
    }
}
