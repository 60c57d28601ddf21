/*
 * Shows one corporate loan's details and repayment plan, and starts a payment or a receipt from
 * it. onCreate reads the LoanSummary passed under "loan_summary", fills the header fields and
 * posts a payment plan request for the loan's reference number. Without that extra, nothing is
 * filled in or requested. showLoanTotals receives the plans and totals and stores the plans that
 * onPlanSelected later counts. onPlanSelected sends a chosen plan to payment, to an authorization
 * message, or to a warning dialog that closes the screen.
 */
package com.dorvevel.ingmobil.activity.corp_loan;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.payment.loan.LoanPaymentActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Loan;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.loan.GetLoanPaymentPlanRequest;

import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ApiService;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.CorporateCreditPresenter;
import unnamed.CorporateCreditService;
import unnamed.LoanSummaryView;
import unnamed.PaymentPlanAdapter;
import unnamed.PaymentPlanFailureHandler;
import unnamed.PaymentPlanRequestCallback;
import unnamed.PaymentPlanSuccessHandler;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.None, AuthLevelTypeEnum.Executer})
public class CorpLoanRepaymentPlanActivity extends BaseActivity implements LoanSummaryView, PaymentPlanAdapter.OnPaymentPlanSelectListener {

    private PaymentPlanAdapter planAdapter;
    private CorporateCreditPresenter loanPresenter;
    private LoanSummary loanSummary;
    private Loan loan;
    // Set in showLoanTotals; onPlanSelected passes its size to the payment screen, so it is read
    // only after the plans have been shown.
    private List<PaymentPlan> paymentPlans;
    private TextView loanTypeText;
    private TextView branchText;
    private TextView referenceText;
    private TextView loanAmountText;
    private TextView currencyText;

    private ListView paymentPlanList;
    private IngButtonView receiptButton;

    private TextView totalInterestText;
    private TextView totalAmountText;

    private TextView monthlyRateText;

    @Override
    public int getContentView() {
        return R.layout.activity_loan_repayment_plan_detail;
    }

