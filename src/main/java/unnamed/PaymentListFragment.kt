/*
 * Lists corporate payment categories, lets the user filter their sub items by keyword, and starts
 * the matching payment flow. onCreateView binds the views and the search watcher, and
 * onViewCreated creates the presenter and asks it for the list. The presenter answers through
 * showCorporatePayments, which keeps the response and shows one row per main category. Typing
 * rebuilds a filtered list of sub items from the stored response, and clearing the text restores
 * the category list. Selecting a row checks auth levels and then opens either a stepped payment
 * form or a child list; an OK result from either one finishes the host activity.
 */
package unnamed

import com.dorvevel.ingmobil.activity.payment.corporate.mtv.PaymentCorporateMTVPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.customs.CustomsDutyPaymentPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.ssi.SSIPaymentPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.dorvevel.ingmobil.activity.payment.corporate.insurance.PersonalPensionPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.osym.OsymExamPaymentsPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.payments_tab.CorporatePaymentChildListActivity
import com.dorvevel.ingmobil.common.ui.ClearableEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse
import com.dorvevel.networking.model.common.PaymentSubCategoryItemModel
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum
import unnamed.PaymentCategoryAdapter.ListItem

@AuthLevelRequired(authLevels = [AuthLevelTypeEnum.None])
internal class PaymentListFragment : BaseFragment(), CorporatePaymentsView, SsiPaymentMenuListener {
    /**
     * Kept so that filterPaymentList can search sub items without asking the presenter again.
     */
    private var response: GetCorporatePaymentsListResponse? = null
    private lateinit var presenter: CorporatePaymentsPresenter
    private lateinit var adapter: PaymentCategoryAdapter
    /**
     * Top-level category rows, rebuilt on each presenter response.
     */
    private var items: ArrayList<ListItem>? = null
    /**
     * Search results, rebuilt from scratch on every text change.
     */
    private var filteredItems: ArrayList<ListItem>? = null
    private lateinit var searchField: ClearableEditText
    private var listView: ListView? = null
    private var listContainer: LinearLayout? = null
    private var emptyView: TextView? = null
    /**
     * Shared by both activities this fragment starts, and checked in onActivityResult.
     */
    private val requestCode = 102
    /**
     * With 1, any non-empty text filters, and an empty field restores the full category list.
     */
    private val minSearchLength = 1

