/*
 * Validates Double form input as a positive number.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

public class ValidatorDoubleCheck implements InputValidator<Double>{
	
	@Override
	public boolean isValid(Double value) {
		// Checking null first keeps the comparison from unboxing null and throwing.
		if (value != null && value > 0)
			return true;
		else
			return false;
	}

}
