/*
 * First step of the orange account flow: it shows the account passed under "orangeAccount" in the
 * arguments and a list of money source models, and lets the user pick one. The accounts list and
 * adapter must be assigned before the view is created, because the adapter is attached there and
 * the list is searched on each click. A click stores the matching model in selectedAccount and
 * sets the forward button to STATE_3. The forward button asks the step listener to read that
 * selection and move on.
 */
package unnamed;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

import java.util.List;

/**
 * Selection step of the orange account flow.
 */

public final class OrangeAccountSelectionFragment extends BaseFragment
{

	public AccountListItem account;
	private AccountItemView accountView;

	StepNavigationListener listener;

	// array list with all the account items
	public List<AccumulatingOrangeModel> accounts;

	public SectionButtonsView sectionButtons;
	public NonScrollableListView listView;
	public AccumulationAdapter adapter;

	/**
	 * The pager writes this back when the user returns to this step, so an earlier choice
	 * survives.
	 */
	public AccumulatingOrangeModel selectedAccount;


	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		if (!isAuthorized() || view == null) return view;

		accountView = (AccountItemView) view.findViewById(R.id.account_item_view_main_autofundable_item_main_account);


		sectionButtons = (SectionButtonsView) view.findViewById(R.id.orange_selection_section_buttons);

		sectionButtons.setForwardText(getString(R.string.investment_loan_main_button_select_account));
		sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);

		// A choice kept from an earlier visit sets STATE_3 at once; otherwise STATE_1 stays until
		// an item is clicked.
		if (selectedAccount != null)
		{
			sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
		}


		sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener()
		{

			@Override
			public void onPreviousClicked()
			{
			}

			@Override
			public void onForwardClicked()
			{
				StepNavigationListener stepListener = listener;
				getContext();
				stepListener.onNextStep();
			}
		});


		listView = (NonScrollableListView) view.findViewById(R.id.orange_account_list_listview);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (parent == null || parent.getItemAtPosition(position) == null) return;

				// The clicked item is matched by equals against accounts. With duplicates the last
				// match wins, and with no match the previous selection stays while the button
				// still turns to STATE_3.
				for(AccumulatingOrangeModel model : accounts)
				{
					if(model.equals(parent.getItemAtPosition(position)))
					{
						selectedAccount = model;// remember the clicked model as the selection
					}
				}

				adapter.animate(listView, position);

				sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
			}

		});


		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{

		super.onViewCreated(view, savedInstanceState);

		if (!isAuthorized()) return;

		// Authorization is checked again because onCreateView skips finding accountView when
		// unauthorized.
		accountView.setAccountItem(account);
		accountView.setIconVisible(false);
		accountView.setArrowVisible(false);
		accountView.setIbanVisible(true);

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
	public int getContentView()
	{
		return R.layout.fragment_orange_account_selection;
	}

}
