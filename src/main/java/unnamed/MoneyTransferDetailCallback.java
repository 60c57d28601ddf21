/*
 * Receives the transaction detail response of a money transfer, on top of the RequestListener
 * methods.
 */
package unnamed;

import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse;

public interface MoneyTransferDetailCallback extends RequestListener {
    void showMoneyTransferDetail(GetMoneyTransferTransactionDetailResponse getMoneyTransferTransactionDetailResponse);
}
