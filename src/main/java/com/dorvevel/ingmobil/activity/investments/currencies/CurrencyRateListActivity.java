/*
 * Hosts the currency-rate list screen: it enables up navigation, records an analytics state, and
 * configures the list fragment as soon as it attaches.
 */
package com.dorvevel.ingmobil.activity.investments.currencies;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import android.support.v7.app.ActionBar;
import unnamed.AdobeTracker;
import unnamed.FormStep;

public class CurrencyRateListActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_currency_rate_list;
    }

    @Override
    public void initViews() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        trackAdobeState("investments_fx_dkurlari", AdobeTracker.TrackingType.Firebase);
    }

    @Override
    public void onAttachFragment(android.support.v4.app.Fragment fragment) {
        super.onAttachFragment(fragment);

        // Attachment comes before the fragment's view exists, so loadRates here only marks the
        // load as pending, and hideEmptyState is set in time for onViewCreated to read it.
        if (fragment instanceof CurrencyRateListFragment) {
            CurrencyRateListFragment rateFragment = (CurrencyRateListFragment) fragment;
            rateFragment.loadRates();
            rateFragment.hideEmptyState = true;

        }

    }
}
