/*
 * Narrows the company dropdown to the companies of the chosen bill category, filtering a full
 * company list already held in the shared component scope.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.mbr.BillCategoryModel
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel

class BillCategoryChangeHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, tag: String, valueSettied: Any?) {
        // Without the full list in scope the change is ignored.
        if (adapter.componentScope.contains("billAllCompanies")) {
            val allCompanies = adapter.componentScope.getValue("billAllCompanies") as List<BillCompanyListItemModel>
            when (tag) {
                "billCategory" -> {
                    adapter as ComponentDropSide<Any>
                    adapter.reset()
                    val filteredCompanies = allCompanies.filter {
                        // A null category matches nothing, so the options become empty; for
                        // example, category id 3 keeps only companies whose categoryId is 3.
                        valueSettied != null && (valueSettied as BillCategoryModel).id == it.categoryId
                    }
                    adapter.setOptions(filteredCompanies)
                }
            }
        }
    }
}
