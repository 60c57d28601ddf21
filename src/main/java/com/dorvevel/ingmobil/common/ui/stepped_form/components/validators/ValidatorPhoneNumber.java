/*
 * Passes when both parts exist and together span exactly ten characters, such as a 3-character
 * code plus a 7-character number.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import com.dorvevel.networking.model.common.PhoneNumber;

public class ValidatorPhoneNumber implements InputValidator<PhoneNumber> {

    @Override
    public boolean isValid(PhoneNumber value) {
        return value != null && value.getAreaCode() != null
                && value.getNumber() != null
                && (value.getAreaCode() + value.getNumber()).length() == 10;
    }
}
