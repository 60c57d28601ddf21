/*
 * Accepts Double form input only when it holds a positive value.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

public class ValidatorNumberCheck implements InputValidator<Double>{
	
	@Override
	public boolean isValid(Double value) {
		// Null, zero and negative values all fail.
		if (value != null && value > 0)
			return true;
		else
			return false;
	}

}
