/*
 * Lists POS merchants with a search box. initViews binds the views and requests the merchants, and
 * onPosMerchants either creates a PosMerchantAdapter and sets up the RecyclerView or shows the
 * empty label. Typing filters through the adapter's Filter, switching between the results layout
 * and the no-results label. Back first collapses an expanded merchant row before leaving, and the
 * home action opens DashboardActivity.
 */
package com.dorvevel.ingmobil.activity.pos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.pos.GetPosMerchantsResponse;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import android.support.v7.widget.DefaultItemAnimator;
import unnamed.DividerDecoration;
import unnamed.EditTextWatcher;
import unnamed.PosMerchantAdapter;
import unnamed.PosMerchantService;

/**
 * Class to list POS Service merchants.
 *
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class PosListActivity extends BaseActivity implements PosMerchantService.PosMerchantListCallback {

    private RecyclerView merchantList;
    private PosMerchantAdapter merchantAdapter;
    private TextView noResultsText;
    private ClearableEditText searchEditText;
    private RelativeLayout progressLayout;

	private TextView emptyText;
	private LinearLayout resultsLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_pos_list;
    }

    @Override
    public void initViews() {

        // Get search edit text.
        searchEditText = (ClearableEditText) findViewById(R.id.edittext_searchBox);
        // The watcher refers to resultsLayout and noResultsText, which are assigned further down
        // in initViews. This works because the callback only runs on later text changes.
        searchEditText.addTextChangedListener(new EditTextWatcher() {
            public void afterTextChanged(Editable s) {

                // Until a non-empty merchant list has arrived, merchantAdapter is null and typing
                // changes nothing.
                if (merchantAdapter != null) {

                    // The filter completes asynchronously. The listener ignores the count argument
                    // and reads getItemCount from the adapter instead.
                    merchantAdapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int i) {

                            // For example, a query that matches no merchant hides the results
                            // layout and shows the no-results label, and any match reverses that.
                            if (merchantAdapter.getItemCount() == 0) {
								resultsLayout.setVisibility(View.GONE);
                                noResultsText.setVisibility(View.VISIBLE);
                            } else if (merchantAdapter.getItemCount() > 0) {
								resultsLayout.setVisibility(View.VISIBLE);
                                noResultsText.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });

		emptyText = (TextView) findViewById(R.id.label_emptyPosMerchants);

		noResultsText = (TextView) findViewById(R.id.label_filterNoResults);
        merchantList = (RecyclerView) findViewById(R.id.recyclerView_merchantList);

		resultsLayout = (LinearLayout) findViewById(R.id.resultsLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.layout_progressLayout);

        // Get POS merchants.
        PosMerchantService posService = new PosMerchantService();
        // Passing this as the callback delivers the result to onPosMerchants.
        posService.getPosMerchants(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();

        if(supportActionBar != null) {
            supportActionBar.setTitle(R.string.pos_list_title);
            supportActionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    /**
     * Handles back button click.
     */
    @Override
    public void onBackPressed() {

        // NO_POSITION means no row is expanded. With a row selected, the first back press only
        // collapses it and a second press leaves the screen.
        if ((merchantAdapter != null) && (merchantAdapter.selectedPosition != RecyclerView.NO_POSITION)) {
            merchantAdapter.collapseSelected();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the in-layout progress overlay instead of a separate dialog.
     */
    public void showWaitingDialog() {

        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissWaitingDialog() {
        // The base dismissal always runs, and the overlay is hidden only while the activity is not
        // finishing.
        super.dismissWaitingDialog();

        if (!isFinishing()) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow starts DashboardActivity instead of the default up navigation, and this
            // activity is not finished here.
            case android.R.id.home: startActivity(new Intent(PosListActivity.this, DashboardActivity.class)); break;
            // Only the filter item is passed to the base class. Every other item, including the
            // info item, is consumed by returning true without any action.
            case R.id.menu_item_filter_activity : return super.onOptionsItemSelected(item);
            default:break;
        }
        return true;
    }

    // PosMerchantListCallback:
    @Override
    public final void onPosMerchants(GetPosMerchantsResponse response) {

        // The list is shown only for a non-null response whose merchant list is non-null and has
        // at least one entry; every other case takes the empty branch.
        if ((response != null) && (response.getPosMerchantList() != null) && (response.getPosMerchantList().size() > 0)) {

			resultsLayout.setVisibility(View.VISIBLE);

            // Initialize adapter.
            merchantAdapter = new PosMerchantAdapter(this, response.getPosMerchantList());

            // Initialize recycler view.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            merchantList.setLayoutManager(layoutManager);
            merchantList.setItemAnimator(new DefaultItemAnimator());
            merchantList.setAdapter(merchantAdapter);
            merchantList.addItemDecoration(new DividerDecoration(this));
        }
        else {
			// This empty label means no merchants at all, unlike noResultsText, which means a
			// filter matched nothing. merchantAdapter stays null, so search does nothing and back
			// simply leaves the screen.
			emptyText.setVisibility(View.VISIBLE);
			resultsLayout.setVisibility(View.GONE);
        }
    }
}
