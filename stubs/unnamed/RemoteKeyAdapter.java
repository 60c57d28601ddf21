/*
 * Stand-in for the contactless-payment SDK's local card store of the first card scheme (its
 * secure database is device-bound). No card is provisioned on this machine: it holds no card
 * profiles and no single-use keys, so a key for an unknown card is refused. It keeps what the app
 * stores in it: key values, records and the default card's id ("" for none).
 */
package unnamed;

import android.content.Context;

import com.ixnenor.mcbp.core.lde.data.DcSuk;
import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteKeyAdapter implements PaymentCardStore {
    final Context context;
    final CryptoEngine engine;
    private final Map<String, DC_CP> profiles = new LinkedHashMap<>();
    private final Map<String, String> values = new HashMap<>();
    private final List<PaymentCardRecord> records = new ArrayList<>();
    private PendingCardData listener;
    private String defaultCardId = "";

    public RemoteKeyAdapter(Context context, CryptoEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    @Override
    public ServiceInitState getSession() {
        return ServiceInitState.INITIALIZED;
    }

    @Override
    public int getState() {
        return ApduStatusFlags.FLAG_ONE;
    }

    @Override
    public void setListener(PendingCardData listener) {
        this.listener = listener;
    }

    @Override
    public Map<String, DC_CP> getProfiles() {
        return profiles;
    }

    @Override
    public List<DcSuk> getCards(String cardId) {
        return new ArrayList<>();
    }

    @Override
    public int addCard(DcSuk suk) {
        return ProvisionResult.INVALID_ID;
    }

    @Override
    public String loadCard(McbpBuffer sukHash) {
        return null;
    }

    @Override
    public int updateCard(String cardId) {
        return ProvisionResult.INVALID_ID;
    }

    @Override
    public String getValue(String key) {
        return values.get(key);
    }

    @Override
    public void putValue(String key, String value) {
        values.put(key, value);
    }

    @Override
    public int addRecord(PaymentCardRecord record) {
        records.add(record);
        return 0;
    }

    @Override
    public void clearRecords(String defaultCardId) {
        this.defaultCardId = defaultCardId;
    }

    @Override
    public String getIdentifier() {
        return defaultCardId;
    }

    /** Stores the wallet's activation (its wallet id, as hex); the store then counts as set up. */
    @Override
    public int addEntry(Activation activation) {
        values.put("MPA_ID", activation.mpaId.toHex());
        return EntryResult.SUCCESS;
    }
}
