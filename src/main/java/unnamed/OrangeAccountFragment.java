/*
 * Shows the result of confirming a new orange account: its accounts and new interest rates, an
 * optional currency picker and conversion message, and a contract checkbox that drives the forward
 * button's state. The owner supplies the response with setResponse and the conversion flags
 * through hasConversion and setConversionAvailable. updateViews renders them when the view is
 * created and on each setResponse once the view exists. The contract link opens ContractActivity,
 * whose "OK" or "NOK" result ticks or clears the checkbox, and the forward button calls navigator.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.ConversionAccount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Shows the details of a new orange account and lets the user accept its contract.
 */
public final class OrangeAccountFragment extends BaseFragment
{
	public Currency selectedCurrency;

	private TextView			   contractLink;
	private CheckBox			   agreeCheckBox;
	private SectionButtonsView sectionButtons;
	private LinearLayout	   accountsLayout;
	private LinearLayout	   conversionAccountsLayout;
	private LinearLayout	   currencyLayout;
	private LinearLayout	   interestLayout;
	private LinearLayout	   conversionLayout;
	private LinearLayout	   conversionMessageLayout;
	private TextView		   currencyText;
	private TextView		   conversionMessageText;
	private String			   contractText    = "";
	/**
	 * Read only inside updateViews, so it must be set before onCreateView or a setResponse call to
	 * take effect.
	 */
	public boolean			   hasConversion   = false;
	public boolean			   conversionChecked;
	private boolean			   conversionAvailable;
	private ConfirmOpenOrangeAccountResponse response;
	/**
	 * Quoting % makes it a literal sign, so DecimalFormat does not scale by 100; 12.5 is shown as
	 * "% 12.50".
	 */
	private DecimalFormat rateFormat = new DecimalFormat("'%' 0.00");
	public InvestmentPresenter navigator;

