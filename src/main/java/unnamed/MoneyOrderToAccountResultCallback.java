package unnamed;

import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

/**
 * Interface of callback class which invokes onMoneyOrderToAccountResult with a
 * {@link ExecuteMoneyOrderToAccountResponse} model as parameter.
 * 
 */
public interface MoneyOrderToAccountResultCallback extends RequestListener {

    /**
     * Called with an {@link ExecuteMoneyOrderToAccountResponse}.
     * 
     * @param result
     *            ExecuteMoneyOrderToAccountResponse.
     */
    void onMoneyOrderToAccountResult(ExecuteMoneyOrderToAccountResponse result);
}
