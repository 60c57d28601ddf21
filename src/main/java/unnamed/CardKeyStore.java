/*
 * Holds a card's DC_CP_MPP profile and the mutable list of DcSuk keys belonging to it.
 */
package unnamed;

import com.ixnenor.mcbp.core.lde.data.DcSuk;
import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP_MPP;

import java.util.Arrays;
import java.util.List;

public final class CardKeyStore {
    public final DC_CP_MPP profile;
    public List<DcSuk> keyList;

    public CardKeyStore(DC_CP_MPP profile, List<DcSuk> keys) {
        this.profile = profile;
        keyList = keys;
    }

    /**
     * Removes only the first key whose DC_SUK_ID bytes equal keyId's bytes. Returning right after
     * remove stops iterating a list that has just been modified. When nothing matches, the list is
     * left unchanged.
     */
    public final void removeKey(McbpBuffer keyId) {
        for (DcSuk suk : keyList) {
            if (Arrays.equals(suk.getDC_SUK_ID().getBytes(), keyId.getBytes())) {
                keyList.remove(suk);
                return;
            }
        }
    }
}
