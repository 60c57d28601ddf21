/*
 * Lets the user drill down from deposit channel to currency to rate type, and shows the matching
 * deposit rates in a list. Each picker opens a SelectableListFragment side panel whose listener
 * stores the chosen index and asks DepositRatePresenter for the next level. Results come back
 * through the DepositRateView callbacks, which fill the backing lists and the adapter. The three
 * selection indices hold -1 until chosen, and choosing a higher level clears every level below it,
 * so the currency and rate-type pickers stay inert until their parent is chosen.
 */
package com.dorvevel.ingmobil.activity.investments.depositrate;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.DepositRateModel;
import com.dorvevel.networking.model.mbr.SelectedItemModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.DepositRateAdapter;
import unnamed.DepositRatePresenter;
import unnamed.DepositRateView;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;

public class BankDepositRatesActivity extends BaseActivity implements DepositRateView {
    /**
     * Backing lists for the three pickers; the pickers index directly into them, so the stored
     * indices are only valid against their current contents.
     */
    private ArrayList<SelectedItemModel> depositChannels;
    private ArrayList<Currency> currencies;
    private ArrayList<Object> rateTypeNames;
    private DepositRateAdapter rateAdapter;
    private DepositRatePresenter presenter;
    private TextView currencyText;
    private TextView channelText;
    private TextView rateTypeText;
    private FloatLabelLayout hintLayout;

    /**
     * Sentinel meaning no selection; pickers receive it as the preselected index, and the click
     * handlers compare against it to block out-of-order choices.
     */
    private final int defaultIndex = -1;
    private int selectedCurrencyIndex = defaultIndex;
    private int selectedChannelIndex = defaultIndex;
    private int selectedRateTypeIndex = defaultIndex;

    @Override
    public int getContentView() {
        return R.layout.activity_bank_deposit_rates;
    }

