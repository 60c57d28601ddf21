/*
 * Accepts input only when it is a non-null string of exactly 11 characters, so a 10-character
 * string fails. The content is not checked.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator;

public final class IdentityNumberValidator implements InputValidator {
    private int maxLength = 11;

    @Override
    public boolean isValid(Object o) {
        String input = (String) o;
        return (input != null && input.length() == maxLength) ;
    }
}
