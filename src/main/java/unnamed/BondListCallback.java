/*
 * Callback for the bond portfolio request: it receives the loaded response on top of the shared
 * RequestListener hooks.
 */
package unnamed;

import com.dorvevel.networking.model.response.product.GetBillAndBondPortfolioListResponse;

public interface BondListCallback extends RequestListener {
    void onBondListLoaded(GetBillAndBondPortfolioListResponse getBillAndBondPortfolioListResponse);
}
