package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CardService;

public final class CardRepository {

    public final CardService cardService;

    /**
     * The card service is looked up once here and reused for the repository's lifetime.
     */
    public CardRepository() {
        NetworkManager instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.cardService = instance.getCardService();
    }
}
