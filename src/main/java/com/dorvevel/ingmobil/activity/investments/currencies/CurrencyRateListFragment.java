/*
 * Shows currency rates in a list fed by a CurrencyRatePresenter created in onViewCreated. A load
 * requested before that point is remembered in loadPending and run once the presenter exists.
 * hideEmptyState, set by the host before the view is built, hides the empty-state view. Results
 * arrive through showCurrencyRates and are applied on the UI thread.
 */
package com.dorvevel.ingmobil.activity.investments.currencies;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.CurrencyRate;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.CurrencyRateAdapter;
import unnamed.CurrencyRatePresenter;
import unnamed.CurrencyRatesView;

public class CurrencyRateListFragment extends BaseFragment implements CurrencyRatesView {

    private CurrencyRatePresenter presenter;
    private ListView listView;
    boolean hideEmptyState;
    /**
     * Set by loadRates while presenter is still null; cleared after the deferred load runs.
     */
    private boolean loadPending = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_currency_rate_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.currency_rate_list_view);
        View emptyStateView = view.findViewById(R.id.empty_state_view);

        presenter = new CurrencyRatePresenter(this);

        if (loadPending) {
            presenter.loadRates();
            loadPending = false;
        }

        if (hideEmptyState) {
            emptyStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showCurrencyRates(final List<CurrencyRate> rates) {
        // A detached fragment drops the result, since there is no activity to post to or to build
        // the adapter with.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                listView.setAdapter(new CurrencyRateAdapter(getActivity(), rates));
            }
        });
    }

    public final void loadRates() {
        if (presenter != null) {
            presenter.loadRates();
        } else {
            loadPending = true;
        }
    }
}
