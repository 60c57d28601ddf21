/*
 * Lists the user's corporate loans and opens CorpLoanDetailActivity for the one tapped. onCreate
 * sets up the action bar, starts fetchCreditList with this activity as its callback, and installs
 * the click listener. onCreditListLoaded later stores the returned list and either binds it
 * through CorpCreditListAdapter or swaps the list for the empty view. The click listener indexes
 * that stored credits list, so row positions must match it.
 */
package com.dorvevel.ingmobil.activity.corp_loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.networking.model.common.CorpCreditListItem;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditListResponse;

import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.CorpCreditListAdapter;
import unnamed.CorporateCreditService;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class CorpLoanListActivity extends BaseActivity implements CorporateCreditService.CorporateCreditListCallback {

    private CorpCreditListAdapter creditAdapter;
    private NonScrollableListView creditListView;
    /**
     * Set from the response in onCreditListLoaded and null until then.
     */
    private List<CorpCreditListItem> credits;
    private LinearLayout emptyView;

    @Override
    public int getContentView() {
        return R.layout.activity_corp_loan_list;
    }

    /**
     * Left empty because views are set up in onCreate.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.apply_loan_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        emptyView = (LinearLayout) findViewById(R.id.empty_ll);
        (new CorporateCreditService()).fetchCreditList(this);
        creditListView = (NonScrollableListView) findViewById(R.id.parent_list);
        creditListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent corpLoanDetailIntent = new Intent(CorpLoanListActivity.this, CorpLoanDetailActivity.class);
                // Passes the chosen item under the key that CorpLoanDetailActivity reads back in
                // its onCreate.
                corpLoanDetailIntent.putExtra("EXTRA_CORP_LOAN_MODEL", credits.get(position));
                startActivity(corpLoanDetailIntent);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reusable_menu_inner_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All items still reach super; the first case also calls onBackPressed.
        switch (item.getItemId()) {
            case 16908332: {
                onBackPressed();
                break;
            }

            case R.id.action_menu_info: {
                return super.onOptionsItemSelected(item);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreditListLoaded(GetCorporateCreditListResponse response) {
        credits = response.getCreditList();
        // A non-empty result gets a new adapter. An empty one hides the list and shows the empty
        // layout, so zero credits leaves only the empty view on screen.
        if (credits.size() > 0) {
            creditAdapter = new CorpCreditListAdapter(this, credits);
            creditListView.setAdapter(creditAdapter);
        } else {
            creditListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on each resume, not only on first creation.
        trackAdobeState("loans_loan_list");
    }
}
