package unnamed;

import com.dorvevel.networking.model.response.eft.GetFirstAvailableEftDateResponse;

/**
 * callbacks for EFT first available date request operations that a request may
 * need
 * 
 * {@model GetFirstAvailableEftDateResponse}
 */
public interface FirstEftDateCallback extends RequestListener {

    /**
     * Called with the response giving the first available EFT date.
     */
    void onFirstAvailableEftDate(GetFirstAvailableEftDateResponse model);

}
