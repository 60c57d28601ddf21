package unnamed;

import com.dorvevel.networking.model.common.DropSideableLocalized;

public enum ChequeStatus implements DropSideableLocalized {
    Undefined(0),
    InPortfolio(1),
    InExchange(2),
    Collected(3),
    ReturnedFromExchange(4),
    ReturnedToClient(5);

    /**
     * Numeric code that stringRes switches on.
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
        // Undefined and any unmatched value fall back to the InPortfolio label.
        switch (value) {
            case 1:
                return 2131755555;
            case 2:
                return 2131755557;
            case 3:
                return 2131755558;
            case 4:
                return 2131755559;
            case 5:
                return 2131755560;
        }

        return 2131755555;
    }
}
