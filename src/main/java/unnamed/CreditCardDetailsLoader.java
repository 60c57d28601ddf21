/*
 * Builds a credit card detail request from a card type and number, adds the session's header, and
 * sends it asynchronously on the NetworkManager card service.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.request.card.GetCreditCardDetailRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;

public final class CreditCardDetailsLoader {
    public final void loadCreditCardDetails(final CreditCardDetailCallback callback, CardType cardType, String cardNumber) {
        GetCreditCardDetailRequest request = new GetCreditCardDetailRequest();
        Card card = new Card();
        card.setCardNumber(cardNumber);
        card.setCardType(cardType);
        request.setCard(card);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // onBeforeRequest runs before the call is enqueued. The success override itself calls only
        // onCreditCardDetail, while the same callback is also handed to the ResponseCallback base.
        callback.onBeforeRequest();
        NetworkManager.getInstance().cardService.getCreditCardDetails(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object data) {
                CompositionResponse compositionResponse = (CompositionResponse)data;
                callback.onCreditCardDetail((GetCreditCardDetailResponse)compositionResponse.getResponse());
            }
        });
    }
}
