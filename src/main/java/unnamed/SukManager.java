/*
 * Adds SUKs through the repository's service and keeps the matching in-memory card entry's key
 * list and count in step with the stored keys. It also passes the count and per-card lookups
 * through to the repository, and both the add and the count are refused while the repository is
 * uninitialized.
 */
package unnamed;

import com.ixnenor.mcbp.core.lde.data.DcSuk;

import java.util.List;

public final class SukManager {
    public final PaymentCardRepository manager;

    public SukManager(PaymentCardRepository cardRepository) {
        this.manager = cardRepository;
    }

    public final int addSuk(DcSuk suk) {
        if (this.manager.getState() == ServiceInitState.UNINITIALIZED) {
            return SukResultCode.NOT_INITIALIZED;
        }

        if (!suk.getDC_SUK_CONTENT().isValid()) {
            return SukResultCode.INVALID_CONTENT;
        }

        PaymentCardRepository repository = this.manager;
        // After the add, the card is found by its content hash, and its entry's key list and
        // keyCount are replaced with a fresh read. The add's own result code is returned either
        // way, and cardEntries must hold that card id, or get returns null.
        int result = repository.service.addCard(suk);
        String cardId = repository.service.loadCard(suk.getDC_SUK_CONTENT().getHash());
        List<DcSuk> sukList = repository.service.getCards(cardId);
        repository.cardEntries.get(cardId).keys.keyList = sukList;
        repository.cardEntries.get(cardId).layout.keyCount = sukList.size();
        return result;
    }

    public final int getSukCount() {
        // While uninitialized, ApduStatusFlags.FLAG_TWO is returned; otherwise the result of the
        // repository's reset() is returned.
        return this.manager.getState() == ServiceInitState.UNINITIALIZED
                ? ApduStatusFlags.FLAG_TWO
                : this.manager.reset();
    }

    public final List<DcSuk> getSuksFor(String cardId) {
        return this.manager.getSuks(cardId);
    }
}
