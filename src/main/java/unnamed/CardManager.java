/*
 * Groups the services the wallet uses: the CMS and RNS remote-management services, the card list
 * provider, the default-payment handler, a secure store and a task runner source. It registers
 * itself with the BusProvider, tracks the selected card and hands card-list requests to the
 * provider.
 */
package unnamed;

import com.sacbpp.remotemanagement.CMSService;
import com.sacbpp.remotemanagement.RNSService;

public final class CardManager {
    public final CMSService cmsService;
    public final DefaultPaymentCardHandler paymentHandler;
    public final CardListProvider cardProvider;
    public final TaskRunnerSource dataStore;
    final RNSService rnsService;
    private final SecureStore store;
    /**
     * Field initializers run before the constructor body, so this object is registered while its
     * final service fields are still unset.
     */
    private final BusRegistration listener = BusProvider.getInstance().register(this);
    public MpaCallback cardSession;
    public PaymentCard selectedCard;

    public CardManager(RNSService rnsService, SecureStore secStore, CMSService cmsService, TaskRunnerSource dataStore, CardListProvider cardListBuilder, DefaultPaymentCardHandler payManager) {
        this.rnsService = rnsService;
        this.store = secStore;
        this.cmsService = cmsService;
        this.dataStore = dataStore;
        this.cardProvider = cardListBuilder;
        this.paymentHandler = payManager;
    }

    public final void setCurrentCard(PaymentCard card) {
        if (card != null) {
            // substring(0, 16) requires an id of at least 16 characters, otherwise it throws
            // StringIndexOutOfBoundsException.
            String substring = String.valueOf(card.getId()).substring(0, 16);
            new StringBuilder("setCurrentCard - DCID ").append(substring);
        }
        selectedCard = card;
    }

    /**
     * Rebuilds the list on every call instead of using the provider's cached array.
     */
    public final CardListResult getCardList() {
        return cardProvider.buildCardList();
    }
}
