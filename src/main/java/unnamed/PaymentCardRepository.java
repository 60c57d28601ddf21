package unnamed;

import com.ixnenor.mcbp.core.lde.data.DcSuk;
import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches card entries by card id over PaymentCardStore; the constructor fills them only when the
 * store is already initialized.
 */
public final class PaymentCardRepository {
    public final PaymentCardStore service;
    public PendingCardData pendingData;
    public Map<String, CardEntry> cardEntries;
    public SukManager sukManager;
    public CardProvisioner layoutManager;
    public CardListProvider cardProvider;
    /** Address and client key of the card-management service; not set (no server is configured). */
    public String serviceUrl;
    public String clientKey;

    public PaymentCardRepository(PaymentCardStore service) {
        this.service = service;
        pendingData = new PendingCardData();
        cardEntries = new LinkedHashMap<>();
        // The listener and entries are set up before the helper objects, which are all given this
        // repository.
        if (this.service.getSession() == ServiceInitState.INITIALIZED) {
            this.service.setListener(pendingData);
            loadEntries(this.service.getProfiles());
        }
        sukManager = new SukManager(this);
        layoutManager = new CardProvisioner(this);
        cardProvider = new CardListProvider(this);
    }

    private void loadEntries(Map<String, DC_CP> profiles) {
        for (String cardId : profiles.keySet()) {
            DC_CP profile = profiles.get(cardId);
            cardEntries.put(cardId, new CardEntry(cardId, profile, service.getCards(cardId)));
        }
    }

    public final ServiceInitState getState() {
        return service.getSession();
    }

    public final int removeCard(McbpBuffer idBuffer) throws CryptoException {
        // The hex id is mapped through the store to the id that updateCard receives.
        String storedId = service.getValue(idBuffer.toHex());
        int result = service.updateCard(storedId);
        String key = idBuffer.toHex();
        // An entry for this hex id must already exist, or this line throws NullPointerException.
        CardKeyStore keyStore = cardEntries.get(key).keys;
        if (keyStore.keyList != null) {
            keyStore.keyList.clear();
        }

        // Keeps keyCount in step with the emptied key list.
        int size = keyStore.keyList != null ? keyStore.keyList.size() : 0;
        cardEntries.get(key).layout.keyCount = size;
        return result;
    }

    public final void updateKey(String cardId, String key) {
        service.putValue(cardId, key);
        updateLayout(cardId, key);
    }

    /**
     * Only a FLAG_ONE state drops the cached entries; the state is returned either way.
     */
    public final int reset() {
        int state = service.getState();
        if (state == ApduStatusFlags.FLAG_ONE) {
            cardEntries = new LinkedHashMap<>();
        }

        return state;
    }

    public final List<DcSuk> getSuks(String cardId) {
        return service.getCards(cardId);
    }

    /**
     * A null card is stored as an empty id.
     */
    public final void setDefault(PaymentCard card) {
        if (card == null) {
            service.clearRecords("");
        } else {
            service.clearRecords(card.getId());
        }

    }

    /**
     * Removes the key from the cache, then takes the count from the store rather than the cache.
     */
    public final void updateLayout(String cardId, String key) {
        if (cardEntries.get(cardId) == null) {
            return;
        }
        cardEntries.get(cardId).keys.removeKey(BufferFactory.instance.ofHex(key));
        cardEntries.get(cardId).layout.keyCount = service.getCards(cardId).size();
    }
}
