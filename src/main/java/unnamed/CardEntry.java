/*
 * Bundles one card's id with layout information and a key store, both built from a DC_CP profile
 * and its list of DcSuk keys.
 */
package unnamed;

import com.ixnenor.mcbp.core.lde.data.DcSuk;
import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP;

import java.util.List;

public final class CardEntry {
    public CardLayoutInfo layout;
    public CardKeyStore keys;
    private String cardId;

    public CardEntry(String cardId, DC_CP card, List<DcSuk> keys) {
        this.cardId = cardId;
        // keyCount is taken from keys.size() at this moment, while the key store keeps the list
        // itself, so later list changes do not update the count.
        layout = new CardLayoutInfo(card.getDC_CP_BL(), keys.size(), card.getRP_Supported(), card.getCL_Supported());
        this.keys = new CardKeyStore(card.getDC_CP_MPP(), keys);
    }
}
