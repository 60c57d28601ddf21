/*
 * Tax and fine categories offered in drop-downs. Each carries the string resource that serves as
 * its localized label through stringRes.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.DropSideableLocalized;

/**
 * Vergi / ceza tipleri
 *
 * @see DropSideableLocalized
 */
public enum TaxCategory implements DropSideableLocalized {

    TRAFFIC_FINE(R.string.TRAFFIC_FINE),

    VEHICLE_TAX(R.string.VEHICLE_TAX);

    /**
     * A string resource id, not literal text.
     */
    private final int text;

    TaxCategory(int res) {
        text = res;
    }

    @Override
    public final int stringRes() {
        return text;
    }

}
