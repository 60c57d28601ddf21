/*
 * Lists the user's recorded bet payments. onCreateView asks RecordedTransactionService for
 * recorded transactions of type BetPayment, passing this fragment as the callback. The result
 * reaches onRecordedTransactionModels, which either shows the empty label or binds a
 * RecordedTransactionAdapter to the list. Request callbacks show and hide a waiting dialog and
 * hand errors to the hosting BaseActivity. Tapping a row opens a detail screen that carries the
 * item, the row action deletes it through the service, and onRefresh repeats the load.
 */
package unnamed

import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.android.volley.VolleyError
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.payment.bet.recorded.RecordedBetPaymentItemDetailPresenter
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.IntentFactory
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.RecordedTransactionModel
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum

class RecordedBetPaymentFragment : BaseFragment(), RefreshCallback, RecordedTransactionModelsCallback, RecordedPaymentClickListener {
    private var adapter: RecordedTransactionAdapter? = null
    private var recordedTransactions: ArrayList<RecordedTransactionModel>? = null
    private var contentHolder: View? = null
    private var listView: ListView? = null
    private var emptyView: TextView? = null
    private var viewCache: HashMap<*, *>? = null


    override fun getContentView(): Int = R.layout.fragment_recorded_pay_layout

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
                              savedInstanceState: android.os.Bundle?): android.view.View? {
        val mView = super.onCreateView(inflater, container, savedInstanceState)
        // If BaseFragment returns a null view, the ?. yields null and the cast to the non-null
        // ListView throws. After this line, mView is known to be non-null.
        listView = mView?.findViewById<View>(R.id.list) as ListView
        contentHolder = mView.findViewById<View>(R.id.content_holder) as View
        emptyView = mView.findViewById<View>(R.id.empty) as TextView

        val dataProvider = dataFactory
        val betService = Instantiator.createInstance<RecordedTransactionService>(RecordedTransactionService::class.java)
        // Passing this as the callback sends the loaded list to onRecordedTransactionModels.
        betService.getRecordedTransactions(RecordedTransferTypeEnum.BetPayment, this)

        return mView
    }

    override fun onBeforeRequest() {
        showWaitingDialog()
    }

    override fun onAfterRequest() {
        dismissWaitingDialog()
    }

    /**
     * Errors are turned into an INGError. One passed in directly is used as is. Anything else must
     * be a VolleyError or null for the cast to succeed, and it is then parsed by BasePresenter.
     */
    override fun onResponseError(errorObject: Any?) {
        dismissWaitingDialog()
        val error: INGError
        if (errorObject is INGError)
            error = errorObject
        else
            error = BasePresenter.parseError(errorObject as VolleyError?)

        (activity as BaseActivity?)?.onError(error)
    }


    override fun onRecordedTransactionModels(recordedTransactionList: ArrayList<RecordedTransactionModel>) {
        recordedTransactions = recordedTransactionList
        // The list is stored before this check, so it is kept even while the fragment is detached.
        // View updates run only while attached, because they need activity and context.
        if (!isAdded)
            return
        if (recordedTransactions!!.isEmpty()) {
            // Looks up the empty label again in the activity's view hierarchy, replacing the one
            // found in the fragment view in onCreateView.
            emptyView = activity!!.findViewById<android.view.View>(R.id.empty) as TextView?
            emptyView?.visibility = android.view.View.VISIBLE
            listView?.visibility = android.view.View.GONE
            emptyView?.visibility = android.view.View.VISIBLE
            contentHolder?.visibility = android.view.View.GONE
        } else {
            // Passing the fragment as the click listener sends row taps and row actions back to
            // onTransactionOpened and onTransactionActionRequested.
            adapter = RecordedTransactionAdapter(context!!, recordedTransactionList, this)
            listView?.adapter = adapter
            listView?.visibility = android.view.View.VISIBLE
            emptyView?.visibility = android.view.View.GONE
            contentHolder?.visibility = android.view.View.VISIBLE
        }
    }

    override fun onTransactionOpened(item: RecordedTransactionModel) {
        val intent = IntentFactory.presenter(context!!, RecordedBetPaymentItemDetailPresenter::class.java, R.string.ing_menu_detail, null, null, 0, false, null, null, true)
        intent.putExtra(RecordedBetPaymentItemDetailPresenter.bundleKey, item)
        startActivity(intent)
    }

    /**
     * The waiting dialog is shown before deletion, and the fragment is again the callback for the
     * outcome.
     */
    override fun onTransactionActionRequested(item: RecordedTransactionModel) {
        showWaitingDialog()
        val betPayService = RecordedTransactionService()
        betPayService.deleteRecordedTransaction(item, this)
    }

    override fun onRefresh() {
        // Clears the stored list, so it stays null until the reload result arrives.
        recordedTransactions = null
        val betService = RecordedTransactionService()
        betService.getRecordedTransactions(RecordedTransferTypeEnum.BetPayment, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (null != viewCache)
            viewCache!!.clear()
    }

    companion object
}
