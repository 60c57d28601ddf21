package unnamed;

import com.dorvevel.networking.model.response.product.GetCardListResponse;

/**
 * Told about one card list request: the request hooks, and the user's cards once they have
 * loaded.
 */
public interface CardListCallback extends RequestListener {

    void onCardListReceived(GetCardListResponse cardList);
}
