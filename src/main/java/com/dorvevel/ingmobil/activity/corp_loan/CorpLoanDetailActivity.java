/*
 * Shows the header and detail list for one corporate loan and fetches its payment plan on demand.
 * onCreate reads the CorpCreditListItem extra, fills the header from it, and posts a detail
 * request whose handlers receive this activity as their callback. Tapping the underlined
 * payment-term text issues a GET for the payment plan, and onPaymentPlanLoaded hands the result to
 * CorpLoanPaymentPlanActivity. One CorporateCreditService instance is shared by both requests'
 * handlers. onError tracks before the base class handles the error, and onResume tracks after the
 * base class resumes.
 */
package com.dorvevel.ingmobil.activity.corp_loan;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CorpCreditListItem;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.GeneralEmptyRequest;
import com.dorvevel.networking.model.request.corp_loan.GetCorporateCreditDetailRequest;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditDetailResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditPaymentPlanResponse;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.ApiService;
import unnamed.CorporateCreditService;
import unnamed.MenuListAdapter;
import unnamed.CorporateCreditDetailResponseHandler;
import unnamed.CorporateCreditDetailErrorHandler;
import unnamed.CorporateCreditPaymentPlanTypeToken;
import unnamed.CorporateCreditPaymentPlanResponseHandler;
import unnamed.CorporateCreditPaymentPlanErrorHandler;

