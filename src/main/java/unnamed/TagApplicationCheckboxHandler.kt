/*
 * Keeps two tag application checkboxes mutually exclusive and mirrors them onto their group
 * controller. The same handler is called for both the controller and the checkbox adapters. A
 * controller call records the changed checkbox in componentStates (0 for branch, 1 for
 * appointment) and sets the group to true while either is checked, or null when neither is. A
 * checkbox call clears the other box when one becomes checked.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentController
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

class TagApplicationCheckboxHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    private val componentStates = arrayListOf(false, false)

    override fun onComponentStateChange(
        adapter: FormComponentAdapter<*>,
        componentNameTag: String?,
        value: Any?
    ) {
        if (adapter is ComponentController) {
            when (componentNameTag) {
                "tagApplicationByAppointment" -> {
                    componentStates[1] = value as Boolean
                    updateGroupValue(adapter)
                }
                "tagApplicationByBranch"      -> {
                    componentStates[0] = value as Boolean
                    updateGroupValue(adapter)
                }
                else                          -> {}
            }
        }
        if (adapter is ComponentCheckbox) {
            when (componentNameTag) {
                "tagApplicationByAppointment" -> {
                    // Example: checking appointment sets the branch checkbox to false; unchecking
                    // appointment leaves branch as it is.
                    if (adapter.tag == "tagApplicationByBranch") if (value as Boolean) adapter.setValue(
                        false
                    )
                }
                "tagApplicationByBranch"      -> {
                    if (adapter.tag == "tagApplicationByAppointment") {
                        if (value as Boolean) adapter.setValue(false)
                    }
                }
                else                          -> {}
            }
        }
    }

    private fun updateGroupValue(groupComponent: FormComponentAdapter<*>) {
        // States [false, true] set the group to true; [false, false] set it to null.
        if (componentStates.contains(true)) {
            (groupComponent as FormComponentAdapter<Any>).setValue(true)
        } else {
            groupComponent.setValue(null)
        }
    }

}
