package unnamed;

import com.dorvevel.networking.model.response.investment.ExecuteFundPurchaseResponse;

import java.io.Serializable;

public final class FundPurchaseContract implements Serializable {
    /**
     * Receives the executed fund purchase response.
     */
    public interface PurchaseExecuteCallback extends RequestListener {
        void onFundPurchaseExecuted(ExecuteFundPurchaseResponse executeFundPurchaseResponse);
    }
}
