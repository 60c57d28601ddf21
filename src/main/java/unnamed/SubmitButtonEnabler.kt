/*
 * Enables or disables the button it is attached to from three shared form values: tcknVkn,
 * phoneNumber and tagKVKCheckbox. Each change to one of them is copied into the component scope,
 * then all three are read back and checked together.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

class SubmitButtonEnabler : FormComponentAdapter.ComponentScopeChangeHandler {
    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, tagOfChanged: String, newValue: Any?) {

        // Writing the changed value first lets the reads below see the new value, not the one
        // stored before.
        if ("phoneNumber" == tagOfChanged) {
            adapter.componentScope.updateSilent("phoneNumber", newValue)
        }

        if ("tcknVkn" == tagOfChanged) {
            adapter.componentScope.updateSilent("tcknVkn", newValue)
        }

        if ("tagKVKCheckbox" == tagOfChanged) {
            adapter.componentScope.updateSilent("tagKVKCheckbox", newValue)
        }

        val tcknVkn = adapter.componentScope.getValue("tcknVkn") as String?
        val phoneNumber = adapter.componentScope.getValue("phoneNumber") as String?
        val acceptKVK = adapter.componentScope.getValue("tagKVKCheckbox") as Boolean

        // Changes of other tags, or a missing phone or tcknVkn value, leave the button as it is.
        if (("tcknVkn" == tagOfChanged || "phoneNumber" == tagOfChanged || "tagKVKCheckbox" == tagOfChanged) && tcknVkn != null && phoneNumber != null) {
            // Parentheses and whitespace are stripped before counting; for example, (532) 123 45
            // 67 becomes 5321234567, which is 10 characters.
            val phoneNumber0 = phoneNumber.replace("(", "")
            val phoneNumber1 = phoneNumber0.replace(")", "")

            val phoneNumber = phoneNumber1.trim { it <= ' ' }.replace("\\s".toRegex(), "")

            // enabled only for a 10 or 11 digit id, a 10 digit phone number and the accepted checkbox
            val amITrue = (tcknVkn.length == 11 || tcknVkn.length == 10) && (phoneNumber.length == 10) && acceptKVK

            // The cast requires this handler to be attached to a ComponentButton.
            val button = adapter as ComponentButton

            button.setEnabled(amITrue)
        }

    }
}
