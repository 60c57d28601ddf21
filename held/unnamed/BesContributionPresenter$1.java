package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetBesContributionAmountFromPolicyNoResponse;

public final class BesContributionPresenter$1
    implements BesContributionRepository.BesContributionCallback
{

    final BesContributionPresenter this$0;

    public final void onBeforeRequest()
    {
        this$0.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        this$0.view.dismissWaitingDialog();
    }

    /**
     * Errors reaching this listener are cast to INGError. Any other error type throws
     * ClassCastException before handleError runs.
     */
    public final void onResponseError(Object obj)
    {
        this$0.handleError((INGError)obj);
    }

    public final void onResponse(GetBesContributionAmountFromPolicyNoResponse getbescontributionamountfrompolicynoresponse)
    {
        // The response is passed to the view as received, without checks.
        this$0.view.showContribution(getbescontributionamountfrompolicynoresponse);
    }

    public BesContributionPresenter$1(BesContributionPresenter presenter)
    {
        this$0 = presenter;
    }
}
