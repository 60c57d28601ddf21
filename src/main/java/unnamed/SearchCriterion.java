/*
 * Two search criteria, each tied to a string resource that stringRes() returns for display.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.DropSideableLocalized;

public enum SearchCriterion implements DropSideableLocalized {
    LICENSE_PLATE(R.string.license_plate),
    VOUCHER_NO(R.string.voucher_number);

    private final int text;

    SearchCriterion(int stringRes) {
        this.text = stringRes;
    }

    @Override
    public int stringRes() {
        return text;
    }
}
