package unnamed;

import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

/**
 * Interface of callback class which invokes onEftToIbanResult with a
 * {@link ExecuteEftToIbanResponse} model as parameter.
 * 
 */
public interface EftToIbanResultCallback extends RequestListener {

    /**
     * Called with an {@link ExecuteEftToIbanResponse}.
     * 
     * @param result
     *            ExecuteEftToIbanResponse.
     */
    void onEftToIbanResult(ExecuteEftToIbanResponse result);
}
