/*
 * Lists the customer's corporate loans and opens the repayment plan screen for the loan that is
 * tapped. onCreate sends a loan list request through the API client, with the callback's before
 * and after hooks around it, and wires up item clicks. showLoanSummaries then either fills the
 * list or swaps it for the empty view. The list it receives is the one that item clicks index
 * into.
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
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.product.GetLoanListRequest;

import java.io.Serializable;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.CorporateCreditPresenter;
import unnamed.CorporateCreditService;
import unnamed.LoanListFailureHandler;
import unnamed.LoanListRequestCallback;
import unnamed.LoanListSuccessHandler;
import unnamed.LoanSummaryAdapter;
import unnamed.LoanSummaryView;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class CorpLoanRepaymentListActivity extends BaseActivity implements LoanSummaryView {

    private CorporateCreditPresenter loanPresenter;
    private LoanSummaryAdapter loanAdapter;
    private LinearLayout emptyView;
    private NonScrollableListView loansListView;
    /**
     * Set by showLoanSummaries; rows exist only after that method sets an adapter, so any tapped
     * position indexes into this list.
     */
    private List<LoanSummary> loans;

    @Override
    public int getContentView() {
        return R.layout.activity_loan_repayment_list;
    }

    @Override
    public void initViews() {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up navigation acts like the back button, and the method still falls through to
                // the superclass afterwards.
                onBackPressed();
                break;
            // The notifications item is accepted but does nothing here.
            case R.id.main_menu_notifications:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(R.string.loans_repayment_plan);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        emptyView = (LinearLayout) findViewById(R.id.corporate_credit_empty_view);
        loanPresenter = new CorporateCreditPresenter(this);

        // Request the loan list; the callback reports back to this view
        CorporateCreditService service = loanPresenter.service;
        CorporateCreditService.LoanSummaryCallback callback = new LoanListRequestCallback(loanPresenter);
        GetLoanListRequest request = new GetLoanListRequest();
        // The request carries the header kept in the application session.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // If sending throws, the catch calls onAfterRequest so that the before hook is still
        // paired with an after hook; the exception is not rethrown.
        try {
            callback.onBeforeRequest();
            INGApplication.getInstance().apiClient.send(request, new LoanListSuccessHandler(service, callback), new LoanListFailureHandler(service, callback));
        } catch (Exception e) {
            callback.onAfterRequest();
        }

        loansListView = (NonScrollableListView) findViewById(R.id.loansListView);
        loansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CorpLoanRepaymentListActivity.this, CorpLoanRepaymentPlanActivity.class);
                // "loan_summary" is the key that CorpLoanRepaymentPlanActivity reads; the
                // LoanSummary is cast to Serializable, so it must implement that interface.
                intent.putExtra("loan_summary",(Serializable) loans.get(i));
                startActivity(intent);
            }

        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's state name each time it comes to the foreground, not only when it
        // is first created.
        trackAdobeState("loans_loan_list");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final void showLoanSummaries(List<LoanSummary> loans) {
        this.loans = loans;
        // A null or empty list hides the list view and shows the empty view; a non-empty list gets
        // a new adapter on every call.
        if (this.loans != null && this.loans.size() > 0) {
            loanAdapter = new LoanSummaryAdapter(this, this.loans);
            loansListView.setAdapter(loanAdapter);
            } else {
                loansListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public final void showLoanTotals(List list, Amount totalAmount, Amount totalInterest) {

    }

}
