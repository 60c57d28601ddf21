/*
 * Shows a screen of transactions for one period, with a period picker and a text search. onCreate
 * reads an optional transaction type from the intent and requests the active periods.
 * onActivePeriodStatus then selects the first period and requests its transactions, and
 * onTransactionList stores them and binds the list. Later, the search box re-filters the stored
 * items through filterTransactions, and the picker requests a new period's list. Each outcome
 * toggles the empty message and the list view so that only one of them shows.
 */
package com.dorvevel.ingmobil.activity.turuncu

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.ClearableEditText
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraActivePeriodItem
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraActivePeriodStatusResponse
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraPaymentTransactionTypeEnum
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraTransactionListItem
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraTransactionListResponse
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import unnamed.DropSideAdapter
import unnamed.EditTextWatcher
import unnamed.ErrorLogger
import unnamed.OrangeExtraRequests
import unnamed.OrangeExtraTransactionListAdapter
import unnamed.SelectableListFragment
import unnamed.TurkishStringUtils
import unnamed.UiExtensionsKt.hide
import unnamed.UiExtensionsKt.show

/**
 * As TransactionListListener, this activity is passed to each request and receives the results in
 * onActivePeriodStatus and onTransactionList.
 */
class OrangeExtraTransactionActivity : BaseActivity(), OrangeExtraRequests.TransactionListListener {
  /**
   * Holds the full list from the latest onTransactionList. filterTransactions always searches this
   * list, so each query is matched against the whole period and not against the previous result.
   */
  private var transactionItems: List<OrangeExtraTransactionListItem>? = null
  private var presenter: OrangeExtraRequests? = null
  private var context: Context? = null
  private var adapter: OrangeExtraTransactionListAdapter? = null
  private var filteredItems: ArrayList<OrangeExtraTransactionListItem>? = null
  private var searchEditText: ClearableEditText? = null
  private var searchIcon: ImageView? = null
  private var filterLayout: LinearLayout? = null
  private var selectedPeriodText: TextView? = null
  private var periodItems: ArrayList<OrangeExtraActivePeriodItem>? = null
  /**
   * Holds the Value of each periodItems entry in the same order, so an index chosen in the picker
   * maps back to the period at that index.
   */
  private var periodLabels: ArrayList<String>? = null
  private var selectedPeriod: OrangeExtraActivePeriodItem? = null
  private var listView: ListView? = null
  private var emptyView: TextView? = null
  /**
   * Stays Undefined unless the intent supplies a type, and is passed unchanged to every
   * transaction list request.
   */
  private var transactionType: OrangeExtraPaymentTransactionTypeEnum = OrangeExtraPaymentTransactionTypeEnum.Undefined
  /**
   * -1 until periods arrive, then 0. It is given to the picker as the current selection.
   */
  private var selectedPeriodIndex: Int = -1

  companion object {}

  override fun getContentView(): Int = R.layout.activity_orange_extra_transactions

