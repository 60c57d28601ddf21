package unnamed;

import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

/**
 * Callbacks for execute money order to account operations that a request may
 * need
 * 
 * {@model ExecuteMoneyOrderToAccountResponse}
 */
public interface MoneyOrderToAccountExecuteCallback extends RequestListener {

    /**
     * onMoneyOrderToAccountExecuted
     * 
     * @param response
     *            ExecuteMoneyOrderToAccountResponse
     */
    void onMoneyOrderToAccountExecuted(ExecuteMoneyOrderToAccountResponse response);
}
