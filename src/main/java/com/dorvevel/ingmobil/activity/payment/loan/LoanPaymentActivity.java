/*
 * Runs a loan repayment. The LoanSummary, PaymentPlan and installment count come from the intent
 * built by createIntent. The activity hosts a LoanPaymentPagerFragment whose ViewPager has a first
 * page and a second page (index 1), and it acts as that fragment's listener. The sender account is
 * picked in SelectProductActivity under request code 1181. There are two request chains: the
 * installment chain posts /loan/confirm and then /loan/execute, and the plan chain posts
 * /loan/corporate/repayment/confirm and then /loan/corporate/repayment/execute. Each request
 * carries the session header and is given a handler and an error listener built from
 * presenter.service and a listener wrapping the presenter. Results come back through the
 * CorpLoanPaymentListener methods at the end, which fill the confirmation list or open a success
 * screen.
 */
package com.dorvevel.ingmobil.activity.payment.loan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanRepaymentListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.OdemeFlag;
import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.corp_loan.ConfirmCorpLoanPaymentRequest;
import com.dorvevel.networking.model.request.corp_loan.ExecuteCorpLoanPaymentRequest;
import com.dorvevel.networking.model.request.loan.ConfirmLoanPaymentRequest;
import com.dorvevel.networking.model.request.loan.ExecuteLoanPaymentRequest;
import com.dorvevel.networking.model.response.corp_loan.ConfirmCorpLoanPaymentResponse;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.ActivityLaunchAction;
import unnamed.ApiService;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.CorpLoanPaymentConfirmCallback;
import unnamed.ReceiptCallback;
import unnamed.CorpLoanPaymentListener;
import unnamed.CorpLoanPresenter;
import unnamed.LoanPaymentConfirmListener;
import unnamed.CorpLoanPaymentConfirmListener;
import unnamed.LoanPaymentExecuteListener;
import unnamed.CorpLoanPaymentExecuteListener;
import unnamed.CorpLoanService;
import unnamed.InstallmentPaymentHandler;
import unnamed.InstallmentPaymentErrorListener;
import unnamed.CorpLoanPaymentConfirmHandler;
import unnamed.CorpLoanPaymentConfirmErrorListener;
import unnamed.ReceiptAmountHandler;
import unnamed.ReceiptAmountErrorListener;
import unnamed.ReceiptHandler;
import unnamed.ReceiptErrorListener;
import unnamed.MenuListAdapter;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.EmptyItem;
import unnamed.OnBlurFinishedListener;
import unnamed.BlurBackground;
import unnamed.IntentHelper;
import unnamed.InstallmentPaymentCallback;
import unnamed.LoanPaymentConfirmFragment;
import unnamed.ReceiptAmountCallback;
import unnamed.LoanPaymentFragmentListener;
import unnamed.LoanPaymentPagerFragment;
import unnamed.LoanPaymentConfirmPageRunnable;
import unnamed.Refreshable;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import unnamed.SuccessAction;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

@AuthLevelRequired(authLevels = {
        AuthLevelTypeEnum.None,
        AuthLevelTypeEnum.Executer})
public class LoanPaymentActivity extends BaseActivity implements CorpLoanPaymentListener, Refreshable, LoanPaymentFragmentListener {

    // This stays null when the intent lacks either extra. onActivityResult,
    // onLoanPaymentDetailsReady and onCorpLoanPaymentConfirmed dereference it without a null
    // check, so they need it to have been created.
    public LoanPaymentPagerFragment paymentFragment;
    // This is the last account returned from SelectProductActivity. It is overwritten on every
    // result that carries data and can become null if that extra is absent.
    public AccountListItem selectedAccount;

    private LoanSummary loanSummary;
    private PaymentPlan paymentPlan;
    // The value comes from the intent and is 0 when the extra is missing. It is used only as the
    // denominator of the installment rate text in payPlan.
    private int totalInstallments;

    // The presenter is created at the end of onCreate. Its service field and the presenter itself
    // feed the handler and listener objects of all four requests.
    private CorpLoanPresenter presenter;

