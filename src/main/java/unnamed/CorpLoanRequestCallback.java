package unnamed;

import com.dorvevel.networking.model.response.product.GetLoanListResponse;

/** Receives a corporate user's loans for the smart dashboard. */
public interface CorpLoanRequestCallback extends RequestListener {
    void onLoanDetailsReceived(GetLoanListResponse loans);
}