  override fun initViews() {
    context = this
    searchEditText = findViewById<View>(R.id.clearText_clearableEditText) as ClearableEditText
    searchIcon = findViewById<View>(R.id.icon_imageView) as ImageView
    filterLayout = findViewById<View>(R.id.filterHeader_linearLayout) as LinearLayout
    selectedPeriodText = findViewById<View>(R.id.selectedPeriod_textView) as TextView
    listView = findViewById<View>(R.id.list_listView) as ListView
    emptyView = findViewById<View>(R.id.emptyMessage_textView) as TextView

    searchEditText?.addTextChangedListener(object : EditTextWatcher() {
      override fun afterTextChanged(editable: Editable) {
        filterTransactions(editable.toString())
      }
    })

    filterLayout?.setOnClickListener {
      // The picker is built on each tap from the current labels and index, so it always reflects
      // the latest period response.
      val listFragment = SelectableListFragment.newInstance(periodLabels, selectedPeriodIndex, getString(R.string.all_periods_page_title), true)
      listFragment.setSelectionListener(DropSideAdapter.DropSideListener<Int?> { selectedItem ->
        val index = selectedItem
        // Choosing a different index stores the period, updates the label and reloads. Choosing
        // the already selected index only closes the picker.
        if (index == null || selectedPeriodIndex != index) {
          selectedPeriod = if (periodItems != null) periodItems!![index!!] else null

          selectedPeriodIndex = index!!
          if (selectedPeriodText != null) {
            selectedPeriodText?.text = selectedPeriod?.Value
          }
          closeDropSideView()
          if (presenter != null) {
            // Requests the new period by its Key with the same type. onTransactionList then
            // rebinds the full list, but the text already in the search box is not applied again.
            OrangeExtraRequests.getTransactionList(selectedPeriod!!.Key, transactionType, this@OrangeExtraTransactionActivity)
          }
        }else {
          closeDropSideView()
        }
      })
      createDropSideView(listFragment, true)

    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val actionBar = supportActionBar
    if (actionBar != null) {
      actionBar.setTitle(getString(R.string.transactions_page_title))
      actionBar.setDisplayHomeAsUpEnabled(true)
    }
    // Without this extra, transactionType keeps its Undefined default.
    if (intent.extras!!.containsKey("EXTRA_TRANSACTION_FILTER_TYPE")) {
      transactionType = intent.extras?.get("EXTRA_TRANSACTION_FILTER_TYPE") as OrangeExtraPaymentTransactionTypeEnum
    }
    // The instance is only checked for null before requests. The requests themselves are made
    // directly on OrangeExtraRequests.
    presenter = OrangeExtraRequests()
    if (presenter != null) {
      OrangeExtraRequests.getActivePeriodStatus(this@OrangeExtraTransactionActivity)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.actionbar_info_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item != null && item.itemId == android.R.id.home) {
      finish()
      return true
    } else if (item != null && item.itemId == R.id.action_info) {
      openInfoPage(InfoCodeEnum.OrangeExtra_Transactions)
      return true
    }
    return super.onOptionsItemSelected(item)
  }


  override fun onActivePeriodStatus(response: OrangeExtraActivePeriodStatusResponse) {
    this.periodItems = ArrayList()
    periodItems = response.PeriodList as java.util.ArrayList<OrangeExtraActivePeriodItem>?
    periodLabels = ArrayList()
    // With no periods, the empty message is shown and no transaction request is made.
    if (periodItems == null || periodItems!!.size == 0) {
      if (emptyView != null) {
        show(emptyView!!)
      }
      if (listView != null) {
        hide(listView!!)
      }
      return
    }

    for (item in periodItems!!) {
      if (periodLabels != null) {
        periodLabels!!.add(item.Value)
      }
    }
    // Defaults to the first period. For example, with periods A, B and C, A is selected at index 0
    // and its transactions are requested.
    selectedPeriodIndex = 0
    selectedPeriod = periodItems?.get(selectedPeriodIndex)
    selectedPeriodText?.text = selectedPeriod?.Value


    if (selectedPeriod != null && presenter != null) {
      OrangeExtraRequests.getTransactionList(selectedPeriod!!.Key, transactionType, this@OrangeExtraTransactionActivity)
    }
  }

  override fun onTransactionList(response: OrangeExtraTransactionListResponse) {
    transactionItems = response.OrangeExtraTransactionItems

    // transactionItems is replaced even when the response is empty, so a later search in this
    // period finds nothing.
    if (response.OrangeExtraTransactionItems.isEmpty()) {
      if (emptyView != null) {
        show(emptyView!!)
      }
      if (listView != null) {
        hide(listView!!)
      }
      return
    }

    adapter = OrangeExtraTransactionListAdapter(this@OrangeExtraTransactionActivity, response.OrangeExtraTransactionItems)
    if (listView != null) {
      listView?.adapter = adapter
    }
    if (emptyView != null) {
      hide(emptyView!!)
    }
    if (listView != null) {
      show(listView!!)
    }
  }

  // Matches the query against merchant, campaign, amount and transaction date of each item.
  private fun filterTransactions(query: String?) {
    filteredItems = ArrayList()
    // Because && binds tighter than ||, this reads as "no items, or (an empty list and an empty
    // query)". An empty list with a non-empty query still ends in the else branch below, which has
    // the same visible result.
    if (transactionItems == null || transactionItems!!.isEmpty() && query!!.isEmpty()) {
      if (emptyView != null) {
        show(emptyView!!)
      }
      if (listView != null) {
        hide(listView!!)
      }
      return
    }
    for (item in transactionItems!!) {
      // The date is searchable as its day number, its Turkish long month name and its year, so
      // typing a month name matches every item from that month.
      val calendar = Calendar.getInstance()
      calendar.time = item!!.TxDate

      val searchList = ArrayList<String>()
      searchList.add(item.MerchantName)
      searchList.add(item.CampaignInclude)
      // The amount is searchable as maskedValue followed by a space and the currency symbol.
      searchList.add(item.TxAmount!!.maskedValue + " " + item.TxAmount!!.currency!!.symbol)
      try {
        searchList.add(calendar.get(Calendar.DAY_OF_MONTH).toString())
        searchList.add(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale("tr", "TR")))
        searchList.add(calendar.get(Calendar.YEAR).toString())
      } catch (e: ParseException) {
        e.message
        ErrorLogger.logError()
      }

      // Each item is added at most once, at its first matching field. The break prevents
      // duplicates when several fields match.
      for (searchItem in searchList) {
        if (TurkishStringUtils.containsIgnoreTurkish(searchItem, query!!)) {
          filteredItems!!.add(item)
          break
        }
      }
    }


    // A new adapter over the matches replaces the one built from the full response.
    if (!filteredItems!!.isEmpty()) {
      adapter = OrangeExtraTransactionListAdapter(this@OrangeExtraTransactionActivity, filteredItems!!)
      listView?.adapter = adapter

      if (emptyView != null) {
        hide(emptyView!!)
      }
      if (listView != null) {
        show(listView!!)
      }

    } else {
      if (emptyView != null) {
        show(emptyView!!)
      }
      if (listView != null) {
        hide(listView!!)
      }
    }
  }
}