    @Override
    public void initViews() {

        loanTypeText = (TextView) findViewById(R.id.loanTypeText);
        branchText = (TextView) findViewById(R.id.branchText);
        referenceText = (TextView) findViewById(R.id.referenceText);
        loanAmountText = (TextView) findViewById(R.id.loanAmountText);
        currencyText = (TextView) findViewById(R.id.currencyText);
        paymentPlanList = (ListView) findViewById(R.id.planList);
        receiptButton = (IngButtonView) findViewById(R.id.receiptButton);
        totalInterestText = (TextView) findViewById(R.id.totalInterestText);
        totalAmountText = (TextView) findViewById(R.id.totalAmountText);
        monthlyRateText = (TextView) findViewById(R.id.monthlyRateText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.loans_repayment_plan_detail));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final Intent intent = getIntent();
        if (intent.getSerializableExtra("loan_summary") != null) {

            loanSummary = (LoanSummary) intent.getSerializableExtra("loan_summary");
            loan = loanSummary.getLoan();

            loanTypeText.setText(loan.getLoanTypeDetail().getTypeDescription());
            // The branch is shown as code and name joined by " - ", e.g. code 123 and name Center
            // give "123 - Center".
            branchText.setText(loanSummary.getAccount().getBranch().getCode() + " - " + loanSummary.getAccount().getBranch().getName());
            referenceText.setText(getString(R.string.loans_repayment_plan_reference) + loan.getReferenceNumber());
            // With no loan amount, this shows 0 formatted to two decimals and, on the next line,
            // an empty currency symbol.
            loanAmountText.setText(AmountFormatter2.formatDecimal(loanSummary != null && loanSummary.getLoanAmount() != null ? loanSummary.getLoanAmount().getValue() : 0, 2));
            currencyText.setText(loanSummary != null && loanSummary.getLoanAmount() != null ? loanSummary.getLoanAmount().getCurrency().getSymbol() : "");

            // Adds a leading percent sign and swaps the decimal point for a comma, e.g. a monthly
            // rate of 1.25 shows as "%1,25".
            monthlyRateText.setText("%" + String.valueOf(loanSummary.getMonthlyRate()).replace('.',','));

            receiptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the reference from the loan field when the button is clicked and
                    // passes it, with a header string, to the receipt screen.
                    String loanReferenceNumber = loan.getReferenceNumber();
                    Intent intent = new Intent(CorpLoanRepaymentPlanActivity.this, ReceiptActivity.class);
                    intent.putExtra("receipt_extra_header", getString(R.string.loans_detail_page_header));
                    intent.putExtra("receipt_extra_loan_reference_number", loanReferenceNumber);
                    CorpLoanRepaymentPlanActivity.this.startActivity(intent);
                }
            });

            loanPresenter = new CorporateCreditPresenter(this);

            // Request the repayment plan of this loan; the callback reports back to this view
            String referenceNumber = loan.getReferenceNumber();
            CorporateCreditService service = loanPresenter.service;
            CorporateCreditService.LoanPaymentPlanCallback callback = new PaymentPlanRequestCallback(loanPresenter);
            GetLoanPaymentPlanRequest request = new GetLoanPaymentPlanRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            // The reference number set here is also appended to the URL query in the post below.
            request.setReferenceNumber(referenceNumber);
            try {
                // onBeforeRequest runs before the post; if building or sending throws, the
                // onAfterRequest in the catch pairs with it and the exception is swallowed.
                callback.onBeforeRequest();
                ApiService apiClient = INGApplication.getInstance().apiClient;
                PaymentPlanSuccessHandler successHandler = new PaymentPlanSuccessHandler(service, callback);
                PaymentPlanFailureHandler failureHandler = new PaymentPlanFailureHandler(service, callback);
                // Posts to the corporate repayment plan path under the client's base URL, with the
                // session header turned into a map; both handlers wrap the same callback, so
                // success and failure both reach it.
                apiClient.client.postJson(apiClient.baseUrl + "/loan/corporate/repayment/plan?ReferenceNumber=" + request.getReferenceNumber(),
                        apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()), successHandler, failureHandler, request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }

        }

    }

    // Loan lists are not used on this screen.
    @Override
    public final void showLoanSummaries(List<LoanSummary> loans) {

    }

    @Override
    public final void showLoanTotals(List paymentPlans, Amount totalAmount, Amount totalInterest) {

        // Stored so that onPlanSelected can report the plan count; each call replaces any earlier
        // adapter with a new one.
        this.paymentPlans = paymentPlans;
        planAdapter = new PaymentPlanAdapter(this, this.paymentPlans);
        paymentPlanList.setAdapter(planAdapter);
        // Both totals are formatted with two decimals.
        totalAmountText.setText(AmountFormatter2.formatAmountWithDecimals(totalAmount, 2));
        totalInterestText.setText(AmountFormatter2.formatAmountWithDecimals(totalInterest, 2));
    }

    @Override
    public final void onPlanSelected(PaymentPlan plan) {
        // Only plans whose installment currency code is 0 can go on to payment; any other code
        // shows a warning dialog instead.
        if (plan.getInstallmentAmount().getCurrency().getCode() == 0) {
            // Users whose session auth level is None get the authorization message instead of the
            // payment screen.
            if(INGApplication.getInstance().appSession.getAuthLevel().equals(AuthLevelTypeEnum.None)) {
                showAuthorizationMessage();
            } else {
                // The payment screen receives the loan summary, the chosen plan and the number of
                // plans loaded.
                startActivity(LoanPaymentActivity.createIntent(this, loanSummary, plan, paymentPlans.size()));
            }
        } else {
            createAlertDialog(
                    getString(R.string.alert_title_warning),
                    getString(R.string.loan_payment_plan_error),
                    getString(R.string.ok_string),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Pressing OK both closes the dialog and finishes this screen.
                            dialogInterface.dismiss();
                            CorpLoanRepaymentPlanActivity.this.finish();
                        }
                    },
                    false).show();
        }
    }

    @Override
    public void onError(INGError error) {

        // Request errors go to the base class's error display, with true as the second argument.
        showErrorMessage(error, true);

    }
}
