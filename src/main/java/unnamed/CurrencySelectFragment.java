/*
 * Shows the user's currency choice and lets them pick another from a side panel. onCreate builds a
 * CurrencyListPresenter, and onViewCreated starts the currency list load through it, but only for
 * an authorized user. showCurrencies turns each Currency into a "name (symbol)" label, keeping the
 * labels in list order and a label-to-Currency map. A tap on the root view opens a
 * SelectableListFragment over those labels; the chosen index updates the text, closes the panel
 * and goes to listener. Taps do nothing until showCurrencies has run.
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
import com.dorvevel.networking.model.common.INGError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The type Currency select fragment.
 */
public final class CurrencySelectFragment extends BaseFragment  implements CurrencyView {
    /**
     * The Currency names.
     */
    private ArrayList<Object> currencyNames;
    /**
     * The Currency map.
     */
    private HashMap<String, Currency> currencyMap;
    /**
     * The Listener.
     */
    CurrencySelectFragment.CurrencySelectionListener listener;
    /**
     * The Currency text.
     */
    private TextView currencyText;
    /**
     * The Selected index.
     */
    private int selectedIndex = -1;
    /**
     * The Currency loader.
     */
    private CurrencyListPresenter currencyLoader;

    @Override
    public final void onCreate(Bundle bundle) {
        // The presenter is built before super.onCreate. Its title, "1", is passed back to
        // getCurrencyList2 in onViewCreated.
        currencyLoader = new CurrencyListPresenter(this, "1");
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        currencyText = (TextView) onCreateView.findViewById(R.id.first_number_input);
        if (isAuthorized()) {
            // The click handler is only attached for an authorized user; otherwise the same view
            // is returned without one.
            onCreateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // currencyNames stays null until showCurrencies runs, so an early tap opens
                    // nothing.
                    if (currencyNames != null) {
                        SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(currencyNames, selectedIndex, getString(R.string.currency_select_title), false);
                        selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                            @Override
                            public final void onDropSideListItemSelected(Object selected) {
                                // The selection comes back as an Integer position in
                                // currencyNames. For example, 2 picks the third label, and that
                                // index is stored so the next panel opens with it marked.
                                Integer currencyIndex = (Integer) selected;
                                selectedIndex = currencyIndex.intValue();
                                String selectedCurrencyName = currencyNames.get(selectedIndex).toString();
                                currencyText.setText(selectedCurrencyName);
                                ((BaseActivity) getActivity()).closeDropSideView();
                                // listener is not null-checked here, so it must be assigned before
                                // the first selection. onSelectionChanging always fires before
                                // onCurrencySelected.
                                listener.onSelectionChanging();
                                // The Currency is found through its label. If two currencies share
                                // a label, the map keeps only the last one, while the list still
                                // shows both rows.
                                listener.onCurrencySelected(currencyMap.get(selectedCurrencyName));
                            }
                        };
                        ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
                    }
                }
            });
            return onCreateView;
        }
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAuthorized()) {
            CurrencyListPresenter currencyListPresenter = currencyLoader;
            // The load runs only for an authorized user, the same check that guards the click
            // handler.
            currencyListPresenter.model.getCurrencyList2(new CurrencyListLoadListener(currencyListPresenter), currencyListPresenter.title);
        }
    }

    @Override
    public final void showCurrencies(List<Currency> currencies) {
        // Each call replaces both collections rather than adding to them.
        currencyMap = new HashMap<>();
        currencyNames = new ArrayList<>();
        for (Currency currency : currencies) {
            // For example, name "Euro" and symbol "EUR" give "Euro (EUR)". This label is written
            // back into the Currency, so the object later passed to onCurrencySelected carries the
            // label as its name.
            String currencyName = String.format("%s (%s)", currency.getName(), currency.getSymbol());
            currency.setName(currencyName);
            currencyMap.put(currencyName, currency);
            currencyNames.add(currencyName);
        }
    }

    @Override
    public final void onError(INGError ingServiceErrorDto) {
        showErrorMessage(ingServiceErrorDto, true);
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_currency_select;
    }

    /**
     * The interface Currency selection listener.
     */
    public interface CurrencySelectionListener {
        /**
         * Called before the newly selected currency is delivered.
         */
        void onSelectionChanging();

        /**
         * On currency selected.
         *
         * @param selectedCurrency the selected currency
         */
        void onCurrencySelected(Currency selectedCurrency);
    }
}
