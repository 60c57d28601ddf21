package unnamed;

import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

/**
 * Callbacks for retrieving Unica offers.
 * 
 * 
 */
public interface UnicaOffersCallback extends RequestListener {

    /**
     * Callback called when retrieval of Unica offers completes.
     * 
     * @param response
     *            offers list retrieval response.
     */
    void onUnicaOffers(UnicaGetOffersResponse response);
}
