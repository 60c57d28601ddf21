/*
 * Accepts input only when it is a non-null string of exactly the expected length. For example,
 * with length 10, "1234567890" passes, while "123" and null fail.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator;

/**
 * Metnin uzunluğunun verilen uzunlukla aynı olmasını kontrol eder
 *
 * @see InputValidator
 */
public final class ExactLengthValidator implements InputValidator {

    private int expectedLength;

    public ExactLengthValidator(int length) {
        this.expectedLength = length;
    }

    @Override
    public final boolean isValid(Object o) {
        String value = (String) o;
        return value != null && value.length() == expectedLength;
    }
}
