/*
 * Shows the component only for a vehicle tax query by license plate. Any other combination, or a
 * missing tax class or query type, hides it. For example, VEHICLE_TAX with VOUCHER_NO is hidden.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentScope;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentVisibilityChangeHandler;

/**
 * MTV plaka sorgusu dışında component'i gizler
 *
 * @see ComponentVisibilityChangeHandler
 */
public final class TaxLicensePlateVisibilityHandler extends ComponentVisibilityChangeHandler {

    @Override
    public final boolean shouldHide(ComponentScope scope, String tag, Object value) {
        if (scope.contains("mTaxClass") && scope.contains("mQueryType")) {
            TaxCategory taxCategory = (TaxCategory) scope.getValue("mTaxClass");
            SearchCriterion taxType = (SearchCriterion) scope.getValue("mQueryType");
            // Hidden unless both conditions hold together.
            return taxCategory != TaxCategory.VEHICLE_TAX || taxType != SearchCriterion.LICENSE_PLATE;
        } else {
            return true;
        }
    }
}
