/*
 * Reconfigures an installment text field whenever the bet company chosen elsewhere in the same
 * form changes. The field's hint, input type, maximum length and validator all come from the new
 * company's installment settings.
 */
package unnamed;

import android.text.InputType;

import com.dorvevel.ingmobil.activity.payment.bet.PaymentBetPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength;
import com.dorvevel.networking.model.common.BetCompanyModel;

public final class InstallmentFieldChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(final FormComponentAdapter adapter, final String scopeId, final Object value) {
        // Changes from any other scope are ignored. For the company scope, the adapter must be a
        // ComponentEditText and the value a BetCompanyModel, or the casts throw.
        if (scopeId.equals(PaymentBetPresenter.getCompanyTag())) {
            ComponentEditText componentEditText = (ComponentEditText) adapter;
            componentEditText.setHint(((BetCompanyModel) value).getInstallment().getLabel());
            componentEditText.setInputType(((BetCompanyModel) value).getInstallment().getIsNumeric() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            // A fixed-length field gets maxLength as its maximum length and as both bounds of its
            // length validator, and its value is cleared. Otherwise only a not-null check applies,
            // and any earlier maximum length and value stay as they were.
            if (((BetCompanyModel) value).getInstallment().getIsFixedLength()) {
                componentEditText.setMaxLength(((BetCompanyModel) value).getInstallment().getMaxLength());
                adapter.setValue("");
                adapter.setInputValidator(new ValidatorStringLength(((BetCompanyModel) value).getInstallment().getMaxLength(), ((BetCompanyModel) value).getInstallment().getMaxLength()));
            } else {
                adapter.setInputValidator(new ValidatorNotNull());
            }
        }
    }
}
