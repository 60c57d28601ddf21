/*
 * Wraps a single fund purchase list item in a public field so it can be passed around as one
 * object.
 */
package unnamed;

import com.dorvevel.networking.model.fon.FundPurchaseListItem;

public final class FundPurchaseHolder {
    public FundPurchaseListItem fundPurchase;

    public FundPurchaseHolder(FundPurchaseListItem fundPurchase) {
        this.fundPurchase = fundPurchase;
    }
}
