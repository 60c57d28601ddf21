/*
 * Loads two kinds of saved payments, recorded transactions of all payment types and recorded
 * mobile top-ups, as two independent requests. Each result is cached in its own field, and the
 * view is only updated once both have arrived. The two lists are then merged into one list ordered
 * by trimmed record name. Selecting an entry builds an intent to the matching payment screen,
 * prefilled from the record. Deleting sends the request to the repository for that record kind.
 * onFinished and onRefresh each clear one cache and refetch only that list, and tag filtering
 * re-merges whatever matches a normalized query.
 */
package unnamed

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.payment.corporate.mtv.PaymentCorporateMTVPresenter
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import com.dorvevel.ingmobil.activity.payment.bet.recorded.RecordedBetPaymentItemDetailPresenter
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity
import com.dorvevel.ingmobil.activity.payment.corporate.customs.CustomsDutyPaymentPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.ssi.SSIPaymentPresenter
import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.IntentFactory
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.networking.model.fat.MobileTopUpRecord
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel
import com.dorvevel.networking.model.mbr.RecordedTransactionModel
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum
import com.dorvevel.networking.model.request.payment.ExecuteDeleteRecordedMobileTopUpRequest
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap
import unnamed.RecordedPaymentListAdapter.TransferTitles
import unnamed.TransactionContract.TransactionView

