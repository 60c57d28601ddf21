package unnamed;

import com.dorvevel.ingmobil.api.service.CardService;

public final class CardRepository {

    public final CardService cardService;

    /**
     * The card service is looked up once here and reused for the repository's lifetime.
     */
    public CardRepository() {
        ServiceLocator instance = NetworkManager.getInstance();
        dtk.a(instance, "NetworkManager.getInstance()");
        this.cardService = instance.getCardService();
    }
}
