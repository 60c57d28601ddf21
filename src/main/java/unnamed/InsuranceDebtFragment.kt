/*
 * Shows the debts from an insurance debt-list response as a selectable list within a stepped form,
 * and hands the chosen debt to the hosting activity when the user taps Finish. newInstance packs
 * the response, the Allianz flag and index 0 into the arguments. onCreate unpacks them and
 * preselects a debt, and onViewCreated builds the adapter and wires the two section buttons. Row
 * taps update the adapter's highlight and selectedItem, which onForwardClicked then submits. The
 * host must implement FormActionListener; onAttach enforces this, and onDetach drops the reference
 * so later button taps call nothing.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.payment.corporate.insurance.PersonalPensionPresenter
import com.dorvevel.ingmobil.common.ui.NonScrollableListView
import com.dorvevel.ingmobil.common.ui.SectionButtonsView
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.networking.model.request.insurance.AllianzDebtItem
import com.dorvevel.networking.model.request.insurance.CommonInsuranceResponse
import com.dorvevel.networking.model.request.insurance.GetAllianzInsuranceDebtListResponse

class InsuranceDebtFragment : BaseFragment(), PersonalPensionItemAdapter.OnItemClickListener, SectionButtonsView.OnSectionButtonsListener {

    /**
     * Both are set in onViewCreated; the click handlers use listView!!, so they expect the view to
     * exist.
     */
    private var adapter: PersonalPensionItemAdapter? = null
    private var listView: NonScrollableListView? = null
    private var formActionListener: FormFragment.FormActionListener? = null

    /**
     * Stays -1 unless the arguments contain keyInsuranceIndex; newInstance always stores 0 there.
     */
    private var insuranceIndex: Int = -1
    lateinit var response: CommonInsuranceResponse
    lateinit var responseAllianz: GetAllianzInsuranceDebtListResponse
    /**
     * Set either by the preselection in onCreate or by onDebtItemClick; onForwardClicked checks
     * isInitialized before reading it.
     */
    lateinit var selectedItem: AllianzDebtItem
    private var isAllianz: Boolean = false

    lateinit var sectionButtons: SectionButtonsView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time rather than at the first button tap, so formActionListener only
        // ever holds the host activity.
        if (context !is FormFragment.FormActionListener)
            throw RuntimeException("The activity that contains FormFragment must implement FormFragment.FormActionListener.")

        formActionListener = context
    }

    override fun onDetach() {
        super.onDetach()

        formActionListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Without keyInsuranceIndex none of these fields is set here, and onViewCreated still
            // reads the response itself.
            if (it.containsKey(keyInsuranceIndex)) {
                insuranceIndex = it.getInt(keyInsuranceIndex)
                // The response object is stored under the paramInsuranceIndex key, which is where
                // newInstance puts it.
                response = it.getSerializable(paramInsuranceIndex) as CommonInsuranceResponse
                isAllianz = it.getBoolean(paramIsAllianz)
                // The response must be a GetAllianzInsuranceDebtListResponse; any other subtype
                // makes this cast throw ClassCastException.
                responseAllianz = response as GetAllianzInsuranceDebtListResponse
                // Preselects the first debt, if there is one, so Finish submits item 0 if the user
                // never taps a row.
                responseAllianz.debtList.firstOrNull()?.let { selectedItem = it }
            }
        }

        val fragment = InsuranceDebtFragment()
        val args = arguments
        fragment.arguments = args
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the response again from the arguments, so the adapter gets it even when onCreate
        // skipped its block.
        response = arguments?.getSerializable(paramInsuranceIndex) as CommonInsuranceResponse
        // Passes this as the adapter's listener, whose callbacks are the two click methods below;
        // isAllianz comes from onCreate.
        adapter = PersonalPensionItemAdapter(activity!!.baseContext, response, isAllianz, this)
        listView = view.findViewById(R.id.list) as NonScrollableListView
        listView?.adapter = adapter

        sectionButtons = view.findViewById(R.id.buttons) as SectionButtonsView
        // onDebtItemClick reapplies this same state after each selection.
        sectionButtons.setState(SectionButtonsView.ButtonState.STATE_4)
        sectionButtons.setConfirmText(getString(R.string.finish))
        sectionButtons.setPreviousText(getString(R.string.back))
        sectionButtons.setOnSectionButtonsListener(this)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_insurance_debt
    }

    /**
     * Moves the highlight and records the debt, so Finish submits the last debt the user tapped.
     */
    override fun onDebtItemClick(position: Int, itemAllianz: AllianzDebtItem) {
        adapter?.selectPosition(position, listView!!)
        selectedItem = itemAllianz
        sectionButtons.setState(SectionButtonsView.ButtonState.STATE_4)
    }

    /**
     * Only moves the highlight; selectedItem is unchanged, so Finish still submits the earlier or
     * preselected debt.
     */
    override fun onItemClick(position: Int) {
        adapter?.selectPosition(position, listView!!)
    }

    override fun onForwardClicked() {
        // An empty debt list leaves nothing to submit.
        if (!this::selectedItem.isInitialized) return
        // The chosen debt travels under paramInsuranceItem, tagged with the presenter's
        // item-selection step.
        var bundle = Bundle()
        bundle.putSerializable(paramInsuranceItem, selectedItem)
        formActionListener?.onSubmit(PersonalPensionPresenter.getItemSelectionTag(), null, bundle)
    }

    override fun onPreviousClicked() {
        // Back cancels to the presenter's product-selection step without submitting anything.
        formActionListener?.onCancel(PersonalPensionPresenter.getProductSelectionTag())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * These keys are shared by newInstance, onCreate and onViewCreated; paramInsuranceItem
         * names the entry in the submit bundle.
         */
        val keyInsuranceIndex = "key_insurance_index"
        val paramInsuranceIndex = "param_insurance_index"
        val paramIsAllianz = "param_is_allianz"
        val paramInsuranceItem = "param_insurance_item"
        private val itemListKey = "ITEM_LIST"

        /** The debt step of the pension form, over the debt list response (as the presenter opens it). */
        fun newInstance(response: CommonInsuranceResponse, isAllianz: Boolean) = InsuranceDebtFragment().apply {
            arguments = Bundle().apply {
                putInt(keyInsuranceIndex, 0)
                putSerializable(paramInsuranceIndex, response)
                putBoolean(paramIsAllianz, isAllianz)
            }
        }
    }
}
