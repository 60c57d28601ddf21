/*
 * Receives both the offers response and an interaction point, and returns a boolean to its caller.
 */
package unnamed;

import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

public interface UnicaGetOffersListener extends BaseView {

  boolean onGetOffers(UnicaGetOffersResponse unicaGetOffersResponse, UnicaInteractionPoint unicaInteractionPoint);
}
