/*
 * Shows a hybrid-flow screen where the user reviews the products chosen for them and picks from
 * recommended ones before continuing. onAttach, which Android calls before onViewCreated, fills
 * the title, messages, both product lists and the endless-loan flag from the product-list response
 * in the arguments. onViewCreated merges a "TL" recommendation into a "KR" selection, binds each
 * list to its own adapter and wires the clicks. A tap on a recommended row flips both the Product
 * and the adapter's check mark. Continue hands both lists onward only when at least one product is
 * selected, and otherwise shows a warning dialog.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject
import com.dorvevel.ingmobil.activity.hybrid.adapters.HybridProductSelectionItemAdapter
import com.dorvevel.ingmobil.activity.hybrid.annotaions.FlowName
import com.dorvevel.ingmobil.common.ui.NonScrollableListView
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetProductListInteractor
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition
import com.dorvevel.networking.model.common.hybrid.Product
import com.dorvevel.networking.model.response.hybrid.HibritGetProductListResponse
import com.dorvevel.networking.model.response.hybrid.HibritResponse

@FlowName(FlowActivityPosition.ProductSelectionPage)
class HybridProductSelectionFragment : BaseHybridFragment() {
    companion object {
        /**
         * Keys under which both product lists are put into the Bundle passed to onContinue.
         */
        const val KEY_SELECTED_LIST = "SELECTED_LIST"
        const val KEY_RECOMMENDED_LIST = "RECOMMENDED_LIST"
    }

    private var title: String? = null
    private var messageList: List<String>? = null
    /**
     * Set in onAttach; the recommended list below also loses the merged "TL" entry, and row taps
     * flip isSelected on its products.
     */
    private var selectedList: ArrayList<Product>? = null
    private var recommendedList: ArrayList<Product>? = null
    /**
     * Kept as a field so the row click listener can toggle the check mark on the same adapter.
     */
    private var hybridRecommendedProductSelectionItemAdapter: HybridProductSelectionItemAdapter? = null
    private var endlessLoan: Boolean = false

    /**
     * Returns the index of the first product whose code equals the given code, or -1 for a null or
     * empty list or no match; for codes [A, KR] and "KR" it returns 1.
     */
    private fun indexOfCode(list: List<Product>?, code: String?): Int = if (list.isNullOrEmpty()) {
        -1
    } else {
        list.indices.find { list[it].code == code } ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing view makes the !! below throw.
        val titleTextView: TextView? = requireView().findViewById(R.id.tvHybridProductTitle)
        if (!title.isNullOrEmpty()) {
            titleTextView!!.visibility = View.VISIBLE
            titleTextView.text = title
        } else titleTextView!!.visibility = View.GONE
        val messageTextView: TextView? = requireView().findViewById(R.id.tvHybridProductMessage)
        // Lines are appended to the view's current text with a newline between them and none after
        // the last, so ["a", "b"] adds "a\nb".
        if (messageList != null && messageTextView != null && !messageList.isNullOrEmpty()) {
            messageList?.forEachIndexed { index, element ->
                messageTextView.append(element)
                if (index < messageList!!.size - 1) {
                    messageTextView.append("\n")
                }
            }
        }

        // The merge needs both products present: the "KR" product's description becomes its own
        // text, a newline, then the "TL" text, and the "TL" product is dropped from the
        // recommendations.
        val selectedKRIndex = indexOfCode(selectedList, "KR")
        val recommendedTLIndex = indexOfCode(recommendedList, "TL")
        /* Merge the recommended TL product into the selected KR product */
        if (selectedKRIndex != -1 && recommendedTLIndex != -1) {
            // The lists are copies made in onAttach, but the Product objects are still shared with
            // the response, so this description change is made on the response's own object.
            selectedList!![selectedKRIndex].description = selectedList!![selectedKRIndex].description + "\n" +
                    recommendedList!![recommendedTLIndex].description
            recommendedList!!.removeAt(recommendedTLIndex)
        }
        /* Check recommendations */
        if (activity != null &&
            requireView().findViewById<NonScrollableListView>(R.id.lvRecommendedProducts) != null &&
            recommendedList != null
        ) {
            // An empty recommendation list, for example one whose only entry was the merged "TL"
            // product, hides the recommended section title.
            if (recommendedList!!.size > 0) {
                hybridRecommendedProductSelectionItemAdapter = HybridProductSelectionItemAdapter(
                    activity,
                    toRecommendedItems(recommendedList!!)
                )
                requireView().findViewById<NonScrollableListView>(R.id.lvRecommendedProducts)!!.adapter =
                    hybridRecommendedProductSelectionItemAdapter
            } else {
                view.findViewById<View>(R.id.llRecommendedTitleFlipper).visibility = View.GONE
            }
        } else {
            view.findViewById<View>(R.id.llRecommendedTitleFlipper).visibility = View.GONE
        }

        // The selected list is only displayed; it has no click listener, so its isSelected values
        // stay as the response gave them.
        if (activity != null &&
            requireView().findViewById<NonScrollableListView>(R.id.lvSelectedProducts) != null &&
            selectedList != null
        ) {
            if (selectedList!!.size > 0) {
                val selectedAdapter =
                    HybridProductSelectionItemAdapter(activity, toSelectedItems(selectedList!!))
                requireView().findViewById<NonScrollableListView>(R.id.lvSelectedProducts)!!.adapter =
                    selectedAdapter
            } else {
                view.findViewById<View>(R.id.llSelectedProductsTitleFlipper).visibility = View.GONE
            }
        } else {
            view.findViewById<View>(R.id.llSelectedProductsTitleFlipper).visibility = View.GONE
        }
        // The click position indexes recommendedList directly, which holds because the adapter's
        // items were built in the same order from this same list.
        requireView().findViewById<NonScrollableListView>(R.id.lvRecommendedProducts)!!
            .setOnItemClickListener { parent, _, position, _ ->
                parent?.getItemAtPosition(position)?.let {
                    // Change item selection state;
                    recommendedList!![position].isSelected = !recommendedList!![position].isSelected
                    // Toggle selection mark on UI
                    hybridRecommendedProductSelectionItemAdapter!!.setSelectedItemIsChecked(position)
                }
            }
        requireView().findViewById<Button>(R.id.btnContinue)!!.setOnClickListener {
            // A null list gives null here, which the check below treats like no selection.
            val selected = selectedList?.any { it.isSelected }
            val recommended = recommendedList?.any { it.isSelected }
            if (selected == true || recommended == true) {
                val data = Bundle().apply {
                    putSerializable(KEY_SELECTED_LIST, selectedList)
                    putSerializable(KEY_RECOMMENDED_LIST, recommendedList)
                }
                // Tracking runs after onContinue has been called with the lists.
                onHybridActionListener.onContinue(data)
                trackRecommendedList(recommendedList!!)
            } else createAlertDialog(
                getString(R.string.warning),
                getString(R.string.atleastValidation),
                getString(R.string.validationOk),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                false
            ).show()

        }
        // Screen tracking runs on every view creation and carries the endless-loan flag.
        trackHybridAdobeState("urun_detaylari", endlessLoan)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every product-list response in the array is read in turn, so when there are several the
        // last one's values remain.
        if (arguments != null && arguments!!.getSerializable(HybridActivity.RESPONSE_ARRAY) != null) {
            @Suppress("UNCHECKED_CAST")
            val arrayList = arguments!!.getSerializable(HybridActivity.RESPONSE_ARRAY) as ArrayList<HibritResponse<*>>
            arrayList.forEach { hibritResponse ->
                if (hibritResponse.response is HibritGetProductListResponse) {
                    // ArrayList copies give mutable lists, so the "TL" removal in onViewCreated
                    // never changes the response's own lists.
                    selectedList = ArrayList((hibritResponse.response as HibritGetProductListResponse).selectedList)
                    recommendedList = ArrayList((hibritResponse.response as HibritGetProductListResponse).recommendedList)
                    title = (hibritResponse.response as HibritGetProductListResponse).title
                    messageList = ArrayList((hibritResponse.response as HibritGetProductListResponse).messageList)
                    endlessLoan = (hibritResponse.response as HibritGetProductListResponse).isEndlessLoan
                }
            }
        }
    }

    /**
     * Names one interactor class and its getProductList method, the call whose response supplies
     * this screen's data.
     */
    override fun getNeededFields(): MutableList<InvokerObject> = ArrayList<InvokerObject>().apply {
        add(InvokerObject().apply {
            clazz = HybridGetProductListInteractor::class.java
            method = "getProductList"
        })
    }

    /**
     * Builds one adapter item per product, in list order, from its name, description and current
     * selection state.
     */
    private fun toRecommendedItems(list: List<Product>): ArrayList<HybridProductSelectionItemAdapter.ProductSelectionItem> =
        ArrayList<HybridProductSelectionItemAdapter.ProductSelectionItem>().apply {
            list.forEach {
                add(HybridProductSelectionItemAdapter.ProductSelectionItem(it.name, it.description, it.isSelected))
            }
        }

    /**
     * Builds the items in the same way as toRecommendedItems.
     */
    private fun toSelectedItems(list: List<Product>): ArrayList<HybridProductSelectionItemAdapter.ProductSelectionItem> =

        ArrayList<HybridProductSelectionItemAdapter.ProductSelectionItem>().apply {
            list.forEach {
                add(HybridProductSelectionItemAdapter.ProductSelectionItem(it.name, it.description, it.isSelected))
            }
        }

    /**
     * Sends nothing when the list is empty; otherwise it reports the selected names, so selected A
     * and C give "A,C", and no selection gives an empty string.
     */
    private fun trackRecommendedList(recommendedList: ArrayList<Product>) {
        if (recommendedList.size > 0) {
            val map = HashMap<String, Any>()
            val stringBuilder = StringBuilder()
            for (index in recommendedList.indices)
                if (recommendedList[index].isSelected) {
                    // A comma goes between selected names, with none after the last selected one.
                    if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                    stringBuilder.append(recommendedList[index].name)
                }
            map["onerilen_urun"] = stringBuilder.toString()
            trackAdobeState("urun_detaylari", map)
        }
    }

    /**
     * The layout must contain every view id looked up in onViewCreated, because most of those
     * lookups are forced with !!.
     */
    override fun getContentView(): Int = R.layout.fragment_hybrid_product_selection_with_animation

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
