/*
 * Handles component state changes in the top-up order stepped form. Each call names the changed
 * key and value and the adapter of one component. The method compares the adapter's tag against
 * the presenter's tags and changes only that component: when the account selection changes it sets
 * the account title text and shows or hides the alternative account fields, and when a description
 * string arrives it unhides the description component.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.activity.payment.topup.order.create.CreateTopUpPaymentOrderPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class TopUpOrderFormScopeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter adapter, String key, Object value) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        CreateTopUpPaymentOrderPresenter.Companion companion = CreateTopUpPaymentOrderPresenter.Companion;
        if (Intrinsics.areEqual((Object) key, (Object) CreateTopUpPaymentOrderPresenter.getAccountTag())) {
            // Values that are not a ProductSelectionModel are ignored for the account key.
            if (value instanceof ComponentProductSelection.ProductSelectionModel) {
                ComponentProductSelection.ProductSelectionModel productSel = (ComponentProductSelection.ProductSelectionModel) value;
                String tag = adapter.getTag();
                if (Intrinsics.areEqual((Object) tag, (Object) CreateTopUpPaymentOrderPresenter.getAccountTitleTag())) {
                    int i;
                    Context context = adapter.getContext();
                    FormComponentAdapter formComponentAdapter = adapter;
                    String title;
                    // A null context sets the title to null; otherwise a selection with a card
                    // gets the card title and any other selection gets the account title.
                    if (context != null) {
                        if (productSel.getCard() != null) {
                            i = R.string.top_up_order_card_title;
                        } else {
                            i = R.string.top_up_order_account_title;
                        }
                        title = context.getString(i);
                    } else {
                        title = null;
                    }
                    formComponentAdapter.setValue(title);
                    return;
                }
                // The alternative account fields are only shown when no card is selected
                if (Intrinsics.areEqual((Object) tag, (Object) CreateTopUpPaymentOrderPresenter.getAlternativeAccountSeparatorTag())
                        || Intrinsics.areEqual((Object) tag, (Object) CreateTopUpPaymentOrderPresenter.getAlternativeAccountTitleTag())
                        || Intrinsics.areEqual((Object) tag, (Object) CreateTopUpPaymentOrderPresenter.getAltAccountDescriptionTag())
                        || Intrinsics.areEqual((Object) tag, (Object) CreateTopUpPaymentOrderPresenter.getAlternativeAccountTag())) {
                    boolean hidden;
                    // As the code stands, these components are shown when the selection has a card
                    // and hidden when it does not.
                    if (productSel.getCard() != null) {
                        hidden = false;
                    } else {
                        hidden = true;
                    }
                    adapter.setHidden(hidden);
                }
                return;
            }
            return;
        }
        // The description component is only ever unhidden here, never hidden again, and only when
        // the value is a String.
        if (Intrinsics.areEqual((Object) key, (Object) CreateTopUpPaymentOrderPresenter.getDescriptionTag()) && value instanceof String) {
            String tag = adapter.getTag();
            if (Intrinsics.areEqual((Object) tag, (Object) CreateTopUpPaymentOrderPresenter.getDescriptionTag())) {
                adapter.setHidden(false);
            }
        }
    }
}
