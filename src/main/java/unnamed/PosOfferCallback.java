/*
 * Callback for an offer choice, given either by index or by the offer's details.
 */
package unnamed;

import com.dorvevel.networking.model.common.Amount;

public interface PosOfferCallback {

    void onSelected(int selectedOffer);

    void onOfferSelected(String offerId, String selectedTerm, int posNumbers, Amount pcrNumbers);
}
