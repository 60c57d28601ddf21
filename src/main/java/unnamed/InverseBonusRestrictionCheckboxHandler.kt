/*
 * Sets a checkbox from a work-of-field selection, keeping it visible in both cases. A category
 * without a bonus restriction makes it checked and editable, and one with a restriction makes it
 * unchecked and locked.
 */
package unnamed

import unnamed.PosOffersFetcher as QuickPosFormFlow
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.quickpos.CategoryCodeListForSector
import java.io.Serializable

class InverseBonusRestrictionCheckboxHandler : FormComponentAdapter.ComponentScopeChangeHandler, Serializable {
    override fun onComponentStateChange(component: FormComponentAdapter<*>?, scope: String?, data: Any?) {
        if (scope == QuickPosFormFlow.workOfFieldTag) {
            val categoryCode = data as CategoryCodeListForSector
            // Other scopes are ignored, so the box keeps its state until the next work-of-field
            // event.
            if (!categoryCode.bonusRestriction) {
                (component as ComponentCheckbox).apply {
                    setEnabled(true)
                    setValue(true)
                    setHidden(false)
                }
            } else {
                (component as ComponentCheckbox).apply {
                    setEnabled(false)
                    setValue(false)
                    setHidden(false)
                }
            }
        }
    }
}
