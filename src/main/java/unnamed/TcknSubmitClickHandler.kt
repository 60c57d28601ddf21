/*
 * Submits the button's FormFragment only when the button is enabled and the scope's tcknVkn text
 * is non-empty.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentButton

class TcknSubmitClickHandler : ComponentButton.ButtonClickLister {
    private lateinit var button: ComponentButton
    private lateinit var tcknVkn: String
    override fun onClick(componentButton: ComponentButton) {
        button = componentButton
        // A null tcknVkn fails this cast before the check.
        tcknVkn = button.componentScope.getValue("tcknVkn") as String
        if (button.isEnabled() && tcknVkn.isNotEmpty()) {
            (button.fragment as FormFragment).handleSubmit()
        }
    }

}
