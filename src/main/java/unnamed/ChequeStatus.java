/*
 * Cheque statuses, each carrying an integer code and mapped to a localized label resource for
 * display in lists.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.DropSideableLocalized;

public enum ChequeStatus implements DropSideableLocalized {
    Undefined(0),
    InPortfolio(1),
    InExchange(2),
    Collected(3),
    ReturnedFromExchange(4),
    ReturnedToClient(5);

    /**
     * Numeric code of the status, 0 to 5 in declaration order.
     */
    private int value;

    ChequeStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int stringRes() {
        // Switches on the code rather than the constant, so Undefined (0) falls through to the
        // in-portfolio label, as any code without a case would.
        switch (value) {
            case 1:
                return R.string.cheque_status_in_portfolio;
            case 2:
                return R.string.cheque_status_in_exchange;
            case 3:
                return R.string.cheque_status_collected;
            case 4:
                return R.string.cheque_status_returned_from_exchange;
            case 5:
                return R.string.cheque_status_returned_to_client;
        }

        return R.string.cheque_status_in_portfolio;
    }
}