    override fun getContentView(): Int {
        return R.layout.fragment_corporate_payment_list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // When unauthorized, nothing is bound: the view fields stay null, and updateList relies on
        // safe calls to cope with that.
        if (view != null && isAuthorized) {
            searchField = view.findViewById(R.id.seach_box)
            searchField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // For example, typing "s" filters, and deleting it back to "" calls
                    // updateList.
                    if (s.length >= minSearchLength) {
                        filterPaymentList(s.toString())
                    } else {
                        updateList()
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            listView = view.findViewById(R.id.item_list)
            listContainer = view.findViewById(R.id.layout_item_list_container)
            emptyView = view.findViewById(R.id.layout_empty)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = CorporatePaymentsPresenter(this)
        if (isAuthorized) {
            presenter.getPaymentList()
        }
    }

    /**
     * Called by the presenter once the list has loaded; it replaces any earlier items.
     */
    override fun showCorporatePayments(response: GetCorporatePaymentsListResponse) {
        this.response = response
        items = arrayListOf()

        items = buildItems(response)

        updateList()
    }

    /**
     * Walks every sub item of every main item and adds a sub item once, on its first matching
     * keyword. Each added row carries its main item so that selection can find it again.
     */
    private fun filterPaymentList(searchKey: String) {
        filteredItems = arrayListOf()
        if (response?.MainList != null) {
            for (mainItem in response!!.MainList!!) {
                for (subItem in mainItem.SubItemList!!) {
                    for (subItemKeyword in subItem.Keyword!!) {
                        // Both sides are lowercased and passed through replaceTurkishChars, so "Ö"
                        // in a keyword matches "o" typed by the user.
                        val formattedKeyword = TurkishStringUtils.replaceTurkishChars(subItemKeyword.lowercase())
                        val formattedSearchKey = TurkishStringUtils.replaceTurkishChars(searchKey.lowercase())
                        if (formattedKeyword.contains(formattedSearchKey)) {
                            filteredItems?.add(ListItem(subItem.ID, subItem.Name,
                                    subItem.MainName, false, mainItem))
                            break
                        }
                    }
                }
            }
        }
        if (filteredItems!!.size > 0) {
            adapter = PaymentCategoryAdapter(context!!, filteredItems!!, true, this)
            listView?.adapter = adapter
            // INVISIBLE here but GONE for the list, so the empty view keeps its layout space.
            emptyView!!.visibility = View.INVISIBLE
            listContainer!!.visibility = View.VISIBLE
        } else {
            emptyView!!.visibility = View.VISIBLE
            listContainer!!.visibility = View.GONE
        }
    }

    /**
     * A null or empty items list shows the empty view instead of an adapter.
     */
    private fun updateList() {
        if (items != null && items!!.size > 0) {
            adapter = PaymentCategoryAdapter(context!!, items!!, false, this)
            listView?.adapter = adapter
            emptyView?.visibility = View.INVISIBLE
            listContainer?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.VISIBLE
            listContainer?.visibility = View.GONE
        }
    }

    /**
     * Only users holding High, Executer or Inserter level get past this check; all others see the
     * authorization message.
     */
    override fun onMenuItemSelected(item: ListItem) {
        if (AuthLevelChecker.hasAuthLevel(*arrayOf(AuthLevelTypeEnum.High,
                        AuthLevelTypeEnum.Executer, AuthLevelTypeEnum.Inserter))) {
            if (!item.isParentItem) {
                var targetItem: PaymentSubCategoryItemModel? = null
                // The target is the first sub item of the row's parent whose Name equals the row
                // name.
                for (subItem in item.parentItem.SubItemList!!) {
                    if (subItem.Name == item.name) {
                        targetItem = subItem
                        break
                    }
                }
                openPaymentForm(targetItem!!)
            } else {
                val subItemList = item.parentItem.SubItemList
                // A parent with exactly one sub item whose MainName equals its Name is paid
                // directly, skipping the child list.
                if (subItemList != null && subItemList.size == 1 &&
                        subItemList[0].MainName == subItemList[0].Name) {
                    openPaymentForm(subItemList[0])
                } else {
                    val intent = CorporatePaymentChildListActivity.CorporatePaymentIntentBuilder.createIntent(item.parentItem)
                    intent.setClass(activity, CorporatePaymentChildListActivity::class.java)
                    startActivityForResult(intent, requestCode)
                }
            }
        } else {
            showAuthorizationMessage()
        }
    }

    private fun openPaymentForm(item: PaymentSubCategoryItemModel) {
        val intent = Intent(activity, NSteppedFormActivity::class.java)
        val presenterClass: Class<*>
        // A null TransferType, or any type not listed, returns without starting anything.
        when (item.TransferType ?: return) {
            // MTV and traffic fine payments share one presenter and get prefill data built from
            // the sub item.
            RecordedTransferTypeEnum.MtvPayment,
            RecordedTransferTypeEnum.TrafficFinePayment -> {
                presenterClass = PaymentCorporateMTVPresenter::class.java
                val params = PaymentCorporateMTVPresenter.fromSubCategory(item)
                intent.putExtra("EXTRA_FILL_FORM_DATA", params)
            }
            // Customs and ÖSYM payments pass no prefill extra.
            RecordedTransferTypeEnum.CustomsTaxPayment -> {
                presenterClass = CustomsDutyPaymentPresenter::class.java
            }
            RecordedTransferTypeEnum.SGKPayment -> {
                presenterClass = SSIPaymentPresenter::class.java
                val params = SSIPaymentPresenter.buildSubCategoryParams(item)
                intent.putExtra("EXTRA_FILL_FORM_DATA", params)
            }
            RecordedTransferTypeEnum.OSYMPayment -> {
                presenterClass = OsymExamPaymentsPresenter::class.java
            }
            // Insurance and pension payments pass the whole sub item under itemKey.
            RecordedTransferTypeEnum.AxaLifeAndPension,
            RecordedTransferTypeEnum.AxaInsurance,
            RecordedTransferTypeEnum.AllianzPension,
            RecordedTransferTypeEnum.AllianzLife,
            RecordedTransferTypeEnum.AllianzInsurance -> {
                presenterClass = PersonalPensionPresenter::class.java
                intent.putExtra(itemKey, item)
            }
            else -> {
                return
            }
        }
        // Reached only from a listed branch, so presenterClass is always assigned here.
        intent.putExtra("presenterClass", presenterClass)
        intent.putExtra("theme", R.style.EftTheme)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this fragment's request code with RESULT_OK closes the host activity; a cancelled
        // form or child list leaves the list open.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (activity != null) {
                activity!!.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Extra key under which insurance and pension sub items are passed to the form; it can be
         * accessed from outside this class.
         */
        val itemKey = "corporatePaymentItem"

        /**
         * One row per main item, in response order, built with the three-argument ListItem
         * constructor; sub items appear only through search or the child list.
         */
        private fun buildItems(combination: GetCorporatePaymentsListResponse?): ArrayList<ListItem> {
            val items = arrayListOf<ListItem>()
            for (mainItem in combination!!.MainList!!) {
                items.add(ListItem(mainItem.ID, mainItem.Name, mainItem))
            }
            return items
        }
    }
}
