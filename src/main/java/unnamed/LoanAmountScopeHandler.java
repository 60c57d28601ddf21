/*
 * Copies a spinner value into an amount component as a TL amount, but only for the
 * LOAN_AMOUNT_SPINNER tag and only when the value reaches the minimum.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;

public final class LoanAmountScopeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter adapter, String tag, Object value) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // For this tag the value must be an Integer, or the cast fails. For example, 1500 sets a
        // TL 1500 amount, while 999 is below 1000 and changes nothing.
        if (Intrinsics.areEqual((Object)tag, (Object)"LOAN_AMOUNT_SPINNER") && ((Integer)value >=
                minimumAmount)) {
            ((ComponentAmountView)adapter).setValue(new Amount(new Currency("TL"),
                    ((Number)value).intValue()));
        }
    }

    private final int minimumAmount = 1000;
}
