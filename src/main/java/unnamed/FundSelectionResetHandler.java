/*
 * Keeps a product-selection component consistent with the fund chosen elsewhere in the stepped
 * form. When the fund changes, it narrows the selectable accounts to the fund's customer number
 * and clears the current choice if that choice belongs to another account.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class FundSelectionResetHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        // Only changes under the tag_fund key matter. The adapter must be a
        // ComponentProductSelection and the value a FundSelectionModel, or the casts throw.
        if (key.equals("tag_fund")) {
            ComponentProductSelection componentProductSelection = (ComponentProductSelection) formComponentAdapter;
            ComponentFundSelection.FundSelectionModel fundSelectionModel = (ComponentFundSelection.FundSelectionModel) value;
            // A fund item without a customer number changes nothing, so the previous filter and
            // selection stay.
            if (fundSelectionModel.getFundPurchaseListItem().getCustomerNo() != null) {
                componentProductSelection.setCustomerNoFilter(fundSelectionModel.getFundPurchaseListItem().getCustomerNo());
                // Resets when nothing is selected, when the selection has no account, or when the
                // account number as text differs. For example, customer number "1001" keeps
                // account 1001 and clears account 2002.
                if (componentProductSelection.getValue() == null || componentProductSelection.getValue().getAccount() == null || !String.valueOf(componentProductSelection.getValue().getAccount().getAccount().getNumber()).equals(fundSelectionModel.getFundPurchaseListItem().getCustomerNo())) {
                    componentProductSelection.reset();
                }
            }
        }
    }
}
