package unnamed;

import android.os.Bundle;

import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Two step flow: money source selection followed by the account details.
 */

public final class OrangeAccountPagerFragment extends SteppedFormFragment implements StepNavigationListener
{

	/**
	 * Receives the chosen money source once the details step is confirmed.
	 */
	public  AccumulatingCallback navigator;
	private AccumulatingOrangeModel      selectedAccount;

	public static OrangeAccountPagerFragment newInstance(AccountListItem selectedAccount)
	{
		OrangeAccountPagerFragment fragment = new OrangeAccountPagerFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("orangeAccount", selectedAccount);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public List<BaseFragment> createFragments()
	{
		List<BaseFragment> fragmentList = new ArrayList<>();
		// Index 0 is the selection step and index 1 the details step. onNextStep and
		// onPreviousStep rely on this order.
		fragmentList.add(new OrangeAccountSelectionFragment());
		((OrangeAccountSelectionFragment) fragmentList.get(0)).listener = this;
		fragmentList.add(new AccountDetailsFragment());
		((AccountDetailsFragment) fragmentList.get(1)).listener = this;
		return fragmentList;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Both steps read the "orangeAccount" argument, so each gets the pager's own bundle.
		getFragment(0).setArguments(getArguments());

		getFragment(1).setArguments(getArguments());
	}

	@Override
	public int getContentView()
	{
		return 0;
	}

	// Called when the forward button of a step is clicked
	@Override
	public void onNextStep()
	{

		// On the selection step the choice is handed to the details step before it is shown,
		// because its view reads moneyAccount.
		if (currentIndex <= 0)
		{
			// Save the selected account;
			selectedAccount = ((OrangeAccountSelectionFragment) (getFragment(currentIndex))).selectedAccount;

			((AccountDetailsFragment) (getFragment(currentIndex + 1))).moneyAccount = selectedAccount;

			// Show details fragment
			showNextAnimated();
		}
		else if (currentIndex == 1)
		{
			// Return selected account to activity
			navigator.onAccumulated(selectedAccount);
		}
	}


	// Called when the previous button of a step is clicked
	@Override
	public void onPreviousStep()
	{
		// Nothing happens on the first step. Otherwise the remembered choice is restored on the
		// selection step after moving back.
		if (currentIndex > 0)
		{
			showPrevious();
			((OrangeAccountSelectionFragment) (getFragment(currentIndex))).selectedAccount = selectedAccount;
		}
	}

}
