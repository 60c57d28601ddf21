/*
 * Reacts to a change in the SSI payment type by reshaping the linked text field. It copies the
 * type's field name and length into the hint, the maximum length and the validator. It clears the
 * text if the validator rejects it, and then shows the field.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeField;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

public final class SsiTaxFieldStateHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter component, String tag, Object value) {
        // Only changes tagged as the payment-type selection are handled, and all other tags are
        // ignored.
        if (!tag.equals("SSI_TAG_PAYMENT_TYPE")) return;

        // The value must be the selected payment-type item, and the component must be a
        // ComponentEditText that uses a ValidatorStringLength, or the casts throw.
        SSITaxPaymentTypeListItemModel item = (SSITaxPaymentTypeListItemModel) value;
        SSITaxPaymentTypeField field = item.getTaxPaymentTypeField();

        ComponentEditText editText = (ComponentEditText) component;
        editText.setHint(field.getName());
        editText.setMaxLength(field.getLength());

        ValidatorStringLength validator = (ValidatorStringLength) component.getInputValidator();
        // The check runs before the bounds change, so it is judged against the previous limits.
        if (!validator.isValid(null)) {
            editText.setText("");
        }
        // Min and max are both set to the field length, so only that exact length passes. For
        // example, a length of 11 accepts 11 characters and nothing else.
        validator.setMax(field.getLength());
        validator.setMin(field.getLength());

        editText.setHidden(false);
    }
}
