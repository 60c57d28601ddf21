/*
 * Updates the form component tagged "textView" when the product selection changes. If the new
 * state is a product-selection model, it shows the credit-card info text for credit cards and the
 * debit text otherwise. The last component and state seen are kept in fields.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.CardType;

public final class ProductSelectionHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    private FormComponentAdapter component;
    private Object value;

    @Override
    public final void onComponentStateChange(FormComponentAdapter componentAdapter, String tag, Object state) {
        if (componentAdapter.getTag().equals("textView")) {
            this.component = componentAdapter;
            this.value = state;
            if (this.value instanceof ComponentProductSelection.ProductSelectionModel) {
                // Any card type other than CREDITCARD gets the debit text; the chained getters
                // expect the model to hold a card.
                String s = ((ComponentProductSelection.ProductSelectionModel) this.value).getCard().getCard().getCardType() == CardType.CREDITCARD ? this.component.getActivity().getString(R.string.card_password_credit_info) : this.component.getActivity().getString(R.string.card_password_debit_info);
                ((ComponentTextView) this.component).setText(s);
            }
        }
    }
}
