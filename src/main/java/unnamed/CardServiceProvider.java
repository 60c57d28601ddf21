/*
 * Gets the card service from the NetworkManager singleton once, at construction, and keeps it in a
 * public final field; it also declares the callback that receives linked-accounts results.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.networking.model.response.card.GetCreditCardSettingsLinkAccountsResponse;

public final class CardServiceProvider {

    public interface LinkAccountsCallback extends RequestListener {
        void onLinkAccountsLoaded(GetCreditCardSettingsLinkAccountsResponse response);
    }

    public final CardService cardService;

    public CardServiceProvider() {
        cardService = NetworkManager.getInstance().getCardService();
    }

}
