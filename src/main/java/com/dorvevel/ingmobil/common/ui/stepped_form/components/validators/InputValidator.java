/*
 * Yes/no check on one form input value; implementations are Serializable.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import java.io.Serializable;

public interface InputValidator<T> extends Serializable {

    boolean isValid(T value);
}
