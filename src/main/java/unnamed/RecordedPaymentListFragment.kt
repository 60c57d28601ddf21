package unnamed

import com.dorvevel.ingmobil.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.ClearableEditText

class RecordedPaymentListFragment : BaseFragment(), TransactionContract.TransactionView {
    lateinit var presenter: TransactionContract.TransactionPresenter

    private lateinit var lvRecordedTransactions: ListView
    private lateinit var tvNotFoundRecorded: TextView
    private lateinit var etSearch: ClearableEditText

    private val requestCode = 8543

    override fun getContentView(): Int = R.layout.fragment_recorded_transaction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created once per fragment instance, while onViewCreated rebinds it to
        // each new view.
        presenter = RecordedPaymentListPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.backgroundImage)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (activity as BaseActivity?)?.finishChatRelatedActivity()
                }
            })
        lvRecordedTransactions = view.findViewById(R.id.transactionList)
        lvRecordedTransactions.isFastScrollEnabled = true
        // Adding an empty header shifts the positions ListView reports by one relative to the
        // adapter's list.
        lvRecordedTransactions.addHeaderView(View(context), null, true)
        tvNotFoundRecorded = view.findViewById(R.id.messageText)
        etSearch = view.findViewById(R.id.searchInput)
        etSearch.addTextChangedListener(object : EditTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Each edit passes the whole current text, which is empty after clearing.
                presenter.onTagSelected(s.toString())
            }
        })
        // The presenter is bound only after every lateinit view is assigned, since its callbacks
        // write to them.
        presenter.initView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showNoTransactions() {
        // getString throws IllegalStateException when the fragment is not attached, so the message
        // is skipped then.
        if (isAdded) {
            tvNotFoundRecorded.text = getString(R.string.message_recorded_tran_not_found)
            tvNotFoundRecorded.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        if (isAdded) {
            tvNotFoundRecorded.text = getString(R.string.message_recording_completed)
            tvNotFoundRecorded.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        tvNotFoundRecorded.visibility = View.GONE
    }

    override fun updateViewData(list: List<Any>) {
        lvRecordedTransactions.visibility = View.VISIBLE
        // Every call replaces the adapter. context!! throws if the fragment is detached.
        lvRecordedTransactions.adapter = RecordedPaymentListAdapter(
            context!!,
            list,
            { id -> presenter.onItemSelected(id) }
        ) { payment -> presenter.onDataReceived(payment) }
    }

    override fun showTransactions() {
        lvRecordedTransactions.visibility = View.GONE
    }

    override fun navigateTo(intent: Intent) {
        startActivityForResult(intent, requestCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The parameter shadows the field, so this.requestCode is needed. The host activity closes
        // only when the screen started by navigateTo returns RESULT_OK.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

}
