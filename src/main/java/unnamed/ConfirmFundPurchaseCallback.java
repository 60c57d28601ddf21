package unnamed;

import com.dorvevel.networking.model.response.investment.ConfirmFundPurchaseResponse;

/**
 * Receives the backend's confirmation of a fund purchase (written from FundPurchaseContract's
 * handlers and the purchase presenter that takes the answer).
 */
public interface ConfirmFundPurchaseCallback extends RequestListener {
    void handleConfirmResponse(ConfirmFundPurchaseResponse response);
}
