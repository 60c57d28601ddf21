/*
 * Gathers a card's layout profile, key count and RP/CL support flags, and parses the profile's
 * layout description into a Packet.
 */
package unnamed;

import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP_BL;

public final class CardLayoutInfo {
    public final DC_CP_BL layoutProfile;
    public int keyCount;
    public boolean rpSupported;
    public boolean clSupported;
    private Packet layoutDescription;

    public CardLayoutInfo(DC_CP_BL layout, int keys, boolean rp, boolean cl) {
        layoutProfile = layout;

        // A LayoutParseException is swallowed and leaves layoutDescription null. The remaining
        // fields are still assigned.
        try {
            layoutDescription = new Packet(layout.getCardLayoutDescription());
        } catch (LayoutParseException e) {
        }

        keyCount = keys;
        rpSupported = rp;
        clSupported = cl;
    }
}