public class CorpLoanDetailActivity extends BaseActivity implements CorporateCreditService.CorporateCreditDetailCallback,
        CorporateCreditService.PaymentPlanCallback {

    /**
     * Loan passed in by the list screen; read once in onCreate and used again when the detail
     * response arrives.
     */
    private CorpCreditListItem creditItem;
    private MenuListAdapter detailAdapter;
    private ListView detailList;
    /**
     * Passed to every response and error handler and to the payment-plan type token.
     */
    private CorporateCreditService presenter;
    private TextView titleView;

    @Override
    public int getContentView() {
        return R.layout.activity_corp_loan_detail;
    }

    /**
     * Left empty because all view setup happens in onCreate after super.onCreate.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.apply_loan_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Read with get() plus a cast: the list screen stores the item under this key, and
        // getExtras() would be null if the activity were started without extras.
        creditItem = (CorpCreditListItem) getIntent().getExtras().get("EXTRA_CORP_LOAN_MODEL");
        TextView creditName = (TextView) findViewById(R.id.title_tv);
        TextView branchName = (TextView) findViewById(R.id.branch_tv);
        TextView creditReference = (TextView) findViewById(R.id.reference_number_tv);
        TextView riskValue = (TextView) findViewById(R.id.amount_tv);
        TextView riskCurrency = (TextView) findViewById(R.id.risk_currency_tv);
        creditName.setText(creditItem.getCreditName());
        // %d requires an integral branch code; for example, code 42 and name "Center" produce "42
        // - Center".
        branchName.setText(String.format("%d - %s", creditItem.getBranch().getCode(), creditItem.getBranch().getName()));
        // Label and reference are joined with no separator, so any spacing must come from the
        // reference_no string.
        creditReference.setText(String.format("%s%s", getString(R.string.reference_no), creditItem.getCreditReference()));
        riskValue.setText(AmountFormatter2.formatDecimal(creditItem.getRisk().getValue(), 2));
        riskCurrency.setText(creditItem.getRisk().getCurrency().getSymbol());

        titleView = (TextView) findViewById(R.id.list_title);
        // The list title format takes the credit name as its only argument.
        titleView.setText(String.format(getString(R.string.corp_loan_details_list_title_format), creditItem.getCreditName()));
        detailList = (ListView) findViewById(R.id.detail_list);
        presenter = new CorporateCreditService();

        // Load the credit details
        String reference = creditItem.getCreditReference();
        // The detail request identifies the loan by its reference and sub-group, both copied from
        // the list item.
        int creditSubGroup = creditItem.getCreditSubGroup();
        GetCorporateCreditDetailRequest request = new GetCorporateCreditDetailRequest();
        request.setCreditReference(reference);
        request.setCreditSubGroup(creditSubGroup);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // The catch block balances onBeforeRequest with onAfterRequest if building or posting
            // the request throws.
            onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            CorporateCreditDetailResponseHandler successListener = new CorporateCreditDetailResponseHandler(presenter, this);
            CorporateCreditDetailErrorHandler errorListener = new CorporateCreditDetailErrorHandler(presenter, this);
            // Posts the request as JSON with the session header turned into a map, and hands the
            // client both handlers and request.getResponseType().
            apiService.client.postJson(apiService.baseUrl + "/loan/corporateloandetail", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            onAfterRequest();
        }

        TextView paymentTerm = (TextView) findViewById(R.id.payment_term_tv);
        // setPaintFlags replaces all paint flags with UNDERLINE_TEXT_FLAG alone, giving the text a
        // link-like underline.
        paymentTerm.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        paymentTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Load the payment plan
                String reference = creditItem.getCreditReference();
                // The payment plan needs no body fields, so an empty request carries only the
                // response type from the type token and the session header.
                GeneralEmptyRequest request = new GeneralEmptyRequest(new CorporateCreditPaymentPlanTypeToken(presenter).getType());
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                try {
                    onBeforeRequest();
                    ApiService apiService = INGApplication.getInstance().apiClient;
                    CorporateCreditPaymentPlanResponseHandler successListener = new CorporateCreditPaymentPlanResponseHandler(presenter, CorpLoanDetailActivity.this);
                    CorporateCreditPaymentPlanErrorHandler errorListener = new CorporateCreditPaymentPlanErrorHandler(presenter, CorpLoanDetailActivity.this);
                    // The reference goes into the query string as is; for reference "R1" the URL
                    // ends in "/loan/corporateloanpaymentplan?ReferenceNumber=R1".
                    apiService.client.getJson(apiService.baseUrl + "/loan/corporateloanpaymentplan?ReferenceNumber=" + reference,
                            apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                            successListener, errorListener, request.getResponseType());
                } catch (Exception e) {
                    onAfterRequest();
                }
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
        // Every path still reaches super.onOptionsItemSelected; the first case calls onBackPressed
        // first, and the info case returns the base result directly.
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
    public void onCreditDetailLoaded(GetCorporateCreditDetailResponse response) {
        // Builds nine title/value rows in display order; the branch comes from the list item and
        // the rest from the response.
        List<MenuListAdapter.ExternalMenuItem> itemList = new ArrayList<>();
        itemList.add(new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.branch), creditItem.getBranch().getFormattedName()));
        itemList.add(new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.date_of_allocation), response.getOpenDate()));
        itemList.add(new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.payment_term), response.getDateOfPaymentTerm()));
        itemList.add(new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.credit_amount), AmountFormatter2.formatAmountTwoDecimals(response.getCreditAmount())));
        itemList.add(new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.number_of_installment), response.getNumberOfInstallment()));
        // The rate is shown with a leading percent sign, so for example 1.85 becomes "% 1.85".
        itemList.add(new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.interest_rate), "% " + response.getInterestRate()));
        itemList.add(new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.installment_amount), AmountFormatter2.formatAmountTwoDecimals(response.getInstallmentAmount())));
        itemList.add(new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.subtotal_amount), AmountFormatter2.formatAmountTwoDecimals(response.getRemainingDebt())));
        // The last row has an empty value and shows an arrow icon in its place.
        MenuListAdapter.ExternalMenuItem paymentPlanItem = new MenuListAdapter.ExternalMenuItem(getResources().getString(R.string.payment_plan), "");
        paymentPlanItem.icon = getResources().getDrawable(R.drawable.ic_arrow);
        itemList.add(paymentPlanItem);
        // A new adapter replaces any earlier one each time details load.
        detailAdapter = new MenuListAdapter(this, itemList);
        detailList.setAdapter(detailAdapter);
    }

    @Override
    public void onPaymentPlanLoaded(GetCorporateCreditPaymentPlanResponse response) {
        // The whole response goes to the next screen as an extra, so it has to be a type that
        // Intent.putExtra accepts.
        Intent paymentPlanActivity = new Intent(this, CorpLoanPaymentPlanActivity.class);
        paymentPlanActivity.putExtra("EXTRA_CORP_LOAN_PAYMENT_PLAN_MODEL", response);
        startActivity(paymentPlanActivity);
    }

    @Override
    public void onError(INGError error) {
        // The error is recorded under the loan-detail screen name before the base class handles
        // it.
        AdobeTracker.trackErrorResponse("loans_loan_detail", error);
        super.onError(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, including on return from the payment plan screen.
        trackAdobeState("loans_loan_detail");
    }

}
