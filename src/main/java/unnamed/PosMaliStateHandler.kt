/*
 * Keeps one device group's maliId text field, maliId dropside and warning text in step with that
 * group's model and maliId dropsides. The same class is attached to all three components. It
 * branches on the receiving component's tag and on the changed scope, both matched against its
 * index. Model types accepted by isSpecialPosType, together with a maliId list, route input
 * through the dropside rather than the text field.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.quickpos.OKCPosMaliID
import com.dorvevel.networking.model.request.quickpos.PosType
import java.io.Serializable

class PosMaliStateHandler(private val index: Int,
                          private val hasMaliIdList: Boolean) : FormComponentAdapter.ComponentScopeChangeHandler,
        Serializable {

    /**
     * Set after construction only for the warning component. Its placeholder receives the selected
     * model's maliId format.
     */
    var warningFormat: String = ""

    override fun onComponentStateChange(component: FormComponentAdapter<*>?, scope: String?, data: Any?) {
        // Without a component there is nothing to update.
        if (component == null) return
        val tag = component.tag
        if (tag == "compMaliET$index") {
            if (scope == "compPosDropside$index") {
                val posType = data as PosType
                // For special types with a list, the field is set to null and hidden so
                // submitSelection skips it. Otherwise it is reset to an empty string and shown.
                if (isSpecialPosType(posType.posType) && hasMaliIdList) {
                    component.setValue(null)
                    component.setHidden(true)
                } else {
                    (component as FormComponentAdapter<Any>).setValue("")
                    component.setHidden(false)
                }
            } else if (scope == "compMaliIdDropside$index") {
                if (data == null)
                    return
                val maliID = data as OKCPosMaliID
                if (maliID.isDifferentId) {
                    (component as FormComponentAdapter<Any>).setValue("")
                    component.setHidden(false)
                } else {
                    component.setValue(null)
                    component.setHidden(true)
                }
            }
            return
        } else if (tag == "compMaliIdDropside$index") {
            if (scope != "compPosDropside$index") return
            val posType = data as PosType
            // Special models clear and reveal the dropside, while other models clear it and fall
            // through to the final hide.
            if (isSpecialPosType(posType.posType)) {
                component.setValue(null)
                component.setHidden(false)
                return
            } else {
                component.setValue(null)
            } // fall down
        } else if (tag == "compWarningMali$index") {
            if (scope == "compPosDropside$index") {
                (component as ComponentTextView).setText(String.format(warningFormat,
                        (data as PosType).maliIdFormat))
                // The warning text is refreshed on every model change, even when the warning ends
                // up hidden.
                if (isSpecialPosType(data.posType) && hasMaliIdList) {
                    component.setHidden(true)
                } else {
                    component.setHidden(false)
                }
            }
            if (scope != "compMaliIdDropside$index") return
            // A maliId choice flagged as different shows the warning. Any other choice, including
            // null, falls through to the hide below.
            if (data != null && (data as OKCPosMaliID).isDifferentId) {
                component.setHidden(false)
                return
            } // fall down
        } else {
            return
        }
        // Reached only by the dropside and warning branches that fall through.
        component.setHidden(true)
    }

    private fun isSpecialPosType(posType: Int): Boolean {
        return listOf(17, 18).contains(posType)
    }
}
