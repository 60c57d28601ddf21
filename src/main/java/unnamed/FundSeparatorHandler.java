/*
 * Shows or hides a spacer in the stepped form according to the transaction kind of the newly
 * chosen fund. The spacer is visible only for All, hidden for FromAmount and FromCount, and left
 * as it was otherwise.
 */
package unnamed;

import android.view.View;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class FundSeparatorHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        if (key.equals("tag_fund")) {
            ComponentSpaceSeparator componentSpaceSeparator = (ComponentSpaceSeparator) formComponentAdapter;
            ComponentFundSelection.FundSelectionModel fundSelectionModel = (ComponentFundSelection.FundSelectionModel) value;
            // A model without a fund purchase item leaves the spacer untouched.
            if (fundSelectionModel.getFundPurchaseListItem() != null) {
                switch (fundSelectionModel.getFundPurchaseListItem().getFundTransactionKind()) {
                    // Undefined, like any unlisted kind, changes nothing, so the spacer keeps
                    // whatever visibility the previous fund selection gave it.
                    case Undefined:
                        return;
                    case FromAmount:
                        componentSpaceSeparator.setVisibility(View.GONE);
                        return;
                    case FromCount:
                        componentSpaceSeparator.setVisibility(View.GONE);
                        return;
                    case All:
                        componentSpaceSeparator.setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
