/*
 * Lists the user's transaction limits, each shown as a name and the bank's daily maximum with its
 * currency symbol. When the LimitPageRefresh extra is true, limits are fetched through the
 * presenter's service and arrive in onUserLimitsLoaded. Otherwise the list kept in a static field
 * is shown again. Both paths end in showLimits, which also updates that cache.
 */
package com.dorvevel.ingmobil.activity.my_page.limit_authority;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.transaction_limits.GetUserLimitsRequest;
import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.TextPairAdapter;
import unnamed.UserLimitsCallbackAdapter;
import unnamed.TransactionLimitsPresenter;
import unnamed.UserLimitsListener;

public class LimitListActivity extends BaseActivity implements UserLimitsListener {

    private ImageView backButton;
    private ListView limitListView;
    private TextPairAdapter limitAdapter;
    private TransactionLimitsPresenter limitPresenter;
    /**
     * Static, so it outlives each instance and is shared by all of them; it holds whatever list
     * showLimits got last.
     */
    private static List<TransactionLimitModel> cachedLimits;

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_limit_list;
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.ivActLimitsBack);
        // Closes with a slide-down exit, matching the system back path in onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimitListActivity.this.finish();
                LimitListActivity.this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });

        limitListView = (ListView) findViewById(R.id.lvActLimitsList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        limitPresenter = new TransactionLimitsPresenter(this);

        boolean shouldRefreshLimits = getIntent().getBooleanExtra("LimitPageRefresh", false);

        if (shouldRefreshLimits) {
            TransactionLimitsPresenter presenter = limitPresenter;
            // Calls the presenter's service directly, with a callback adapter built on the
            // presenter that ends in onUserLimitsLoaded or onError.
            presenter.limitsService.getUserLimits(new GetUserLimitsRequest(), new UserLimitsCallbackAdapter(presenter));
        } else {
            // If no earlier instance has cached limits, this passes null and the list stays blank.
            showLimits(LimitListActivity.cachedLimits);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LimitListActivity.this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
    }

    @Override
    public void onError(INGError errors) {
        showErrorMessage(errors, true);
    }

    @Override
    public final void onUserLimitsLoaded(GetUserLimitsResponse getUserLimitsResponse) {
        showLimits(getUserLimitsResponse.getLimitList());
    }

    private void showLimits(List<TransactionLimitModel> limitList) {
        // A null or empty list leaves the current adapter in place, so the screen keeps its old
        // rows or stays blank.
        if (limitList != null && !limitList.isEmpty()) {
            List<TextPairAdapter.TextPair> limitItemList = new ArrayList<TextPairAdapter.TextPair>();
            for (TransactionLimitModel limit : limitList) {
                TextPairAdapter.TextPair limitItem = new TextPairAdapter.TextPair();
                limitItem.title = limit.getDisplayName();
                // Shows the bank's daily maximum, not the per-user daily maximum that
                // LimitAuthorityActivity puts on the update page.
                limitItem.subtitle = AmountFormatter2.format(limit.getFinancialInfo().getBankDailyMaxLimit(),0) + " " + limit.getFinancialInfo().getCurrency().getSymbol();
                limitItemList.add(limitItem);
            }
            limitAdapter = new TextPairAdapter(this, limitItemList);
            limitListView.setAdapter(limitAdapter);
        }
        // Cached even when null or empty, which clears what the next non-refresh open will show.
        cachedLimits = limitList;
    }
}