    // The LoanSummary is stored under the key "loan_reference_number". onCreate reads these same
    // keys back with getSerializableExtra, so both objects travel as Serializable values.
    public static Intent createIntent(Context context, LoanSummary loanSummary, PaymentPlan paymentPlan, int totalInstallments) {
        Intent intent = IntentHelper.create(context, LoanPaymentActivity.class);
        intent.putExtra("loan_reference_number", loanSummary);
        intent.putExtra("loan_payment_plan", paymentPlan);
        intent.putExtra("loan_total_installments", totalInstallments);
        return intent;
    }

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_loan_payment;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (paymentFragment != null) {
            paymentFragment.setOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(com.dorvevel.ingmobil.R.string.loan_payment_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // Both serializable extras must be present. Otherwise no fragment is added,
        // paymentFragment stays null and the three loan fields keep their defaults.
        if (intent.getSerializableExtra("loan_reference_number") != null &&
                intent.getSerializableExtra("loan_payment_plan") != null) {
            loanSummary = (LoanSummary) intent.getSerializableExtra("loan_reference_number");
            paymentPlan = (PaymentPlan) intent.getSerializableExtra("loan_payment_plan");
            totalInstallments = intent.getIntExtra("loan_total_installments", 0);

            paymentFragment = LoanPaymentPagerFragment.newInstance(loanSummary, paymentPlan, totalInstallments);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added under the tag "LoanPaymentContainerFragment" into fl_content.
            transaction.add(com.dorvevel.ingmobil.R.id.fl_content, paymentFragment, "LoanPaymentContainerFragment");
            transaction.commit();
        }
        presenter = new CorpLoanPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackAdobeState("payments_loan_start");
    }

    @Override
    public void initViews() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up on the second page goes back to the first page and restores the activity's menu
            // instead of leaving. On the first page, or with no fragment or pager, the default Up
            // handling runs.
            case android.R.id.home:
                if (paymentFragment != null && paymentFragment.viewPager != null && paymentFragment.viewPager.getCurrentItem() == 1) {
                    paymentFragment.viewPager.setCurrentItem(0);
                    setActivityOptionsMenuVisibility(true);
                } else {
                    return super.onOptionsItemSelected(item);
                }
                return true;
            // The payment-plan item is left to the default handling.
            case com.dorvevel.ingmobil.R.id.action_loan_payment_plan:
                return super.onOptionsItemSelected(item);
        }
        // Any other menu item is consumed here.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same way as Up: on the second page it returns to the first page before
        // the activity can close.
        if (paymentFragment != null && paymentFragment.viewPager != null && paymentFragment.viewPager.getCurrentItem() == 1) {
            paymentFragment.viewPager.setCurrentItem(0);
            setActivityOptionsMenuVisibility(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {

        // This opens the account picker for the LoanPayment transaction type. For a corporate user
        // with a loan it also passes the branch code and the currency code of the loan's account,
        // each only when present. getAccount() itself must not be null on this path.
        Intent intent = new Intent(this, SelectProductActivity.class);
        intent.putExtra("transactionType", TransactionType.LoanPayment);
        if (isCorpUser() && loanSummary != null) {
            if (loanSummary.getAccount().getBranch() != null) {
                intent.putExtra("KEY_ACCOUNT_BRANCH_CODE", loanSummary.getAccount().getBranch().getCode());
            }
            if (loanSummary.getAccount().getCurrency() != null) {
                intent.putExtra("accountCurrencyCode", loanSummary.getAccount().getCurrency().getCode());
            }
        }
        // Request code 1181 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1181);
        // overridePendingTransition has to follow startActivityForResult directly to replace that
        // launch's animation with the slide-up.
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, for example when the picker is closed, changes nothing. With
        // data, selectedAccount is updated for any request code, but only 1181 forwards it to the
        // fragment.
        if (data != null) {
            selectedAccount = (AccountListItem) data.getSerializableExtra("selectedAccount");
            switch (requestCode) {
                case 1181:
                    paymentFragment.setSenderAccount(selectedAccount);
                    break;
            }
        }
    }

    @Override
    public void payInstallment(Account firstStepSelectedAccount, int firstStepForAmmountValue, String referenceNumber) {
        CorpLoanService service = presenter.service;
        InstallmentPaymentCallback callback = new LoanPaymentConfirmListener(presenter);
        ConfirmLoanPaymentRequest request = new ConfirmLoanPaymentRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setAccount(firstStepSelectedAccount);
        request.setInstallmentNumber(firstStepForAmmountValue);
        request.setReferenceNumber(referenceNumber);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            InstallmentPaymentHandler listener = new InstallmentPaymentHandler(service, callback);
            InstallmentPaymentErrorListener errorListener = new InstallmentPaymentErrorListener(service, callback);
            apiClient.client.postJson(apiClient.baseUrl + "/loan/confirm", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), listener, errorListener, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    @Override
    public void payPlan(Account account, PaymentPlan paymentPlan, String referenceNumber) {
        CorpLoanService service = presenter.service;
        CorpLoanPaymentConfirmCallback callback = new CorpLoanPaymentConfirmListener(presenter);
        ConfirmCorpLoanPaymentRequest request = new ConfirmCorpLoanPaymentRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setAccount(account);
        request.setReferenceNumber(referenceNumber);
        request.setDelayDeduction(paymentPlan.getDelayDeduction());
        request.setDelayed(paymentPlan.isDelayed());
        request.setInstallmentAmount(paymentPlan.getInstallmentAmount());
        request.setInstallmentNo(paymentPlan.getInstallmentNo());
        request.setInstallmentRate(paymentPlan.getInstallmentNo() + "/" + totalInstallments);
        request.setMaturityDate(paymentPlan.getMaturityDate());
        request.setTotalAmount(paymentPlan.getTotalAmount());
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            CorpLoanPaymentConfirmHandler listener = new CorpLoanPaymentConfirmHandler(service, callback, referenceNumber);
            CorpLoanPaymentConfirmErrorListener errorListener = new CorpLoanPaymentConfirmErrorListener(service, callback);
            apiClient.client.postJson(apiClient.baseUrl + "/loan/corporate/repayment/confirm", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), listener, errorListener, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    @Override
    public void confirmInstallment(int paymentIndex) {
        // Execution needs the Low auth level. Without it only showAuthorizationMessage runs and
        // nothing is sent. paymentIndex is sent as the transaction id, and success is reported
        // through a ReceiptAmountCallback.
        if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
            CorpLoanService service = presenter.service;
            ReceiptAmountCallback callback = new LoanPaymentExecuteListener(presenter);
            ExecuteLoanPaymentRequest request = new ExecuteLoanPaymentRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setTransactionId(paymentIndex);
            try {
                callback.onBeforeRequest();
                ApiService apiClient = INGApplication.getInstance().apiClient;
                ReceiptAmountHandler listener = new ReceiptAmountHandler(service, callback);
                ReceiptAmountErrorListener errorListener = new ReceiptAmountErrorListener(service, callback);
                apiClient.client.postJson(apiClient.baseUrl + "/loan/execute", apiClient.toJsonObject(request),
                        apiClient.headerToMap(request.getHeader()), listener, errorListener, request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }
        } else {
            showAuthorizationMessage();
        }
    }

    @Override
    public void confirmInstallmentDirect(int paymentIndex) {
        // This is the plan-chain counterpart of confirmInstallment. It uses the same auth-level
        // gate and transaction id, but a different endpoint and a ReceiptCallback, so its success
        // carries a receipt without an amount.
        if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
            CorpLoanService service = presenter.service;
            ReceiptCallback callback = new CorpLoanPaymentExecuteListener(presenter);
            ExecuteCorpLoanPaymentRequest request = new ExecuteCorpLoanPaymentRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setTransactionId(paymentIndex);
            try {
                callback.onBeforeRequest();
                ApiService apiClient = INGApplication.getInstance().apiClient;
                ReceiptHandler listener = new ReceiptHandler(service, callback);
                ReceiptErrorListener errorListener = new ReceiptErrorListener(service, callback);
                apiClient.client.postJson(apiClient.baseUrl + "/loan/corporate/repayment/execute", apiClient.toJsonObject(request),
                        apiClient.headerToMap(request.getHeader()), listener, errorListener, request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }
        } else {
            showAuthorizationMessage();
        }
    }

    @Override
    public void onLoanPaymentDetailsReady(double latestTime, int paymentIndex,
                                          Amount delayDeduction, Amount totalAmount,
                                          InstallmentDetail latestInstallment, OdemeFlag resultCode,
                                          Amount delayDeductionTaxAmount, String errorText, Amount totalInstallmentAmount, Amount totalPaidInstallmentAmount, Amount totalRemainingInstallmentAmount, Amount commissionAmount) {
        // For OdemeFlag.BakiyeTamaminaYetersiz a warning dialog shows the server's errorText. The
        // fragment receives the details only if the user taps continue; tapping no dismisses the
        // dialog and leaves the fragment unchanged. Any other result code applies the details at
        // once, and resultCode itself is never passed on.
        if (resultCode == OdemeFlag.BakiyeTamaminaYetersiz) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(com.dorvevel.ingmobil.R.string.alert_title_warning)
                    .setMessage(errorText)
                    .setPositiveButton(getString(com.dorvevel.ingmobil.R.string.loan_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            paymentFragment.updateDetails(latestTime, paymentIndex, delayDeduction, totalAmount, latestInstallment, delayDeductionTaxAmount, totalInstallmentAmount, totalPaidInstallmentAmount, totalRemainingInstallmentAmount, commissionAmount);
                        }
                    })
                    .setNegativeButton(getString(com.dorvevel.ingmobil.R.string.btn_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.show();
        } else {
            paymentFragment.updateDetails(latestTime, paymentIndex, delayDeduction, totalAmount, latestInstallment, delayDeductionTaxAmount, totalInstallmentAmount, totalPaidInstallmentAmount, totalRemainingInstallmentAmount, commissionAmount);
        }
    }

    @Override
    public void onCorpLoanPaymentConfirmed(ConfirmCorpLoanPaymentResponse response, String referenceNumber) {
        // If the fragment has no detailFragment, nothing happens at all, not even the page change.
        if (paymentFragment.detailFragment != null) {
            // The response, the reference number (stored in the field named text) and the
            // fragment's sender account are copied onto the confirmation fragment before its rows
            // are built.
            paymentFragment.detailFragment.confirmResponse = response;
            paymentFragment.detailFragment.text = referenceNumber;
            paymentFragment.detailFragment.senderAccount = paymentFragment.senderAccount;
            LoanPaymentConfirmFragment confirmFragment = paymentFragment.detailFragment;
            ArrayList items = new ArrayList<>();
            // This is read before the response check and has no null guards, so loanSummary, its
            // loan and its loan type detail must all be present.
            String typeDescription = confirmFragment.loanSummary.getLoan().getLoanTypeDetail().getTypeDescription();
            if (confirmFragment.confirmResponse != null) {
                // The confirmation fragment's paymentIndex takes the transaction id returned by
                // the confirm call.
                confirmFragment.paymentIndex = confirmFragment.confirmResponse.getTransactionId();
                // The account row is built as branch-number type-order; for example branch 12,
                // number 3456, type 1 and order 2 give "12-3456 1-2". The row is empty when the
                // account or branch is missing, and every other row below likewise falls back to
                // "".
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_account_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_account_row),
                        confirmFragment.confirmResponse != null && confirmFragment.confirmResponse.getAccount() != null
                                && confirmFragment.confirmResponse.getAccount().getBranch() != null
                                ? confirmFragment.confirmResponse.getAccount().getBranch().getCode() + "-"
                                + confirmFragment.confirmResponse.getAccount().getNumber() + " "
                                + confirmFragment.confirmResponse.getAccount().getType() + "-"
                                + confirmFragment.confirmResponse.getAccount().getOrder() : "", (byte) 0));
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_iban_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_iban_row),
                        confirmFragment.confirmResponse.getAccount() != null && confirmFragment.confirmResponse.getAccount().getIban() != null
                                ? AmountFormatter2.formatIban(confirmFragment.confirmResponse.getAccount().getIban().getValue()) : "", (byte) 0));
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_type_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_type_row), typeDescription, (byte) 0));
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_reference_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_reference_row),
                        confirmFragment.loanSummary != null && confirmFragment.loanSummary.getLoan() != null
                                && confirmFragment.loanSummary.getLoan().getReferenceNumber() != null
                                ? confirmFragment.loanSummary.getLoan().getReferenceNumber() : "", (byte) 0));
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_amount_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_amount_row),
                        confirmFragment.loanSummary != null && confirmFragment.loanSummary.getLoanAmount() != null
                                ? AmountFormatter2.formatAmount(confirmFragment.loanSummary.getLoanAmount()) : "", (byte) 0));
                // This row needs the fragment's paymentPlan to be present, but the date itself
                // comes from the confirm response.
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_maturity_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_maturity_row),
                        confirmFragment.paymentPlan != null && confirmFragment.confirmResponse.getMaturityDate() != null
                                ? DateConverter.formatDateDDMMYYYY(confirmFragment.confirmResponse.getMaturityDate()) : "", (byte) 0));
                // The installment row shows the fragment's paymentPlan rate as stored there, not
                // the number/total text that payPlan sent.
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_installment_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_installment_row),
                        confirmFragment.paymentPlan != null ? confirmFragment.paymentPlan.getInstallmentRate() : "", (byte) 0));
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_installment_amount_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_installment_amount_row),
                        confirmFragment.confirmResponse != null && confirmFragment.confirmResponse.getInstallmentAmount() != null
                                ? AmountFormatter2.formatAmount(confirmFragment.confirmResponse.getInstallmentAmount()) : "", (byte) 0));
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_delay_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_delay_row),
                        confirmFragment.confirmResponse != null && confirmFragment.confirmResponse.getDelayDeduction() != null
                                ? AmountFormatter2.formatAmount(confirmFragment.confirmResponse.getDelayDeduction()) : "", (byte) 0));
                items.add(new MenuListAdapter.ExternalMenuItem(com.dorvevel.ingmobil.R.string.corp_loan_total_row, confirmFragment.getString(com.dorvevel.ingmobil.R.string.corp_loan_total_row),
                        confirmFragment.confirmResponse != null && confirmFragment.confirmResponse.getTotalAmount() != null
                                ? AmountFormatter2.formatAmount(confirmFragment.confirmResponse.getTotalAmount()) : "", (byte) 0));
                // The adapter is built on the fragment's activity and replaces any earlier adapter
                // on the fragment's list.
                MenuListAdapter adapter = new MenuListAdapter(confirmFragment.getActivity(), items);
                confirmFragment.listView.setAdapter(adapter);
            }
            // The page change is posted to the pager's message queue, so it runs after the current
            // work. It runs even when confirmResponse is null, in which case no list is built.
            paymentFragment.viewPager.post(new LoanPaymentConfirmPageRunnable(paymentFragment));
        }
    }

    @Override
    public void onReceiptReady(Receipt receipt) {
        // This ends the plan chain. The success page offers a new transaction that opens
        // CorpLoanRepaymentListActivity, and shows the receipt's register string as the receipt
        // number, or "" without a receipt.
        ActivityLaunchAction first = new ActivityLaunchAction(getString(com.dorvevel.ingmobil.R.string.make_new_transaction), CorpLoanRepaymentListActivity.class);
        EmptyItem second = new EmptyItem();
        SuccessPageInfo content = new SuccessPageInfo(getString(com.dorvevel.ingmobil.R.string.loan_payment_done), null,
                getString(com.dorvevel.ingmobil.R.string.loan_receipt_no), receipt != null ? receipt.getRegisterString() : "");
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = getString(com.dorvevel.ingmobil.R.string.loan_payment_title);
        builder.isPrimaryHtml = false;
        builder.info = content;
        builder.gifId = com.dorvevel.ingmobil.R.raw.success_animation;
        SuccessPageModel model = builder.build();
        LinkedList<SuccessAction> actions = new LinkedList<>();

        // The receipt and share actions are added only when a receipt exists; otherwise the
        // actions list is empty.
        if (receipt != null) {
            actions.add(new ReceiptSuccessAction(receipt, TransactionType.CorporateLoanPayment, null));
            actions.add(new ShareReceiptSuccessAction(receipt, TransactionType.CorporateLoanPayment));
        }

        SuccessActivity.launchWithButtons(this, model, first, second, null, actions, true, null, true);
    }

    @Override
    public void onReceiptWithAmountReady(final Receipt receipt, final Amount paidPrincipal, final Boolean hasMoreInstallment) {
        BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(LoanPaymentActivity.this, LoanPaymentSuccessActivity.class);
                intent.putExtra("extra_loan_payment_receipt", receipt);
                intent.putExtra("extra_loan_payment_amount", paidPrincipal);
                intent.putExtra("extra_is_partial_payment", hasMoreInstallment);
                // Animation is suppressed, and the payment screen is finished so back does not
                // return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });
    }
}
