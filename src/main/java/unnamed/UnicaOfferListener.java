/*
 * Callback interface that receives one offer model when delivered.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.UnicaOfferModel;

public interface UnicaOfferListener {
    void onOfferReceived(UnicaOfferModel unicaOfferModel);
}
