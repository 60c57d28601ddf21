/*
 * Shows a text view only while the selected work-of-field category carries a bonus restriction,
 * and hides it otherwise.
 */
package unnamed

import unnamed.PosOffersFetcher as QuickPosFormFlow
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.quickpos.CategoryCodeListForSector

class BonusRestrictionTextViewHandler : FormComponentAdapter.ComponentScopeChangeHandler {
    override fun onComponentStateChange(component: FormComponentAdapter<*>?, scope: String?, data: Any?) {
        // Events from any other scope leave the view unchanged. The data is cast directly, so for
        // this scope it must be a CategoryCodeListForSector.
        if (scope == QuickPosFormFlow.workOfFieldTag) {
            val categoryCode = data as CategoryCodeListForSector
            if (!categoryCode.bonusRestriction) {
                (component as ComponentTextView).setHidden(true)
            } else {
                (component as ComponentTextView).setHidden(false)
            }
        }
    }
}
