/*
 * A form step that lists customs tax debts with checkable rows and hands the chosen ETTN values
 * back to the host activity. onAttach requires the host to implement
 * FormFragment.FormActionListener, and onCreate reads the form tag and the serialized debt from
 * the arguments. onViewCreated binds a CheckableDebtAdapter, which reports checks back through
 * onSelectionChanged into selectedItems. The forward button turns those flags into ETTNs and calls
 * onSubmit, while the back button calls onCancel. The companion's getters expose the argument and
 * result keys.
 */
package unnamed

import com.dorvevel.ingmobil.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.SectionButtonsView
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.networking.model.request.payment.CustomsTaxDebt

class BaseCustomsDutyDebtListFragment : BaseFragment(), SelectionCallback, SectionButtonsView.OnSectionButtonsListener {

    /**
     * Set in onAttach from the host activity; it receives both submit and cancel for this step.
     */
    private var formActionListener: FormFragment.FormActionListener? = null
    private var sectionButtons: SectionButtonsView? = null
    /**
     * Read from the arguments and passed back in onSubmit and onCancel, so the host can tell which
     * step answered.
     */
    private var formTag: String? = null
    private var debt: CustomsTaxDebt? = null
    private var listView: ListView? = null
    private var adapter: CheckableDebtAdapter? = null
    /**
     * Checked flags indexed like debt.DebtList; null until the adapter first reports a selection
     * change.
     */
    private var selectedItems: BooleanArray? = null
    private var viewCache: HashMap<Any, Any>? = null

    override fun getContentView(): Int = R.layout.fragment_base_customs_duty_debt_list

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throwing here stops the fragment at attach time, so a host that cannot take the result
        // never reaches the forward or back buttons.
        formActionListener = if (context is FormFragment.FormActionListener) {
            context
        } else {
            throw RuntimeException(
                "The activity that contains CustomsDutyDebtListFragment "
                        + "must implement FormFragment.FormActionListener."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formTag = getArguments()?.getString(TAG_CUSTOMS_DUTY_KEY)
        // A missing key gives null here, and the check below then throws.
        debt = getArguments()?.getSerializable(DEBT_KEY) as CustomsTaxDebt?
        if (debt == null) {
            throw RuntimeException("CustomsDutyDebtListFragment.PARAM_DEBT must be provided.")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getActivity() as BaseActivity).setActivityOptionsMenuVisibility(false)
        listView = view.findViewById<View>(R.id.list_view) as ListView
        debt?.let { debt ->
            adapter = CheckableDebtAdapter(context!!, listView!!, debt, selectedItems, this)
            listView?.adapter = adapter
        }

        sectionButtons = view.findViewById<View>(R.id.section_buttons) as SectionButtonsView
        sectionButtons?.setOnSectionButtonsListener(this)
        sectionButtons?.setForwardText(getString(R.string.continue_button_title))
        sectionButtons?.setPreviousText(getString(R.string.back_button_title))
        sectionButtons?.setState(SectionButtonsView.ButtonState.FORWARD_AND_PREVIOUS)
    }

    //region SectionButtonsView.OnSectionButtonsListener Implementation
    override fun onForwardClicked() {
        // The result bundle carries only the ETTN list; onSubmit gets null as its second argument.
        val result = Bundle()
        result.putStringArrayList(
            SELECTED_ETTNS_KEY,
            getSelectedEttns()
        )
        formActionListener?.onSubmit(formTag, null, result)
    }

    override fun onPreviousClicked() {
        formActionListener?.onCancel(formTag)
    }
    //endregion

    //region SelectionCallback Implementation

    override fun onSelectionChanged(booleanArray: BooleanArray) {
        // Keeps the array reference as given; getSelectedEttns reads it later.
        this.selectedItems = booleanArray
    }

    //endregion
    //region Helper Methods
    private fun getSelectedEttns(): ArrayList<String?> {
        val selectedItemsList = ArrayList<String?>()
        val selected = selectedItems
        // Example: with three debts and flags [true, false, true], the ETTNs of items 0 and 2 are
        // returned. If no selection was ever reported, all three are returned, and indices past a
        // shorter array count as unselected.
        for ((index, item) in debt!!.DebtList.withIndex()) {
            if (selected == null || selected.getOrNull(index) == true) {
                selectedItemsList.add(item.Ettn)
            }
        }
        return selectedItemsList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    //endregion
    companion object {
        /**
         * Public getters let Java callers build arguments and read results while the key constants
         * stay private.
         */
        @JvmStatic
        fun getCustomsDutyKey(): String {
            return TAG_CUSTOMS_DUTY_KEY
        }

        @JvmStatic
        fun getDebtKey(): String {
            return DEBT_KEY
        }

        @JvmStatic
        fun getSelectedEttnsKey(): String {
            return SELECTED_ETTNS_KEY
        }

        private val TAG_CUSTOMS_DUTY_KEY = "tagCustomsDuty"

        private val DEBT_KEY = "tagDebt"

        private val SELECTED_ETTNS_KEY = "KEY_SELECTED_ITEMS_ETTNS"
    }
}
