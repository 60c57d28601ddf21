/*
 * When the "ACCOUNT" component changes to a product selection, sets this amount component's
 * currency to the selected account's currency; other keys and value types are ignored.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Currency;

public final class AccountCurrencyChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        // The cast runs before the key check, so every adapter given to this handler must be a
        // ComponentAmountView.
        ComponentAmountView componentAmountView = (ComponentAmountView) formComponentAdapter;
        if (key.equals("ACCOUNT") && (value instanceof ComponentProductSelection.ProductSelectionModel)) {
            componentAmountView.setCurrency(new Currency(((ComponentProductSelection.ProductSelectionModel) value).getAccount().getAccountCurrency()));
        }
    }
}
