/*
 * Shows the component only when a card is chosen under accountOrCard, the tax class is VEHICLE_TAX
 * and this drop-down already has options. If either scope key is missing, it hides.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentScope;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

/**
 * Kartla ödenen MTV için component'i gösterir, diğer durumlarda gizler
 *
 * @see FormComponentAdapter.ComponentScopeChangeHandler
 */
public final class VehicleTaxVisibilityHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public final void onComponentStateChange(FormComponentAdapter component, String tag, Object value) {
        // Reads the state of other components from the shared scope.
        ComponentScope scope = component.getComponentScope();
        if (!scope.contains("accountOrCard") || !scope.contains("mTaxClass")) {
            component.setHidden(true);
            return;
        }
        ComponentProductSelection.ProductSelectionModel card = (ComponentProductSelection.ProductSelectionModel) scope.getValue("accountOrCard");
        TaxCategory taxCategory = (TaxCategory) scope.getValue("mTaxClass");
        // A selection with no card, any other tax class, or an empty option list hides the
        // component, which must be a ComponentDropSide.
        if (card.getCard() == null || taxCategory != TaxCategory.VEHICLE_TAX
                || ((ComponentDropSide) component).getOptions().isEmpty()) {
            component.setHidden(true);
            return;
        }
        component.setHidden(false);
    }
}
