package unnamed;

import com.dorvevel.networking.model.response.product.GetLoanListResponse;

/** Receives the user's loans for the smart dashboard. */
public interface LoanListCallback extends RequestListener {
    void onLoanListReceived(GetLoanListResponse loans);
}
