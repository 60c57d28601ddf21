/*
 * Fetches the card list for one transaction type through the application's API client and reports
 * back through a CardListLoaderCallback. The callback gets onBeforeRequest first. After that it
 * gets one of three sequences: onAfterRequest then showCards with a new list; onAfterRequest then
 * onResponseError; or only onAfterRequest if sending throws.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.request.card.GetAllCardListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetAllCardListResponse;

import java.util.ArrayList;
import java.util.List;

public final class CardListLoader {
    public final void loadCardList(final CardListLoaderCallback callback, CardListTransactionType type) {
        GetAllCardListRequest request = new GetAllCardListRequest();
        request.setTransactionType(type);
        // The session's request header is read when the request is built, not when the reply
        // arrives.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        try {
            callback.onBeforeRequest();

            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object result) {
                    GetAllCardListResponse response = (GetAllCardListResponse)((CompositionResponse)result).getResponse();
                    // Copies the response cards into a new list, so the receiver's later sort does
                    // not reorder the response object's own collection.
                    List<CardModel> cards = new ArrayList<>();
                    for (CardModel card : response.getCardList()) {
                        cards.add(card);
                    }
                    callback.onAfterRequest();
                    callback.showCards(cards);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    callback.onAfterRequest();
                    callback.onResponseError(volleyError);
                }
            });
        } catch (Exception e) {
            // A throw while sending only closes the request, and no error callback is made.
            callback.onAfterRequest();
        }
    }
}
