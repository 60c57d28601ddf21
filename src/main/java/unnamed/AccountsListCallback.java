package unnamed;

import com.dorvevel.networking.model.response.product.GetProductAccountsListResponse;

/** Receives the product accounts of the user (ProductRequests.fetchAccounts). */
public interface AccountsListCallback extends RequestListener {
    void onAccountsReceived(GetProductAccountsListResponse accounts);
}
