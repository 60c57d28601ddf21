/*
 * Screen for opening a demand deposit account: an embedded currency selector, a contract link and
 * an agreement checkbox, with the forward button's state derived from two flags. The contract text
 * is loaded through ApplicationContractPresenter and arrives in showContracts, and the link passes
 * it to ContractActivity, whose "OK" or "NOK" result ticks or clears the checkbox. agreed follows
 * the checkbox, currencyConfirmed turns true when the selector reports a change, and
 * refreshSubmitButton recomputes the button state from both after each change. The forward button
 * calls navigator, which the owner must set first.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

/**
 * Lets the user pick a currency and accept the demand deposit account contract.
 */
public final class OpenDemandAccountFragment extends BaseFragment implements ContractView
{
	public Currency selectedCurrency;
	/**
	 * Defaults to 1 until showContracts stores the loaded version.
	 */
	public int			 contractVersion		     = 1;

	private TextView			   contractLink;
	private CheckBox			   agreeCheckBox;
	private SectionButtonsView sectionButtons;
	/**
	 * Stays empty until a contract text arrives, so opening the contract before then passes an
	 * empty text.
	 */
	private String			   contractText	     = "";
	private boolean			   currencyConfirmed = false;
	private boolean			   agreed		     = false;
	public InvestmentPresenter navigator;
	private ApplicationContractPresenter contractRequest;

	@Override
	public int getContentView()
	{
		return R.layout.fragment_open_demand_account;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);


		// embed currency select fragment
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		CurrencySelectFragment currencyPicker = new CurrencySelectFragment();
		// code to add the fragment to the framelayout element
		transaction.add(R.id.content, currencyPicker);
		// commit only schedules the transaction, so the listener assigned below is in place before
		// the selector is attached.
		transaction.commit();

		// set up listener
		currencyPicker.listener = new CurrencySelectFragment.CurrencySelectionListener()
		{
			@Override
			public void onSelectionChanging()
			{
				// Whatever the branch below sets is then overwritten by refreshSubmitButton, which
				// reads agreed rather than the checkbox. The two match because the click listener
				// and onActivityResult update agreed whenever the checkbox changes.
				currencyConfirmed = true;
				if (currencyConfirmed && agreeCheckBox.isChecked())
				{
					sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
				}
				refreshSubmitButton();
			}

			@Override
			public void onCurrencySelected(final Currency currency)
			{
				selectedCurrency = currency;
			}
		};


		// load contracts
		contractRequest = new ApplicationContractPresenter(this);
		contractRequest.loadContract(ApplicationTextSubTypeEnum.OpenDemandDepositAccount.toString());

		contractLink = (TextView) view.findViewById(R.id.fragment_open_demand_account_contracttext);

		contractLink.setPaintFlags(contractLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		agreeCheckBox = (CheckBox) view.findViewById(R.id.fragment_open_demand_account_checkbox);
		sectionButtons = (SectionButtonsView) view.findViewById(R.id.layoutSectionButtons);

		agreeCheckBox.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				agreed = agreeCheckBox.isChecked();
				refreshSubmitButton();
			}
		});

		contractLink.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				String contractTitle = getString(R.string.contracts);
				Intent intent = new Intent(getActivity(), ContractActivity.class);
				intent.putExtra("activity_cont_type", ContractActivity.ContractType.CHECKINGACCOUNT);
				intent.putExtra("activity_cont_title", contractTitle);
				intent.putExtra("activity_cont_text", contractText);
				// The result comes back in onActivityResult, which reads its "result" extra.
				startActivityForResult(intent, 1);
			}
		});

		sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener()
		{
			@Override
			public void onPreviousClicked()
			{
			}

			@Override
			public void onForwardClicked()
			{
				navigator.navigate(NavigationTarget.NEXT);
			}
		});

		return view;
	}

	//Open Demand Account (Vadesiz Hesap) contract.
	@Override
	public void showContracts(CompositionResponse<ContractResponse> mContractResponse)
	{
		// A null response leaves both version and text unchanged, and an empty text list updates
		// only the version.
		if (mContractResponse == null) return;

		contractVersion = mContractResponse.getResponse().getVersion();

		if (mContractResponse.getResponse().getTextList().length > 0)
		{
			contractText = mContractResponse.getResponse().getTextList()[0].getText();
		}
	}

	public void refreshSubmitButton()
	{
		// submit button should enable only when the checkbox is checked and a currency is confirmed
		if (agreed && currencyConfirmed)
		{
			sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
		}
		else
		{
			sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String setAgreeCheckBox = data != null ? data.getStringExtra("result") : null;

		// Any other value, or no data at all, leaves the checkbox as it is, but the button state
		// is still recomputed.
		if (setAgreeCheckBox != null && setAgreeCheckBox.equals("OK"))
		{
			agreeCheckBox.setChecked(true);
			agreed = true;
		}
		else if (setAgreeCheckBox != null && setAgreeCheckBox.equals("NOK"))
		{
			agreeCheckBox.setChecked(false);
			agreed = false;
		}
		refreshSubmitButton();
	}

	@Override
	public void onRetry()
	{
	}
}
