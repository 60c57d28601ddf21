/*
 * Starts an asynchronous product-service request for a policy's contribution and reports to the
 * caller's listener. The wrapped response is unpacked before it reaches onResponse.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetBesContributionAmountFromPolicyNoResponse;

public final class BesContributionRepository {

    /**
     * Looks up the pension (BES) contribution of one policy through the product service.
     */
    public final void fetchContribution(String policyNo, final BesContributionCallback callback) {
        // Runs synchronously before enqueue, so the waiting state starts before any response can
        // arrive.
        callback.onBeforeRequest();
        NetworkManager.getInstance().getProductService().getBesContributionAmountFromPolicyNo(policyNo)
                .enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                // The service returns a CompositionResponse envelope, and the actual contribution
                // object is taken out of it and cast.
                GetBesContributionAmountFromPolicyNoResponse result = (GetBesContributionAmountFromPolicyNoResponse) response.getResponse();
                callback.onResponse(result);
            }
        });
    }

    public static interface BesContributionCallback extends RequestListener {

        void onResponse(GetBesContributionAmountFromPolicyNoResponse contribution);
    }

}
