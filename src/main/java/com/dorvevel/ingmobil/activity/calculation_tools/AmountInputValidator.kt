/*
 * Accepts every amount value, null included, so this check never rejects input.
 */
package com.dorvevel.ingmobil.activity.calculation_tools

import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator

object AmountInputValidator : InputValidator<Any> {
    override fun isValid(value: Any?): Boolean {
        return true
    }
}