class RecordedPaymentListPresenter(baseView: TransactionView) :
    TransactionContract.TransactionPresenter(baseView), FinishedCallback, RecordedMobileTopUpListCallback, RefreshCallback,
    RecordedTransactionFetcher.RecordedTransactionListener {

    private val recordedTransactionsLoader = RecordedTransactionFetcher()
    private val topUpRecordsLoader = MobileTopUpApi()

    /**
     * Null means the list is not loaded yet or has been invalidated, while an empty list means it
     * loaded with no entries; publishIfLoaded depends on this difference to wait for both
     * requests.
     */
    private var recordedItems: List<TransactionHolder>? = null
    private var topUpRecords: List<MobileTopUpRecord>? = null

    val view: TransactionView = baseView


    /**
     * Uses the view field rather than the parameter. If both caches are filled, it republishes at
     * once. Otherwise it requests only the missing lists, and whichever callback arrives second
     * triggers the publish.
     */
    override fun initView(view: TransactionView) {
        this.view.showLoading()
        this.view.showTransactions()

        if (recordedItems != null && topUpRecords != null) {
            publishIfLoaded()
        }

        if (recordedItems == null) {
            RecordedTransactionFetcher.fetchRecordedTransactions(RecordedTransferTypeEnum.AllPayment, this)
        }

        if (topUpRecords == null) {
            MobileTopUpApi.getRecordedMobileTopUpList(this)
        }
    }

    override fun onAfterRequest() {
        // Intentionally empty; the base handling runs once both lists have been loaded.
    }

    /**
     * Opens the payment screen for the tapped record. Top-ups get a form-data map, and recorded
     * transactions are dispatched on their transfer type.
     */
    override fun onItemSelected(order: Any) {
        if (order is MobileTopUpRecord) {
            val text = order.companyRecordCode.name
            val phone = order.mobileInfo.phoneNumber
            // A LinkedHashMap is Serializable, so the cast in putExtra succeeds; every value put
            // in it must also be serializable.
            val data: MutableMap<String, Any> = LinkedHashMap()
            data[TopUpPaymentPresenter.TAG_RECORDED_ITEM_DATA] = text
            data[TopUpPaymentPresenter.TAG_PHONE] = phone
            data[TopUpPaymentPresenter.TAG_IS_RECORDED] = true
            data[fromRecordedKey] = true
            view.navigateTo(
                TopUpPaymentPresenter.Companion.createIntent(
                    view.context!!,
                    TopUpPaymentPresenter::class.java
                )
                    .putExtra(TopUpPaymentPresenter.EXTRA_FILL_FORM_DATA, data as Serializable)
                    .putExtra("EXTRA_IS_HOME_BUTTON_EXISTS", true)
            )
        } else if (order is RecordedTransactionModel) {
            // Records without a transfer type are ignored, and types not listed in the when below
            // fall into the empty else, so no navigation happens.
            val transferType = order.transferType ?: return
            when (transferType) {
                RecordedTransferTypeEnum.BillPayment -> {

                    val paymentPageIntent = Intent(view.context, PaymentBillActivity::class.java)
                    paymentPageIntent.putExtra("NEWS_FEED_BILL_INFO_MODEL", order.billInfo)
                    paymentPageIntent.putExtra("EXTRA_FROM_NEWSFEED", true)
                    paymentPageIntent.putExtra("EXTRA_FROM_PAYMENTS_RECORDED", true)
                    // The bill screen gets a company model whose only field set here is shortName,
                    // copied from the record's subCompanyName.
                    val billCompanyListItemModel = BillCompanyListItemModel()
                    billCompanyListItemModel.shortName = order.subCompanyName
                    paymentPageIntent.putExtra(
                        "NEWS_FEED_BILL_COMPANY_LIST_ITEM_MODEL",
                        billCompanyListItemModel
                    )
                    view.navigateTo(paymentPageIntent)
                }

                RecordedTransferTypeEnum.MtvAndTrafficFine -> {

                    // MTV, customs and SGK entries follow the same pattern: NSteppedFormActivity
                    // is given the presenter class and corporate theme, and the form data comes
                    // from that presenter's static builder.
                    val mtvPaymentIntent = Intent(view.context, NSteppedFormActivity::class.java)
                    mtvPaymentIntent.putExtra("presenterClass", PaymentCorporateMTVPresenter::class.java)
                    mtvPaymentIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate)
                    mtvPaymentIntent.putExtra("EXTRA_IS_HOME_BUTTON_EXISTS", true)

                    mtvPaymentIntent.putExtra(
                        "EXTRA_FILL_FORM_DATA",
                        PaymentCorporateMTVPresenter.fromRecordedTransaction(view.context, order) as Serializable
                    )

                    view.navigateTo(mtvPaymentIntent)
                }

                RecordedTransferTypeEnum.CustomsTaxPayment -> {
                    val customsIntent = Intent(view.context, NSteppedFormActivity::class.java)
                    customsIntent.putExtra("presenterClass", CustomsDutyPaymentPresenter::class.java)
                    customsIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate)
                    customsIntent.putExtra("EXTRA_IS_HOME_BUTTON_EXISTS", true)

                    customsIntent.putExtra(
                        "EXTRA_FILL_FORM_DATA",
                        CustomsDutyPaymentPresenter.createRecordedArguments(view.context, order) as Serializable
                    )
                    view.navigateTo(customsIntent)
                }

                RecordedTransferTypeEnum.SGKPayment -> {
                    val ssiIntent = Intent(view.context, NSteppedFormActivity::class.java)
                    ssiIntent.putExtra("presenterClass", SSIPaymentPresenter::class.java)
                    ssiIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate)
                    ssiIntent.putExtra("EXTRA_IS_HOME_BUTTON_EXISTS", true)

                    ssiIntent.putExtra(
                        "EXTRA_FILL_FORM_DATA",
                        SSIPaymentPresenter.buildRecordedParams(view.context, order) as Serializable
                    )

                    view.navigateTo(ssiIntent)
                }
                // Bet records pass the whole record to the detail presenter, and toDashboard is
                // true.
                RecordedTransferTypeEnum.BetPayment -> {
                    view.navigateTo(
                        IntentFactory.presenter(
                            view.context!!,
                            RecordedBetPaymentItemDetailPresenter::class.java,
                            R.style.INGBankMobile_Theme_Corporate,
                            toDashboard = true
                        )
                            .putExtra(RecordedBetPaymentItemDetailPresenter.bundleKey, order)
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Deletes a saved entry. Recorded transactions go to BillCompaniesRepository, and top-ups get
     * a delete request copying id, mobile info, record name, customer number and company record
     * code. This presenter is the callback in both cases.
     */
    override fun onDataReceived(order: Any) {
        if (order is RecordedTransactionModel) {

            val repo = BillCompaniesRepository()
            repo.deleteRecordedTransaction(order, this)
        } else if (order is MobileTopUpRecord) {
            val req = ExecuteDeleteRecordedMobileTopUpRequest()
            val topUpRepo = MobileTopUpApi()
            req.id = order.id
            req.mobileInfo = order.mobileInfo
            req.recordName = order.recordName
            req.recordCustomerNo = order.recordCustomerNo
            req.setCompanyRecordCode(order.companyRecordCode)
            MobileTopUpApi.deleteRecordedMobileTopUp(req, this)
        }
    }

    /**
     * Wraps each model in a TransactionHolder, caches the result and tries to publish. A later
     * call replaces the whole cached list.
     */
    override fun onTransactionsLoaded(orderList: List<RecordedTransactionModel>) {
        val holders = ArrayList<TransactionHolder>()
        for (orderDto in orderList) {
            holders.add(TransactionHolder(orderDto))
        }
        recordedItems = holders
        publishIfLoaded()
    }

    override fun onRecordedMobileTopUps(response: GetRecordedMobileTopUpListResponse) {
        // If beneficiaryList is null, the top-up cache stays unloaded and publishIfLoaded keeps
        // waiting.
        topUpRecords = response.beneficiaryList
        publishIfLoaded()
    }

    private fun publishIfLoaded() {
        // Copies into locals so the null checks below hold for the rest of the method.
        val recordedPayments = recordedItems
        val recordedTopUps = topUpRecords

        if (recordedPayments == null || recordedTopUps == null) {
            return
        }
        // The base onAfterRequest runs here rather than in the empty override, so it fires once
        // per completed pair of lists.
        super.onAfterRequest()
        // When both lists are empty, the empty state is shown and merging is skipped.
        if (recordedPayments.isEmpty() && recordedTopUps.isEmpty()) {
            view.showTransactions()
            view.showNoTransactions()
            return
        }
        val mergedList: List<Any?>
        // Both inputs are non-null here, so mergeRecords returns either the merged list or one of
        // the sorted inputs, never null.
        mergedList = mergeRecords(recordedPayments, recordedTopUps)!!
        view.showLoading()
        view.updateViewData(mergedList)
    }

    /**
     * Clears only the top-up cache and refetches it. Recorded transactions stay cached, so the
     * merged list reappears when the new top-ups arrive.
     */
    override fun onFinished() {
        topUpRecords = null
        MobileTopUpApi.getRecordedMobileTopUpList(this)
    }

    /**
     * The counterpart of onFinished for recorded transactions: the top-up cache is kept and only
     * recorded transactions are reloaded.
     */
    override fun onRefresh() {
        recordedItems = null
        RecordedTransactionFetcher.fetchRecordedTransactions(RecordedTransferTypeEnum.AllPayment, this)
    }

    /**
     * Error responses also call the base onAfterRequest, because the overridden version does
     * nothing.
     */
    override fun onResponseError(ex: Any?) {
        super.onResponseError(ex)
        super.onAfterRequest()
    }

    override fun onTagSelected(tag: String?) {
        // An empty or null tag first publishes the full merged list of the current caches.
        if (TextUtils.isEmpty(tag)) {
            val results = mergeRecords(recordedItems, topUpRecords)!!
            view.updateViewData(results)
        }
        val trimmedUpperTag = TurkishStringUtils.normalizeUpper(tag)

        // A no-argument Handler posts to the calling thread's looper, so the filtering runs after
        // the current message finishes.
        val handler = Handler()
        handler.post {
            val filteredList: ArrayList<TransactionHolder> = ArrayList<TransactionHolder>()
            val topUpList: ArrayList<MobileTopUpRecord> = ArrayList<MobileTopUpRecord>()


            // Collects each record's non-null name, company name, utility id and masked card
            // number, plus its transfer title. The break adds a record at most once, even if
            // several fields match.
            for (holder in recordedItems.orEmpty()) {
                val strList = ArrayList<String>()
                holder.transaction.recordName?.let { strList.add(it) }
                holder.transaction?.subCompanyName?.let { strList.add(it) }
                holder.transaction?.subCompanyUtilityId?.let { strList.add(it) }
                holder.transaction?.maskedToCardNumber?.let { strList.add(it) }
                strList.add(TransferTitles.getTransferTitle(view.context!!, holder.transaction))
                for (string in strList) {
                    if (TurkishStringUtils.normalizeUpper(string).contains(trimmedUpperTag)) {
                        filteredList.add(holder)
                        break
                    }
                }
            }

            // Every top-up contributes the same payments label, so a tag contained in that label
            // matches all top-ups regardless of their names.
            for (topUp in topUpRecords.orEmpty()) {
                val strList = ArrayList<String>()
                topUp.recordName?.let { strList.add(it) }
                topUp.companyRecordCode?.let { strList.add(it.name) }
                strList.add(TransferTitles.getPaymentsLabel(view.context!!))
                for (string in strList) {
                    if (TurkishStringUtils.normalizeUpper(string).contains(trimmedUpperTag)) {
                        topUpList.add(topUp)
                        break
                    }
                }
            }

            val list = mergeRecords(filteredList, topUpList)


            // Matches replace the view data. When nothing matches, the list is shown without new
            // data and loading is hidden.
            if (!list.isNullOrEmpty()) {
                view.updateViewData(list)
                view.showLoading()
            } else {
                view.showTransactions()
                view.hideLoading()
            }
        }
    }

    companion object {
        /**
         * Marks top-up form data as opened from this list. getFromRecordedKey exposes it as a
         * static method for Java callers.
         */
        private var fromRecordedKey: String = "KEY_FROM_RECORDED_PAYMENT_LIST"

        @JvmStatic
        fun getFromRecordedKey(): String = fromRecordedKey

        /**
         * Sorts each input by trimmed recordName using String.compareTo, which is case-sensitive
         * and orders by character code. If either sorted list is null or empty, the other is
         * returned as is, which can be null when the second input was null. When both inputs are
         * null, an empty list is returned.
         */
        private fun mergeRecords(
            firstSet: List<TransactionHolder>?,
            secondSet: List<MobileTopUpRecord>?
        ): List<Any>? {

            val mergeList = ArrayList<Any>()
            val firstList = firstSet?.sortedWith(Comparator { lhs, rhs -> lhs.transaction.recordName.trim().compareTo(rhs.transaction.recordName.trim()) })
            val secondList = secondSet?.sortedWith(Comparator { lhs, rhs -> lhs.recordName.trim().compareTo(rhs.recordName.trim()) })

            if (firstList != null || secondList != null) {

                if (firstList.isNullOrEmpty()) {
                    return secondList
                }

                if (secondList.isNullOrEmpty()) {
                    return firstList
                }

                // A two-pointer merge of the sorted lists. On equal names the top-up goes first,
                // because the test is strictly less than. Example: payments A, C and top-up B give
                // A (A < B), then B (C is not < B). Top-ups are then exhausted, so C is appended,
                // giving A, B, C.
                var SequentialItem = 0
                var CategoricalItem = 0
                val totalDataSetSize = firstList.size + secondList.size

                var i = 0
                while (i < totalDataSetSize) {

                    if (firstList[SequentialItem].transaction.recordName.trim().compareTo(secondList[CategoricalItem].recordName.trim()) < 0) {

                        mergeList.add(firstList[SequentialItem])
                        SequentialItem++
                    } else {
                        mergeList.add(secondList[CategoricalItem])
                        CategoricalItem++
                    }

                    // Once either list is used up, the rest of the other is appended in one step
                    // and the loop ends. i only bounds the loop at the combined size.
                    if (SequentialItem == firstList.size) {
                        mergeList.addAll(secondList.subList(CategoricalItem, secondList.size))
                        break
                    }

                    if (CategoricalItem == secondList.size) {
                        mergeList.addAll(firstList.subList(SequentialItem, firstList.size))
                        break
                    }

                    i++
                }

            }
            return mergeList
        }
    }

}
