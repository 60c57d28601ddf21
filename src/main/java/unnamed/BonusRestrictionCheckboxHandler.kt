/*
 * Drives a checkbox from two scope events: a work-of-field selection and an installment toggle.
 * Each branch leaves the box checked. The events only decide whether the user may uncheck it, and
 * the work-of-field event also makes it visible.
 */
package unnamed

import unnamed.PosOffersFetcher as QuickPosFormFlow
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.quickpos.CategoryCodeListForSector
import java.io.Serializable

class BonusRestrictionCheckboxHandler : FormComponentAdapter.ComponentScopeChangeHandler, Serializable {
    override fun onComponentStateChange(component: FormComponentAdapter<*>?, scope: String?, data: Any?) {
        if (scope == QuickPosFormFlow.workOfFieldTag) {
            val categoryCode = data as CategoryCodeListForSector
            // A category without a bonus restriction locks the box checked, while one with a
            // restriction leaves it editable.
            if (!categoryCode.bonusRestriction) {
                (component as ComponentCheckbox).apply {
                    setEnabled(false)
                    setValue(true)
                    setHidden(false)
                }
            } else {
                (component as ComponentCheckbox).apply {
                    setEnabled(true)
                    setValue(true)
                    setHidden(false)
                }
            }
        } else if (scope == QuickPosFormFlow.installmentTag) {
            val newInstallment = data as Boolean
            // A true installment flag locks the box and false unlocks it. Visibility is not
            // touched here, so it keeps whatever the work-of-field event last set.
            if (newInstallment) {
                (component as ComponentCheckbox).apply{
                    setEnabled(false)
                    setValue(true)
                }
            } else{
                (component as ComponentCheckbox).apply {
                    setEnabled(true)
                    setValue(true)
                }
            }
        }
    }
}
