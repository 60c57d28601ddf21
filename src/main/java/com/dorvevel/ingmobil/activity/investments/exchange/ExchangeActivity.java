/*
 * Runs the FX buy/sell screen. On view setup it logs a Firebase analytics state, sets a title that
 * depends on whether the user is corporate, binds the FX selection fragment and requests Unica
 * offers for the FX trader interaction point. Activity results go to that fragment first, and a
 * result flagged with a success extra closes this screen and goes to the dashboard. The first item
 * of the info menu is hidden while the live FX tab is selected.
 */
package com.dorvevel.ingmobil.activity.investments.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.investments.exchange.fx.FXSelectionFragment;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;

import android.support.v7.app.ActionBar;
import unnamed.AdobeTracker;
import unnamed.AbstractAccountTabsFragment;
import unnamed.ExchangeController;

/**
 * FX (Foreign Exchange) ALIS ve SATIS Islemlerinin yapildigi Activity
 *
 */
public class ExchangeActivity extends BaseActivity implements AbstractAccountTabsFragment.AccountTabsListener {

    /**
     * First item of the inflated info menu. It stays null until onCreateOptionsMenu runs, which is
     * why onFxTabSelected checks it first.
     */
    private MenuItem tradeMenuItem;
    private FXSelectionFragment fxSelectionFragment;

    @Override
    public int getContentView() {
        return R.layout.activity_exchange;
    }

    @Override
    public boolean shouldPauseClientTimer() {
        return true;
    }

    @Override
    public void initViews() {

        trackAdobeState("investments_fx_buy_exchange", AdobeTracker.TrackingType.Firebase);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(isCorpUser() ? R.string.fx_title_corp : R.string.fx_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        fxSelectionFragment = (FXSelectionFragment) findFragmentById(R.id.fx_selection_fragment);
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_FX_TRADER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees every result, whatever its code, before this screen decides whether to
        // close.
        fxSelectionFragment.onActivityResult(requestCode, resultCode, data);

        // Closes only when the result is OK and carries success=true. A cancelled result or a
        // missing extra keeps the user on this screen.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("success", false)) {
            finishAndGotoDashboard();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        tradeMenuItem = menu.getItem(0);
        return true;
    }

    // The FX and gold screens name their title and controller here; this screen reads neither.
    protected int getTitleResId() {
        return isCorpUser() ? R.string.fx_title_corp : R.string.fx_title;
    }

    protected ExchangeController getController() {
        return null;
    }

    @Override
    public final void onFxTabSelected(boolean isLiveFx) {
        if (tradeMenuItem != null) {
            tradeMenuItem.setVisible(!isLiveFx);
        }
    }
}