    @Override
    public void initViews() {
        trackAdobeState("investments_depositrate", AdobeTracker.TrackingType.Firebase);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        View currencyButton = findViewById(R.id.currency_button);
        View channelButton = findViewById(R.id.channel_button);
        View rateTypeButton = findViewById(R.id.rate_type_button);
        currencyText = (TextView) findViewById(R.id.currency_text);
        channelText = (TextView) findViewById(R.id.selected_channel_text);
        rateTypeText = (TextView) findViewById(R.id.rate_type_text);
        ListView listView = (ListView) findViewById(R.id.deposit_rate_list);
        hintLayout = (FloatLabelLayout)findViewById(R.id.floatLabelLayout2);

        rateAdapter = new DepositRateAdapter(this);
        listView.setAdapter(rateAdapter);

        currencies = new ArrayList<>();
        depositChannels = new ArrayList();
        rateTypeNames = new ArrayList<>();

        assert channelButton != null;
        channelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {

                // The channel picker is always available, and its title comes from a string
                // resource, unlike the rate-type picker.
                SelectableListFragment dropSideList = SelectableListFragment.newInstance(depositChannels, selectedChannelIndex, getResources().getString(R.string.select_deposit_channel), true);
                dropSideList.selectionListener = new DropSideAdapter.DropSideListener() {

                    @Override
                    public final void onDropSideListItemSelected(Object sender) {
                        // The listener receives the tapped position as an Integer, which is used
                        // as an index into depositChannels.
                        selectedChannelIndex = (Integer) sender;
                        SelectedItemModel model = depositChannels.get(selectedChannelIndex);
                        channelText.setText(model.getValue());

                        // The currency list for the new channel is requested first; the old
                        // currency choice is then discarded because it indexed the previous
                        // channel's list.
                        presenter.getCurrencyList(depositChannels.get(selectedChannelIndex));

                        selectedCurrencyIndex = defaultIndex;
                        currencyText.setText("");

                        // Rate types depend on both channel and currency, so they and the rate
                        // table are cleared too.
                        resetRateSelection();
                        // Orange account channels use their own hint for the rate type field
                        if (model.getValue().toLowerCase().contains("turuncu")) {
                            hintLayout.setmHint(getString(R.string.orange_account_term));
                        } else {
                            hintLayout.setmHint(getString(R.string.select_term));
                        }
                        closeDropSideView();
                        AmountFormatter2.hideKeyboard(BankDepositRatesActivity.this);
                    }
                };

                createDropSideView(dropSideList, true);
            }
        });

        assert currencyButton != null;
        currencyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {

                // With no channel chosen there is no currency list to pick from, so the tap is
                // ignored.
                if (!(selectedChannelIndex != defaultIndex)) {
                    return;
                }

                SelectableListFragment dropSideList = SelectableListFragment.newInstance(currencies, selectedCurrencyIndex, getResources().getString(R.string.select_currency), true);
                dropSideList.selectionListener = new DropSideAdapter.DropSideListener() {

                    @Override
                    public final void onDropSideListItemSelected(Object sender) {
                        selectedCurrencyIndex = (Integer) sender;
                        Currency currency = currencies.get(selectedCurrencyIndex);
                        currencyText.setText(currency.toString());

                        SelectedItemModel channel = depositChannels.get(selectedChannelIndex);
                        // Rate types are requested with the stored channel's key together with the
                        // chosen currency.
                        presenter.getRateTypes(channel.getKey(), currency);

                        // Clears the previous rate types and rates, which belonged to the old
                        // currency.
                        resetRateSelection();
                        closeDropSideView();
                        AmountFormatter2.hideKeyboard(BankDepositRatesActivity.this);
                    }
                };

                createDropSideView(dropSideList, true);
            }
        });

        assert rateTypeButton != null;
        rateTypeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {

                // Rate types only exist once a currency is chosen, so earlier taps do nothing.
                if (!(selectedCurrencyIndex != defaultIndex)) {
                    return;
                }

                // The title is the current hint of hintLayout, so it follows whichever hint the
                // channel choice set.
                SelectableListFragment dropSideList = SelectableListFragment.newInstance(rateTypeNames, selectedRateTypeIndex, hintLayout.getmHint().toString(), false);
                dropSideList.selectionListener = new DropSideAdapter.DropSideListener() {

                    @Override
                    public final void onDropSideListItemSelected(Object sender) {
                        selectedRateTypeIndex = (Integer) sender;
                        rateTypeText.setText(rateTypeNames.get(selectedRateTypeIndex).toString());

                        closeDropSideView();
                        AmountFormatter2.hideKeyboard(BankDepositRatesActivity.this);
                        // Filtering uses the rate-type label text, not an index or key.
                        presenter.filterByTimeRange(rateTypeNames.get(selectedRateTypeIndex).toString());
                    }
                };

                createDropSideView(dropSideList, true);
            }
        });

        // Created after the listeners are wired, which works because the listeners only touch
        // presenter when tapped; getChannels starts the first level of the chain.
        presenter = new DepositRatePresenter(this);
        presenter.getChannels();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_deposit_rates, menu);

        return true;
    }

    @Override
    public void onError(INGError ingErrorModel) {
        showErrorMessage(ingErrorModel, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Dismissing the error dialog empties the rate table rather than leaving stale
                // rows.
                showDepositRates(new ArrayList());


            }
        });
    }

    @Override
    public final void showSelectedItems(List<SelectedItemModel> selectedItems) {

        // Appends without clearing, so each call adds to whatever channels are already listed.
        depositChannels.addAll(selectedItems);
    }

    @Override
    public final void showCurrencies(List<Currency> currencyList) {

        // A null list leaves the previous currencies in place.
        if (currencyList != null && currencies != null) {
            currencies.clear();
            currencies.addAll(currencyList);
        }
    }

    @Override
    public final void showBankNames(Map<Integer, String> ratesMap) {

        // Replaces rather than appends the rate-type names.
        rateTypeNames.clear();

        // The TreeMap orders the names by their Integer keys. For example, {12:"B", 3:"A"} becomes
        // ["A", "B"], the label shows "A", index 0 is selected, and rates are filtered by "A". An
        // empty map leaves the list empty and the label and index unchanged.
        Map<Integer, String> sortedMap = new TreeMap<>(ratesMap);
        Collection c = sortedMap.values();

        rateTypeNames.addAll(c);
        if (c.size() > 0) {
            rateTypeText.setText("" + c.toArray()[0]);
            selectedRateTypeIndex = 0;
            presenter.filterByTimeRange(rateTypeNames.get(selectedRateTypeIndex).toString());
        }

    }

    @Override
    public final void showDepositRates(final List<DepositRateModel> result) {
        rateAdapter.setRates(result);
    }

    /**
     * Puts the rate-type level back to its unselected state and empties the displayed rates.
     */
    private void resetRateSelection() {
        rateTypeText.setText("");
        selectedRateTypeIndex = defaultIndex;
        rateTypeNames.clear();
        rateAdapter.setRates(new ArrayList<DepositRateModel>());
    }
}
