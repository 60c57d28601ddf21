package unnamed;

import com.dorvevel.networking.model.response.product.GetBesContributionAmountFromPolicyNoResponse;

public final class BesContributionPresenter extends BasePresenter
{

	public BesContributionPresenter(BesContributionView beScontributionView)
	{
		super(beScontributionView);
		// The view is kept with its own narrower type so that callbacks can reach
		// showContribution.
		view = beScontributionView;
		repository = new BesContributionRepository();
	}
	
	public static interface BesContributionView extends BaseView
	{
		
		public abstract void showContribution(GetBesContributionAmountFromPolicyNoResponse response);
	}

	BesContributionView view;
	public BesContributionRepository repository;


}
