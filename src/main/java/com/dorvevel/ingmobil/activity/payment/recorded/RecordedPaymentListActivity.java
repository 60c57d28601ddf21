/*
 * Shows the recorded payments list by hiding the support action bar and hosting a new
 * RecordedPaymentListFragment. getContentView supplies the layout, and initViews puts the fragment
 * into that layout's frame.
 */
package com.dorvevel.ingmobil.activity.payment.recorded;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import android.support.v7.app.ActionBar;
import unnamed.RecordedPaymentListFragment;

/**
 *  Kayıtlı ödemelerin listelendiği ekran
 * */

public final class RecordedPaymentListActivity extends BaseActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no support action bar, so
        // hiding is skipped in that case.
        if(supportActionBar != null) supportActionBar.hide();
    }

    @Override public int getContentView() {
        return R.layout.activity_cash_advance_navigate;
    }

    @Override public void initViews() {
        RecordedPaymentListFragment fragment = new RecordedPaymentListFragment();
        // replace swaps out any fragment already in the frame, and the frame id must exist in the
        // layout returned by getContentView.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_recordedPaymentList, fragment).commit();
    }
}
