/*
 * Turns form component change events into LoanFormListener calls according to the event key.
 * Amount changes are deduplicated against the last non-zero amount reported. Day changes are
 * reported for every non-empty value. Option and currency changes are forwarded only when they
 * come from the adapter tagged "tagPrinciple".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;

/**
 * Handler that passes form component changes on to a listener
 */
public final class LoanFormChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    private transient LoanFormListener listener;
    /**
     * The last non-zero amount reported, used to suppress repeated notifications for the same
     * value.
     */
    private Amount amount;

    public LoanFormChangeHandler(LoanFormListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onComponentStateChange(FormComponentAdapter adapter, String key, Object newValue) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        if (Intrinsics.areEqual(key, "tagAmount") && newValue != null) {
            Amount amount = (Amount) newValue;
            // A zero amount is neither stored nor reported. Because its key is "tagAmount", none
            // of the later branches match either.
            if (amount.getValue() != 0.0D) {

                Amount oldAmount = this.amount;
                Double oldValue = oldAmount != null ? oldAmount.getValue() : null;
                if (oldValue == null || amount.getValue() != oldValue) {
                    this.amount = amount;
                    listener.onInputChanged();
                }
                // Returns even when the value is unchanged, so an amount event never reaches the
                // other branches.
                return;
            }
        }

        // Unlike the amount, a day value is not compared with the previous one, so each non-empty
        // value triggers onInputChanged.
        if (Intrinsics.areEqual(key, "tagDay") && newValue != null && !Intrinsics.areEqual("", newValue)) {

            listener.onInputChanged();
        } else if (Intrinsics.areEqual(key, "tagOrangeExtra")) {

            if (Intrinsics.areEqual(adapter.getTag(), "tagPrinciple")) {
                listener.onOptionChanged();
            }
        } else if (Intrinsics.areEqual(key, "tagIsWelcome")) {

            if (Intrinsics.areEqual(adapter.getTag(), "tagPrinciple")) {
                listener.onOptionChanged();
            }

        } else if (Intrinsics.areEqual(key, "tagCurrencyDropSide")) {

            // A null currency is ignored, and a currency from any other adapter tag is ignored
            // too.
            if (newValue != null) {
                if (Intrinsics.areEqual(adapter.getTag(), "tagPrinciple")) {
                    listener.onCurrencyChanged((Currency) newValue);
                }
            }
        }

    }
}
