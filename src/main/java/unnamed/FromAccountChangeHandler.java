/*
 * Reacts to changes of the from-account selection by showing or hiding tab 2 of the transfer type
 * selector. A foreign account hides that tab and, if it was selected, moves the selection back to
 * tab 0.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class FromAccountChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        // Only the from-account key is handled. The adapter must be a ComponentTripleSelectButton
        // and the value a ProductSelectionModel, or the casts throw ClassCastException.
        if (key.equals("tag_from_account")) {
            ComponentTripleSelectButton componentTripleSelectButton = (ComponentTripleSelectButton) formComponentAdapter;
            ComponentProductSelection.ProductSelectionModel productSelectionModel = (ComponentProductSelection.ProductSelectionModel) value;
            // the card tab is not available for foreign currency accounts
            componentTripleSelectButton.setTabVisibility(2, !productSelectionModel.getAccount().isForeign());
            // For example, a foreign account with tab 2 selected ends with tab 2 hidden and the
            // value set to 0.
            if (productSelectionModel.getAccount().isForeign() && componentTripleSelectButton.getValue().intValue() == 2) {
                componentTripleSelectButton.setValue(Integer.valueOf(0));
            }
        }
    }
}
