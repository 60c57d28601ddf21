package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;

/**
 * Callbacks for confirm money order to account operations that a request may
 * need
 * 
 * {@model ConfirmMoneyOrderToAccountResponse}
 */
public interface MoneyOrderToAccountConfirmCallback extends RequestListener {

    /**
     * onMoneyOrderToAccountConfirmed
     * 
     * @param response
     *            ConfirmMoneyOrderToAccountResponse
     * @param request
     */
    void onMoneyOrderToAccountConfirmed(ConfirmMoneyOrderToAccountResponse response, ConfirmMoneyOrderToAccountRequest request);
}
