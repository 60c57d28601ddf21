/*
 * Presenter that asks its repository for the BES contribution of one policy and drives its view
 * through the request. The view shows a waiting dialog before the request and dismisses it after.
 * Errors go to the inherited handleError, and on success the view's showContribution gets the
 * response.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetBesContributionAmountFromPolicyNoResponse;

public final class BesContributionPresenter extends BasePresenter
{

	public BesContributionPresenter(BesContributionView beScontributionView)
	{
		super(beScontributionView);
		// The view is kept again under the narrower BesContributionView type so that
		// showContribution can be called on it.
		view = beScontributionView;
		repository = new BesContributionRepository();
	}
	
	public static interface BesContributionView extends BaseView
	{
		
		public abstract void showContribution(GetBesContributionAmountFromPolicyNoResponse response);
	}

	BesContributionView view;
	public BesContributionRepository repository;

	/**
	 * Fetches the contribution of the given pension policy and hands it to the view.
	 */
	public final void fetchBesContribution(String policyNo)
	{
		repository.fetchContribution(policyNo, new BesContributionRepository.BesContributionCallback()
		{
			public final void onBeforeRequest()
			{
			    BesContributionPresenter.this.view.showWaitingDialog();
			}

			public final void onAfterRequest()
			{
			    BesContributionPresenter.this.view.dismissWaitingDialog();
			}

			public final void onResponseError(Object error)
			{
			    // The error arrives as Object and is cast to INGError, so an error of any other
			    // type throws ClassCastException here.
			    BesContributionPresenter.this.handleError((INGError)error);
			}

			public final void onResponse(GetBesContributionAmountFromPolicyNoResponse getbescontributionamountfrompolicynoresponse)
			{
			    BesContributionPresenter.this.view.showContribution(getbescontributionamountfrompolicynoresponse);
			}
		});
	}

}
