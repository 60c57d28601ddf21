/*
 * Builds and caches an array of PaymentCard wrappers over the repository's card entries. While the
 * repository is uninitialized, buildCardList returns FLAG_TWO with null cards. Otherwise it
 * rebuilds cachedCards from cardEntries, wraps each entry in a PaymentCardImpl, attaches a
 * MobilePinVerifier where the CVM is DEVICE_MOBILE_PIN, and returns FLAG_ONE. getCards builds the
 * array lazily, and clear forces a rebuild on the next call.
 */
package unnamed;

import java.util.Map;

public final class CardListProvider {
    public final PaymentCardRepository manager;
    private PaymentCard[] cachedCards;

    public CardListProvider(PaymentCardRepository manager) {
        this.manager = manager;
    }

    public final CardListResult buildCardList() {
        CardListResult result = new CardListResult();
        if (this.manager.getState() == ServiceInitState.UNINITIALIZED) {
            result.cards = null;
            result.status = ServiceModeFlags.FLAG_TWO;
            return result;
        }

        Map<String, CardEntry> entries = this.manager.cardEntries;
        // The array is sized to the map, so every entry gets a slot, and its order follows the
        // map's key iteration order.
        this.cachedCards = new PaymentCard[entries.size()];
        int index = 0;

        for (String id : entries.keySet()) {
            CardEntry entry = entries.get(id);
            this.cachedCards[index] = new PaymentCardImpl(id, entry, this.manager);
            // The CVM is compared ignoring case, so "device_mobile_pin" matches as well.
            if (entry.layout.layoutProfile.getCardholderValidators().getCVM().equalsIgnoreCase("DEVICE_MOBILE_PIN")) {
                this.cachedCards[index].validate(new Verifier[]{new MobilePinVerifier()});
            }

            ++index;
        }

        result.cards = this.cachedCards;
        result.status = ServiceModeFlags.FLAG_ONE;
        return result;
    }

    public final PaymentCard[] getCards() {
        if (this.cachedCards == null) {
            // A failed build leaves cachedCards null, so getCards returns null while the
            // repository is uninitialized and tries again on the next call.
            CardListResult result = this.buildCardList();
            if (result.status == ServiceModeFlags.FLAG_ONE) {
                this.cachedCards = result.cards;
            }
        }

        return this.cachedCards;
    }

    /** Drops the cached list, so the next getCards() rebuilds it. */
    public final void clear() {
        this.cachedCards = null;
    }
}
