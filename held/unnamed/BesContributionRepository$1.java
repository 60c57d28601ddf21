package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetBesContributionAmountFromPolicyNoResponse;

public final class BesContributionRepository$1 extends ResponseCallback {

    final BesContributionRepository this$0;
    final BesContributionRepository.BesContributionCallback val$callback;

    @Override
    public final void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        // The payload comes wrapped in a CompositionResponse. Unwrapping assumes a contribution
        // response; any other payload type throws ClassCastException before the callback runs.
        GetBesContributionAmountFromPolicyNoResponse result = (GetBesContributionAmountFromPolicyNoResponse) response.getResponse();
        val$callback.onResponse(result);
    }

    public BesContributionRepository$1(BesContributionRepository repository, RequestListener requestlistener, BesContributionRepository.BesContributionCallback besContributionCallback1) {
        super(requestlistener);
        this$0 = repository;
        val$callback = besContributionCallback1;
    }
}
