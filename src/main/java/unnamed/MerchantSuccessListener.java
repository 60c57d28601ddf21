/*
 * Unwraps the top-merchants reply from its CompositionResponse, ends the request cycle, then hands
 * the merchant list to the callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardStatementTopMerchantListResponse;

public final class MerchantSuccessListener extends JsonResponseHandler {
    final CardSpendingMapApi spendingMapApi;

    final CreditCardTopMerchantsCallback callback;

    public MerchantSuccessListener(CardSpendingMapApi spendingMapApi, CreditCardTopMerchantsCallback callback) {
        super();

        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object compositionResponse) {
        GetCreditCardStatementTopMerchantListResponse response = (GetCreditCardStatementTopMerchantListResponse) ((CompositionResponse) compositionResponse)
                .getResponse();
        // Because onAfterRequest runs first, MerchantCallback dismisses its waiting dialog before
        // the view receives the list.
        callback.onAfterRequest();
        callback.onCreditCardTopMerchants(response);
    }
}
