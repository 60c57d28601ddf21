package unnamed;

import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;

/**
 * callbacks for EFT to account operations that a request may need
 * 
 * {@model ExecuteEftToAccountResponse}
 */
public interface EftToAccountExecuteCallback extends RequestListener {

    /**
     * Called with the EFT to account execution response.
     */
    void onEftToAccountExecuted(ExecuteEftToAccountResponse model);

}
