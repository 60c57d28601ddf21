/*
 * Pairs an interaction point with its offer models in public, mutable fields; the constructor sets
 * only the interaction point.
 */
package unnamed;

import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

import java.util.List;

public final class UnicaOfferData {

    public UnicaInteractionPoint interactionPoint;
    /**
     * Stays null until a caller assigns it, since the constructor does not set it.
     */
    public List<UnicaOfferModel> offers;

    /** The offers of one interaction point (NotificationsActivity's offer header). */
    public UnicaOfferData(UnicaInteractionPoint interactionPoint) {
        this.interactionPoint = interactionPoint;
    }

}
