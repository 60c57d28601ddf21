/*
 * Stand-in for the contactless-payment SDK's local card store of the first card scheme: card
 * profiles, their single-use keys, key values, records and the default card.
 */
package unnamed;

import com.ixnenor.mcbp.core.lde.data.DcSuk;
import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP;

import java.util.List;
import java.util.Map;

public interface PaymentCardStore {
    ServiceInitState getSession();

    int getState();

    void setListener(PendingCardData listener);

    Map<String, DC_CP> getProfiles();

    List<DcSuk> getCards(String cardId);

    int addCard(DcSuk suk);

    String loadCard(McbpBuffer sukHash);

    int updateCard(String cardId);

    String getValue(String key);

    void putValue(String key, String value);

    int addRecord(PaymentCardRecord record);

    void clearRecords(String defaultCardId);

    String getIdentifier();

    int addEntry(Activation activation);
}
