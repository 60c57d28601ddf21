/*
 * Lets the user pick one currency from a list passed in its arguments and reports each choice to
 * its listener. newInstance stores the list, and onCreateView copies it, shows and reports the
 * first entry as the default, and makes the whole view open a selectable list in the host
 * activity's drop side view. The chosen position comes back through that list's selection
 * callback, which updates the text, closes the drop side view and notifies the listener.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Currency;

import java.util.ArrayList;

/**
 * Reusable fragment for selecting a currency
 */
public final class CurrencyPickerFragment extends BaseFragment
{
	/**
	 * Listener which is notified when a currency is selected.
	 */
	OnCurrencySelectedListener listener;
	/**
	 * Index into currencies of the current choice. It starts at 0 to match the first entry
	 * reported as the default, and it is passed to the list fragment each time that fragment
	 * opens.
	 */
	private int			 selectedIndex	 = 0;
	private TextView	   currencyText;
	private ArrayList<Currency> currencies;

	public static CurrencyPickerFragment newInstance(ArrayList<Currency> orangeCurrencyList)
	{
		CurrencyPickerFragment fragment = new CurrencyPickerFragment();
		Bundle bundle = new Bundle ();
		bundle.putSerializable("bundle_orange_currency_list", orangeCurrencyList);
		fragment.setArguments (bundle);
		return fragment;
	}

	@Override
	public int getContentView()
	{
		return R.layout.fragment_currency_picker;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		currencyText = (TextView) view.findViewById(R.id.fragment_loan_application_currencypicker_currency);

		// The listener must be assigned before the view is created, because the first currency is
		// reported here.
		if (isAuthorized())
		{
			ArrayList serializable = (ArrayList) getArguments().getSerializable("bundle_orange_currency_list");
			currencies = new ArrayList<>();

			if (serializable != null)
			{
				int index = 0;
				for (Currency c : (ArrayList<Currency>) serializable)
				{
					c.setName(c.getName());
					currencies.add(c);

					// the first currency is the default selection
					if (index == 0)
					{
						listener.onCurrencySelected(c);
						currencyText.setText(c.toString());
					}

					index++;
				}
			}

			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View view)
				{
					// With an empty list the click does nothing.
					if (currencies.size() > 0)
					{
						SelectableListFragment dropdownFragment = SelectableListFragment.newInstance(currencies, selectedIndex, getString(R.string.currency), false);

						dropdownFragment.selectionListener = new DropSideAdapter.DropSideListener()
						{
							@Override
							public void onDropSideListItemSelected(final Object s)
							{
								// The argument is the chosen position as an Integer. For example,
								// picking the second row gives 1, which becomes selectedIndex and
								// selects currencies.get(1).
								int position = (Integer) s;
								selectedIndex = position;
								Currency currency = currencies.get(selectedIndex);
								currencyText.setText(currency.toString());
								((BaseActivity) getActivity()).closeDropSideView();
								// Notify listener
								listener.onCurrencySelected(currency);
							}
						};

						((BaseActivity) getActivity()).createDropSideView(dropdownFragment, true);
					}
				}
			});
		}

		return view;
	}

	public interface OnCurrencySelectedListener
	{
		public void onCurrencySelected(final Currency currency);
	}
}
