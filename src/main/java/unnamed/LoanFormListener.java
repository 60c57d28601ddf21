package unnamed;

import com.dorvevel.networking.model.common.Currency;

/**
 * Listener informed about loan form changes
 */
public interface LoanFormListener {
    /**
     * LoanFormChangeHandler calls onInputChanged for amount and day changes, and the other two
     * only for the "tagPrinciple" component.
     */
    public void onOptionChanged();

    public void onCurrencyChanged(Currency selectedCurrency);

    public void onInputChanged();
}
