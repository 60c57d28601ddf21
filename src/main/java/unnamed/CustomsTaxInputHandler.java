/*
 * Reconfigures a stepped-form text input when the payment type component changes. It copies the
 * label, maximum length and minimum and maximum bounds from the chosen type's field definition
 * onto the edit text and its length validator, optionally clears the earlier entry, and then
 * reveals the field. Events carrying any other tag are ignored.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength;
import com.dorvevel.networking.model.vrg.CustomsTaxPaymentTypeListItemModel;

/**
 * Gümrük Vergisi için component Handler
 *
 * @see FormComponentAdapter.ComponentScopeChangeHandler
 */
public final class CustomsTaxInputHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    public CustomsTaxInputHandler() {
    }

    /**
     * Ödeme tipi değiştiğinde girilen değeri silmeyen handler
     */
    public CustomsTaxInputHandler(byte retain) {
        // Any byte value selects retention, and the argument itself is never read.
        this.retainLastInputOnUpdate = true;
    }

    /**
     * When false, every payment type change wipes what the user typed.
     */
    private boolean retainLastInputOnUpdate = false;

    @Override
    public final void onComponentStateChange(FormComponentAdapter component, String tag, Object value) {

        if (!tag.equals("TAG_PAYMENT_TYPE")) {
            return;
        }

        // The casts here assume the value is a payment type model, the component is a
        // ComponentEditText and its validator is a ValidatorStringLength; any other type throws
        // ClassCastException.
        CustomsTaxPaymentTypeListItemModel listItem = (CustomsTaxPaymentTypeListItemModel) value;

        ComponentEditText edittext = (ComponentEditText) component;
        edittext.setHint(listItem.getCustomsTaxPaymentTypeField().getLabel());
        edittext.setMaxLength(listItem.getCustomsTaxPaymentTypeField().getMaxLength());

        // Validator bounds are set from the same field as the edit text's max length, so the
        // typing limit and the validation range agree.
        ValidatorStringLength validator = (ValidatorStringLength) component.getInputValidator();
        validator.setMax(listItem.getCustomsTaxPaymentTypeField().getMaxLength());
        validator.setMin(listItem.getCustomsTaxPaymentTypeField().getMinLength());

        if (!retainLastInputOnUpdate) {
            edittext.setText("");
            retainLastInputOnUpdate = false;
        }

        // The field is revealed only after its hint and limits match the chosen type.
        edittext.setHidden(false);
    }
}
