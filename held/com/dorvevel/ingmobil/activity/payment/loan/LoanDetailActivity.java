/*
 * Shows one loan's details and its installment payment plan, using a LoanSummary passed in the
 * starting Intent under "loan_summary". onCreate fills the header texts from that summary. It then
 * creates a LoanPresenter and sends a GetLoanPaymentPlanRequest for the loan's reference number
 * through the application's apiClient, wrapping the presenter's model and a loading callback in
 * success and error callbacks. The plan list comes back through showPaymentPlans, which stores it,
 * binds it to the ListView and reveals the receipt button. Choosing a plan opens
 * LoanPaymentActivity, asks for authorization, or shows an alert, depending on the plan's currency
 * code and the session's auth level.
 */
package com.dorvevel.ingmobil.activity.payment.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.OdemeFlag;
import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Loan;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.loan.GetLoanPaymentPlanRequest;

import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ActivityUtils;
import unnamed.AuthLevel;
import unnamed.ErrorView;
import unnamed.LoadingCallback;
import unnamed.LoanDetailView;
import unnamed.LoanPaymentPlanModel;
import unnamed.LoanPaymentPlanModel$ErrorCallback;
import unnamed.LoanPaymentPlanModel$SuccessCallback;
import unnamed.LoanPresenter;
import unnamed.LoanPresenterLoadingCallback;
import unnamed.PaymentPlanAdapter;

/**
 * Declared with AuthLevelTypeEnum.None; paying a plan from this screen is still gated by the
 * session's auth level in onPaymentPlanSelected.
 */
@AuthLevel(AuthLevelTypeEnum.None)
public class LoanDetailActivity extends BaseActivity implements LoanDetailView, ErrorView {
    Loan loan;
    private TextView loanTypeText;
    private TextView branchText;
    private TextView referenceNumberText;
    private TextView amountText;
    private TextView currencyText;
    private ListView installmentList;
    private IngButtonView receiptButton;
    private LoanPresenter loanPresenter;
    private PaymentPlanAdapter paymentPlanAdapter;
    /**
     * Set only by showPaymentPlans; onPaymentPlanSelected reads its size as the total installment
     * count, so a plan list must have been shown before a plan is chosen.
     */
    private List<PaymentPlan> paymentPlans;
    private LoanSummary loanSummary;

    @Override
    public int getContentView() {
        return R.layout.activity_payment_loan_detail;
    }

