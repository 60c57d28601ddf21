/*
 * Propagates fund form changes. A new fund purchase type under "FUNDDROP" goes to the fund
 * selection, which is then reset, or to the detail link's click handler. A fund picked under
 * "PARAM_FUND_DETAIL_LIST" is set on the selection unless its price is zero.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.fon.FundPurchaseType;

public final class FundDropdownChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        if (key.equals("FUNDDROP")) {
            // Under this key value must be a FundPurchaseType. A text view component must have a
            // FundDetailLinkClickHandler as its click listener, and the next link click sends the
            // type written into it.
            if (formComponentAdapter instanceof ComponentFundSelection) {
                ComponentFundSelection componentFundSelection = (ComponentFundSelection) formComponentAdapter;
                componentFundSelection.setFundType(((FundPurchaseType) value).getFundPurchaseTypeEnum());
                componentFundSelection.reset();
            } else if (formComponentAdapter instanceof ComponentTextView) {
                ((FundDetailLinkClickHandler) ((ComponentTextView) formComponentAdapter).getClickListener()).fundType = ((FundPurchaseType) value).getFundPurchaseTypeEnum();
            }
        } else if (key.equals("PARAM_FUND_DETAIL_LIST") && (formComponentAdapter instanceof ComponentFundSelection)) {
            ComponentFundSelection componentFundSelection2 = (ComponentFundSelection) formComponentAdapter;
            FundPurchaseListItem fundPurchaseListItem = (FundPurchaseListItem) value;
            // A zero-priced fund shows the generic error and leaves the current selection
            // untouched.
            if (fundPurchaseListItem.getFundModel().getPrice().isZero()) {
                FundFlowHelper.showGenericError(componentFundSelection2.getActivity());
            } else {
                componentFundSelection2.setFund(fundPurchaseListItem);
            }
        }
    }
}
