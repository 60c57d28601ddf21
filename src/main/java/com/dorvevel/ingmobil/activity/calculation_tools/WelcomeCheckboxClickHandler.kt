/*
 * Link-click handler for the welcome checkbox that does nothing, so clicking its link has no
 * effect.
 */
package com.dorvevel.ingmobil.activity.calculation_tools

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox

object WelcomeCheckboxClickHandler : ComponentCheckbox.ClickHandler {

    override fun onClick(componentCheckbox: ComponentCheckbox?) {
    }
}
