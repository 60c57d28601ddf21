package unnamed;

import com.dorvevel.networking.model.fon.FundPurchaseType;

import java.util.List;

/**
 * Callback invoked with the list of purchase types for a fund.
 */
public interface FundPurchaseTypesCallback extends RequestListener {
    /**
     * Called with a list of possible purchase types.
     *
     * @param items List of purchase types
     */
    void onFundPurchaseTypes(List<FundPurchaseType> items);
}