    @Override
    public void initViews() {
        loanTypeText = (TextView) findViewById(R.id.loan_type_text);
        branchText = (TextView) findViewById(R.id.branch_text);
        referenceNumberText = (TextView) findViewById(R.id.reference_number_text);
        amountText = (TextView) findViewById(R.id.amount_text);
        currencyText = (TextView) findViewById(R.id.currency_text);
        installmentList = (ListView) findViewById(R.id.installment_list);
        receiptButton = (IngButtonView) findViewById(R.id.receipt_button);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.menu_loan_detail));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // Without this extra no view is filled, no listener is set and no request is sent, so the
        // screen stays empty.
        if (intent.getSerializableExtra("loan_summary") != null) {
            loanSummary = (LoanSummary) intent.getSerializableExtra("loan_summary");
            loan = loanSummary.getLoan();

            loanTypeText.setText(loan.getLoanTypeDetail().getTypeDescription());
            branchText.setText(loanSummary.getAccount().getBranch().getCode() + " - " + loanSummary.getAccount().getBranch().getName());
            referenceNumberText.setText(getString(R.string.reference_number) +
                    loan.getReferenceNumber());

            // Falls back to formatting 0.0 when the summary carries no loan amount; the currency
            // text below likewise falls back to an empty string.
            String s = (loanSummary != null && loanSummary.getLoanAmount() != null) ? ActivityUtils.format(loanSummary.getLoanAmount().getValue(), 2) : ActivityUtils.format(0.0, 2);
            amountText.setText(s);

            s = (loanSummary != null && loanSummary.getLoanAmount() != null) ? loanSummary.getLoanAmount().getCurrency().getSymbol() : "";
            currencyText.setText(s);

            receiptButton.setOnClickListener(new LoanReceiptsClickListener(this));

            // start loading data
            loanPresenter = new LoanPresenter(this);
            // The request is built here from the session's request header and this loan's
            // reference number; results reach the view through the model callbacks, not through a
            // return value.
            LoanPresenter presenter = loanPresenter;
            String referenceNumber = loan.getReferenceNumber();
            LoanPaymentPlanModel model = presenter.model;
            LoadingCallback loadingCallback = new LoanPresenterLoadingCallback(presenter);
            GetLoanPaymentPlanRequest request = new GetLoanPaymentPlanRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setReferenceNumber(referenceNumber);
            try {
                // onBeforeRequest runs before execute, so a synchronous throw from execute is
                // balanced by onAfterRequest in the catch below.
                loadingCallback.onBeforeRequest();
                INGApplication.getInstance().apiClient.execute(request, new LoanPaymentPlanModel$SuccessCallback(model, loadingCallback), new LoanPaymentPlanModel$ErrorCallback(model, loadingCallback));
            } catch (Exception e) {
                loadingCallback.onAfterRequest();
                // The exception message goes through String.valueOf, so a null message is shown as
                // the text "null" instead of throwing.
                createAlertDialog(
                        getString(R.string.alert),
                        String.valueOf(e.getMessage()),
                        getString(R.string.tamam),
                        new LoanDetailCloseListener(this),
                        false
                ).show();
            }
        }
    }

    @Override
    public final void onPaymentPlanSelected(PaymentPlan paymentPlan) {
        // Only plans whose installment currency code is 0 can be paid from here; any other code
        // gets the error_loan_payment_euro alert.
        if (paymentPlan.getInstallmentAmount().getCurrency().getCode() == 0) {
            // With a session auth level of None the user gets the authorization message instead of
            // the payment screen.
            if (INGApplication.getInstance().appSession.getAuthLevel().equals(AuthLevelTypeEnum.None))
                showAuthorizationMessage();
            else {
                Intent intent = new Intent(this, LoanPaymentActivity.class);
                // The extra named loan_reference_number carries the whole LoanSummary object, not
                // only the reference string.
                intent.putExtra("loan_reference_number", loanSummary);
                intent.putExtra("loan_payment_plan", paymentPlan);
                intent.putExtra("loan_total_installments", paymentPlans.size());
                startActivity(intent);
            }
        } else {
            createAlertDialog(
                    getString(R.string.alert),
                    getString(R.string.error_loan_payment_euro),
                    getString(R.string.tamam),
                    new LoanDetailCloseListener(this),
                    false
            ).show();


        }
    }

    /**
     * Left empty; the plan list reaches this screen through showPaymentPlans instead.
     */
    @Override
    public final void onPaymentPlansRetrieved(List paymentPlans) {
    }

    @Override
    public final void showPaymentPlans(List paymentPlans) {
        // The receipt button is made visible only here, once a plan list has been bound.
        this.paymentPlans = paymentPlans;
        paymentPlanAdapter = new PaymentPlanAdapter(LoanDetailActivity.this, this.paymentPlans);
        installmentList.setAdapter(paymentPlanAdapter);
        receiptButton.setVisibility(View.VISIBLE);
    }

    /**
     * Empty override; this screen does not react to amount updates.
     */
    @Override
    public final void onAmountsUpdated(double bankAmount, int term, Amount installmentPls, Amount installmentMns, InstallmentDetail additionalAmount, OdemeFlag fmiOdemeFlag, Amount extraPls, String interestRate, Amount fmiOdemesizTutar, Amount taksitOdemeIndirim, Amount erkenOdemeIndirim, Amount additional) {
    }

    /**
     * Empty override; this screen does not react to a ready receipt.
     */
    @Override
    public final void onReceiptReady(Receipt receipt, Amount extra, Boolean loanFlag) {
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }
}
