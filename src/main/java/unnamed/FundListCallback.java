package unnamed;

import com.dorvevel.networking.model.response.product.GetFundListResponse;

/** Receives the user's funds for the smart dashboard. */
public interface FundListCallback extends RequestListener {
    void onFundListReceived(GetFundListResponse funds);
}
