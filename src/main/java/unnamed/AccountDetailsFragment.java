/*
 * Final step of the two step orange account flow: it shows the chosen money source, the target
 * account and that account's available balance as rows, and forwards its buttons to the step
 * listener. OrangeAccountPagerFragment sets listener and moneyAccount, and passes the arguments
 * whose "orangeAccount" entry onCreate reads into account. onViewCreated needs all of these to
 * build the rows. The previous button makes the pager go back a step, and the forward button makes
 * it hand the selection to its navigator.
 */
package unnamed;

import android.support.v4.util.Pair;

import com.dorvevel.ingmobil.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

import java.util.ArrayList;
import java.util.List;

public final class AccountDetailsFragment extends BaseFragment
{

	private ListView					  listView;
	private AccountListItem				  account;
	/**
	 * Assigned by the pager in onNextStep from the selection step's choice.
	 */
	AccumulatingOrangeModel moneyAccount;
	StepNavigationListener listener;

	@Override
	public int getContentView()
	{
		return R.layout.fragment_orange_account_details;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Returns early without wiring when not authorized. onViewCreated makes the same check, so
		// listView is only used after it has been found here.
		if (!isAuthorized() || view == null) return view;

		listView = (ListView) view.findViewById(R.id.orange_details_listview);
		SectionButtonsView sectionButtons = (SectionButtonsView) view.findViewById(R.id.orange_details_section_buttons);

		sectionButtons.setConfirmText(getString(R.string.orange_account_start));
		sectionButtons.setPreviousText(getString(R.string.orange_account_previous));
		sectionButtons.setState(SectionButtonsView.ButtonState.STATE_6);

		sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener()
		{
			@Override
			public void onPreviousClicked()
			{
				StepNavigationListener stepListener = listener;
				getContext();
				stepListener.onPreviousStep();
			}

			@Override
			public void onForwardClicked()
			{
				StepNavigationListener stepListener = listener;
				getContext();
				stepListener.onNextStep();
			}
		});

		return view;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null)
		{
			if (getArguments().getSerializable("orangeAccount") != null)
			{
				account = (AccountListItem) getArguments().getSerializable("orangeAccount");
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if (!isAuthorized()) return;
		List<Pair<String, String>> items = new ArrayList<>();
		// The source row is either the primary account, for source type "Account", or the
		// decrypted and formatted card number for any other type. If decryption or formatting
		// throws, the trace is printed and no source row is added, so the list has two rows
		// instead of three.
		if (moneyAccount.getMoneyAccumulatingSourceTypes().equals("Account"))
		{
			items.add(new Pair<>(getString(R.string.transfer_new_money_source), moneyAccount.getPrimaryAccount().getFormattedString()));
		}
		else
		{
			try
			{
				items.add(new Pair<>(getString(R.string.w2w_debit_card_number), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(moneyAccount.getCreditCard().getCardNumber()))));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		items.add(new Pair<>(getString(R.string.orange_target_account), account.getAccountNumberWithBranchCode()));
		items.add(new Pair<>(getString(R.string.available_balance), AmountFormatter2.formatAmount(account.getAvailableBalance())));
		AccountDetailsAdapter adapter   = new AccountDetailsAdapter(getActivity(), items);

		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
}
