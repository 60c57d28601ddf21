package unnamed;

import com.dorvevel.networking.model.response.product.GetBesContributionAmountFromPolicyNoResponse;

public final class BesContributionRepository {

    /**
     * Listener for a contribution lookup; RequestListener supplies the request lifecycle hooks.
     */
    public static interface BesContributionCallback extends RequestListener {

        void onResponse(GetBesContributionAmountFromPolicyNoResponse contribution);
    }

}
