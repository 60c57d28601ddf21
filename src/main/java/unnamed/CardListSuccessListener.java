/*
 * Takes the CompositionResponse of the all-cards request, casts its payload to
 * GetAllCardListResponse, ends the request cycle with onAfterRequest, then delivers the list
 * through onAllCardList.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetAllCardListResponse;

public final class CardListSuccessListener extends JsonResponseHandler {
    final CardSpendingMapApi spendingMapApi;

    final AllCardListCallback callback;

    public CardListSuccessListener(CardSpendingMapApi spendingMapApi, AllCardListCallback callback) {
        super();

        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object compositionResponse) {
        GetAllCardListResponse response = (GetAllCardListResponse) ((CompositionResponse) compositionResponse).getResponse();
        // Because the cycle ends before delivery, any end-of-request work in the callback is done
        // before it reacts to the list.
        callback.onAfterRequest();
        callback.onAllCardList(response);
    }
}