	@Override
	public int getContentView()
	{
		return R.layout.fragment_orange_account;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		contractLink = (TextView) view.findViewById(R.id.fragment_open_demand_account_contracttext);

		contractLink.setPaintFlags(contractLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		agreeCheckBox = (CheckBox) view.findViewById(R.id.fragment_open_demand_account_checkbox);
		sectionButtons = (SectionButtonsView) view.findViewById(R.id.layoutSectionButtons);
		sectionButtons.setForwardText(getString(R.string.orange_account_start));

		// The last call wins, so the screen starts in STATE_1. It moves to STATE_3 only when the
		// box is ticked, an "OK" contract result arrives, or a currency is picked while the box is
		// ticked.
		sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
		sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);
		sectionButtons.hideForwardIndicator();

		accountsLayout = (LinearLayout) view.findViewById(R.id.fragment_orange_response_layout_accounts);
		conversionAccountsLayout = (LinearLayout) view.findViewById(R.id.fragment_orange_accounts_layout);
		currencyLayout = (LinearLayout) view.findViewById(R.id.fragment_orange_currency_layout);
		interestLayout = (LinearLayout) view.findViewById(R.id.fragment_orange_response_layout_interest);
		conversionLayout = (LinearLayout) view.findViewById(R.id.fragment_orange_response_layout_conversion);
		currencyText = (TextView) view.findViewById(R.id.tv_orange_currency_title);
		conversionMessageText = (TextView) view.findViewById(R.id.tv_orange_conversion_message_title);
		conversionMessageLayout = (LinearLayout) view.findViewById(R.id.fragment_orange_response_layout_conversion_message);

		agreeCheckBox.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				if (agreeCheckBox.isChecked())
				{
					sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
					sectionButtons.hideForwardIndicator();
				}
				else
				{
					sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);
					sectionButtons.hideForwardIndicator();
				}
			}
		});

		contractLink.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				String contractTitle = getString(R.string.contracts);
				Intent intent = new Intent(getActivity(), ContractActivity.class);
				intent.putExtra("activity_cont_type", ContractActivity.ContractType.ORANGE_ACCOUNT);
				intent.putExtra("activity_cont_title", contractTitle);
				intent.putExtra("activity_cont_text", contractText);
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

		// Runs after every view field above has been found, so a response set earlier through
		// setResponse is rendered now.
		updateViews();

		return view;
	}

	private void updateViews()
	{
		// Before the view exists, only the response is stored; onCreateView calls this again to
		// render it.
		if (sectionButtons == null) return;

		if (hasConversion)
		{
			// With conversion on, an empty or missing list of valid currencies shows a notice
			// instead of a picker; otherwise a picker is embedded with the valid list.
			if (response == null || response.getValidCurrencyList() == null || response.getValidCurrencyList().size() <= 0)
			{
				currencyText.setText(getString(R.string.orange_no_currency));
			}
			else
			{
				CurrencyPickerFragment currencyPicker = CurrencyPickerFragment.newInstance(response.getValidCurrencyList());
				// embed currency picker fragment
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				// code to add the fragment to the framelayout element
				transaction.add(R.id.content, currencyPicker);
				// commit only schedules the transaction, so the listener assigned next is set
				// before the picker's onCreateView reports its first currency.
				transaction.commit();

				// set up listener
				currencyPicker.listener = new CurrencyPickerFragment.OnCurrencySelectedListener()
				{
					@Override
					public void onCurrencySelected(final Currency currency)
					{
						selectedCurrency = currency;

						// The first call comes from the picker's default selection, so it reaches
						// STATE_3 only if the box is already ticked. An unticked box leaves the
						// state unchanged.
						if (agreeCheckBox.isChecked())
						{
							sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
							sectionButtons.hideForwardIndicator();
						}
					}
				};
				currencyText.setText(getString(R.string.orange_choose_currency));
			}

			if (response == null || response.getConversionAccountList() == null || response.getConversionAccountList().size() <= 0)
			{
				conversionLayout.setVisibility(View.GONE);
			}
			else
			{
				conversionLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			conversionLayout.setVisibility(View.GONE);
		}

		// The message is shown only when conversion is available and the response carries a
		// non-empty message.
		if (!conversionAvailable || response == null
				|| response.orangeConversionMessage() == null
				|| response.orangeConversionMessage().isEmpty())
		{
			conversionMessageLayout.setVisibility(View.GONE);
		}
		else
		{
			conversionMessageLayout.setVisibility(View.VISIBLE);
			conversionMessageText.setText(response.orangeConversionMessage());
		}

		if (response != null)
		{
			addAccountRows(response);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String setAgreeCheckBox = data != null ? data.getStringExtra("result") : null;

		if (setAgreeCheckBox != null && setAgreeCheckBox.equals("OK"))
		{
			agreeCheckBox.setChecked(true);
			sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
			sectionButtons.hideForwardIndicator();
		}
		else if (setAgreeCheckBox != null && setAgreeCheckBox.equals("NOK"))
		{
			agreeCheckBox.setChecked(false);
			sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);
			sectionButtons.hideForwardIndicator();
		}
	}

	private View createRowView(String label)
	{
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with no parent, so the row gets no layout params from the container it is later
		// added to.
		View convertView = inflater.inflate(R.layout.orange_account_temp_response_conversion_item, null);
		TextView tv_conversion_account = (TextView) convertView.findViewById(R.id.tv_orange_response_conversion_item);
		tv_conversion_account.setText(label);
		return convertView;
	}

	private void addAccountRows(ConfirmOpenOrangeAccountResponse res)
	{
		// Returns without changes when there are no conversion accounts. Otherwise both sections
		// are made visible and rows are appended to whatever the layouts already hold.
		if (res == null || res.getConversionAccountList() == null || res.getConversionAccountList().size() == 0) return;

		accountsLayout.setVisibility(View.VISIBLE);
		currencyLayout.setVisibility(View.VISIBLE);

		for (ConversionAccount a : res.getConversionAccountList())
		{
			for (Account account : a.getAccountList())
			{
				// Each conversion entry adds one row per account, labelled with that entry's
				// currency symbol, followed by one interest row.
				String accText = formatAccountLabel(account.getBranch(), account.getNumber(), account.getType(), account.getOrder(), a.getCurrency().getSymbol());
				View rowView = createRowView(accText);
				conversionAccountsLayout.addView(rowView);
			}

			// For example, a rate of 12.5 with symbol USD gives the interest label followed by
			// "USD % 12.50".
			String balanceText = getString(R.string.interest) + " " + a.getCurrency().getSymbol() + " " + rateFormat.format(a.getNewInterestRate());
			View rowView = createRowView(balanceText);
			interestLayout.addView(rowView);
		}
	}

	private static String formatAccountLabel(Branch branch, String number, String type, int order, String isoCode)
	{
		// Returns an empty label when branch or type is null. Otherwise, for example, branch code
		// 12, number "3456", type "V", order 1 and symbol "USD" give "12-3456-V-1 (USD)". The %d
		// slots need integer values, and the default locale decides the digits.
		if (branch == null || type == null) return "";

		return String.format(Locale.getDefault(),
				"%d-%s-%s-%d (%s)",
				branch.getCode(), number, type, order, isoCode);
	}

	public void setResponse(ConfirmOpenOrangeAccountResponse response)
	{
		this.response = response;

		updateViews();
	}

	public void setConversionAvailable(Boolean conversionAvailable)
	{
		// The argument is unboxed, so it must not be null. This does not redraw, so call it before
		// the response is rendered.
		this.conversionAvailable = conversionAvailable;
	}
}
