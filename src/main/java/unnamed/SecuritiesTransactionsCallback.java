/*
 * Listener for a securities account transactions request, adding one result method to
 * RequestListener.
 */
package unnamed;

import com.dorvevel.networking.model.response.account.GetSecuritiesAccountTransactionsResponse;

public interface SecuritiesTransactionsCallback extends RequestListener {
    void onSecuritiesTransactionsLoaded(GetSecuritiesAccountTransactionsResponse response);
}
