/*
 * Updates components that depend on the selected fund whenever the "tag_fund" component reports a
 * FundSelectionModel, and picks what to update by the receiving component's tag. The amount
 * component gets a view type, unit price, currency and a reset. The marged price text is shown
 * with its formatted value or hidden, and the marged info component is only shown or hidden. Every
 * receiving component must have a non-null tag, since getTag is compared directly.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class FundFormChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        if (key.equals("tag_fund") && (value instanceof ComponentFundSelection.FundSelectionModel)) {
            ComponentFundSelection.FundSelectionModel fundSelectionModel = (ComponentFundSelection.FundSelectionModel) value;
            if (formComponentAdapter.getTag().equals("tag_amount") && (formComponentAdapter instanceof ComponentFundAmountView)) {
                ComponentFundAmountView componentFundAmountView = (ComponentFundAmountView) formComponentAdapter;
                // A selection without a purchase list item leaves the amount component unchanged.
                if (fundSelectionModel.getFundPurchaseListItem() != null) {
                    // Each transaction kind maps to the matching view type; any other kind keeps
                    // the current type but still updates ratio and currency.
                    switch (fundSelectionModel.getFundPurchaseListItem().getFundTransactionKind()) {
                        case FromAmount:
                            componentFundAmountView.setViewType(ComponentFundAmountView.FundAmountViewType.AMOUNT);
                            break;
                        case FromCount:
                            componentFundAmountView.setViewType(ComponentFundAmountView.FundAmountViewType.COUNT);
                            break;
                        case All:
                            componentFundAmountView.setViewType(ComponentFundAmountView.FundAmountViewType.ALL);
                            break;
                    }
                    // The ratio is the marged price when the fund shows it, otherwise the plain
                    // price. The currency symbol always comes from the plain price.
                    componentFundAmountView.setRatio(fundSelectionModel.getFundPurchaseListItem().getFundModel().isShowMargedPrice() ? fundSelectionModel.getFundPurchaseListItem().getFundModel().getMargedPrice().getValue() : fundSelectionModel.getFundPurchaseListItem().getFundModel().getPrice().getValue());
                    componentFundAmountView.setCurrency(fundSelectionModel.getFundPurchaseListItem().getFundModel().getPrice().getCurrency().getSymbol());
                    componentFundAmountView.reset();
                }
            } else if (formComponentAdapter.getTag().equals("tag_marged_price")) {
                // Components with this tag must be ComponentTextView. Any missing link in the fund
                // chain, or the show flag off, hides the text.
                ComponentTextView componentTextView = (ComponentTextView) formComponentAdapter;
                if (fundSelectionModel.getFundPurchaseListItem() == null || fundSelectionModel.getFundPurchaseListItem().getFundModel() == null || fundSelectionModel.getFundPurchaseListItem().getFundModel().getMargedPrice() == null || !fundSelectionModel.getFundPurchaseListItem().getFundModel().isShowMargedPrice()) {
                    componentTextView.setHidden(true);
                    return;
                }
                String string = formComponentAdapter.getContext().getString(R.string.marged_price_column);
                // Label and value are joined by two spaces, with six decimals, and only the label
                // range is colored; a ten-character label colors indices 0 to 10.
                componentTextView.setValue(string + "  " + AmountFormatter2.formatAmountWithDecimals(fundSelectionModel.getFundPurchaseListItem().getFundModel().getMargedPrice(), 6));
                componentTextView.setMultiColor(R.color.ing_orange, 0, string.length());
                componentTextView.setHidden(false);
            } else if (formComponentAdapter.getTag().equals("tag_marged_info")) {
                // Uses the same hide rule as the marged price text, so the two are shown or hidden
                // together.
                if (fundSelectionModel.getFundPurchaseListItem() == null || fundSelectionModel.getFundPurchaseListItem().getFundModel() == null || fundSelectionModel.getFundPurchaseListItem().getFundModel().getMargedPrice() == null || !fundSelectionModel.getFundPurchaseListItem().getFundModel().isShowMargedPrice()) {
                    formComponentAdapter.setHidden(true);
                } else {
                    formComponentAdapter.setHidden(false);
                }
            }
        }
    }
}
