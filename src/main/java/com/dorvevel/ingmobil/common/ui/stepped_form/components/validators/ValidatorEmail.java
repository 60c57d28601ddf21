/*
 * Validates an email string and can optionally let an exact empty string through.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AmountFormatter2;
import kotlin.jvm.internal.Intrinsics;

public final class ValidatorEmail implements InputValidator<String> {

    private final boolean allowEmpty;

    public ValidatorEmail(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    /**
     * The no-argument form gives no exemption for empty input.
     */
    public ValidatorEmail() {
        this(false);
    }

    @Override
    public final boolean isValid(String value) {
        if (allowEmpty) {
            // Only "" is exempt here. Null is not equal to "", so it still goes to isValidEmail,
            // and a string of spaces is not treated as empty.
            return Intrinsics.areEqual((Object) value, (Object) "") || AmountFormatter2.isValidEmail(value);
        }
        return AmountFormatter2.isValidEmail(value);
    }
}
