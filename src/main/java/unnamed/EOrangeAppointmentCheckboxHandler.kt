package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentController
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

/**
 * Component scope change handler class for "group" (controller) component, implemented for the
 * EOrange appointment checkboxes.
 */
class EOrangeAppointmentCheckboxHandler : FormComponentAdapter.ComponentScopeChangeHandler {
    /**
     * Index 0 holds the branch checkbox and index 1 the workplace checkbox. The group value is
     * derived from both.
     */
    private val componentStates = arrayListOf(false, false)
    override fun onComponentStateChange(
        adapter: FormComponentAdapter<*>,
        componentNameTag: String?,
        value: Any?
    ) {
        // On the group adapter, the child's new state is stored. A null or non-Boolean value makes
        // the cast throw.
        if (adapter is ComponentController) {
            when (componentNameTag) {
                "e_orange_appointment_branch_checkbox"     -> {
                    componentStates[0] = value as Boolean
                    updateGroupValue(adapter)
                }
                "e_orange_appointment_workplace_checkbox" -> {
                    componentStates[1] = value as Boolean
                    updateGroupValue(adapter)
                }
                else                                       -> {
                }
            }
        }
        if (adapter is ComponentCheckbox) {
            when (componentNameTag) {
                "e_orange_appointment_branch_checkbox"     -> {
                    // Checking one box clears the other, so at most one stays checked. Unchecking
                    // a box clears nothing.
                    if (adapter.getTag() == "e_orange_appointment_workplace_checkbox") {
                        if (value as Boolean) {
                            adapter.setValue(false)
                        }
                    }
                }
                "e_orange_appointment_workplace_checkbox" -> {
                    if (adapter.getTag() == "e_orange_appointment_branch_checkbox") {
                        if (value as Boolean) {
                            adapter.setValue(false)
                        }
                    }
                }
                else                                       -> {
                }
            }
        }
    }

    /**
     * Updates the value of the component group basing on the states of it's children. If any child
     * has it's value set to "true" then group will also be set to "true", otherwise its value is
     * set to null.
     *
     * @param groupComponent Group (controller) component adapter instance
     */
    private fun updateGroupValue(groupComponent: FormComponentAdapter<*>) {
        // The group gets null rather than false when neither box is checked.
        if (componentStates.contains(true)) {
            (groupComponent as FormComponentAdapter<Any>).setValue(true)
        } else {
            groupComponent.setValue(null)
        }
    }
}
