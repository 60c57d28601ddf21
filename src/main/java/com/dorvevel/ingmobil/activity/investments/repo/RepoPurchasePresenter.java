/*
 * Runs a repo purchase as a stepped form with three steps: input, summary and execution.
 * getFormFragment builds the input form. onSubmit reads the entered values into fields, starts the
 * summary rows and posts a confirm request. Its reply reaches onConfirmed, which either opens a
 * declaration step through FundFlowHelper or shows the summary at once. onConfirm posts an execute
 * request, and onExecuted builds the success page. The calls must come in order: onCreate sets
 * context and the helpers, onSubmit sets repoTerm and summaryComponents, and showConfirmScreen
 * sets transactionId before onConfirm sends it.
 */
package com.dorvevel.ingmobil.activity.investments.repo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.RepoTerm;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.investment.repo.ConfirmRepoBuyRequest;
import com.dorvevel.networking.model.request.investment.repo.ExecuteRepoBuyRequest;
import com.dorvevel.networking.model.response.investment.repo.ConfirmRepoBuyResponse;
import com.dorvevel.networking.model.response.investment.repo.ExecuteRepoBuyResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import unnamed.AccountCurrencyChangeHandler;
import unnamed.FundFlowHelper;
import unnamed.RepoTermsOptionsProvider;
import unnamed.RepoRateLinkHandler;
import unnamed.ApprovalResourceHelper;
import unnamed.AdobeTracker;
import unnamed.ApiService;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ActivityLaunchAction;
import unnamed.SteppedFormSuccessAction;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.SuccessAction;
import unnamed.RepoBuyConfirmFetcher;
import unnamed.RepoBuyConfirmFetcher.RepoBuyConfirmListener;
import unnamed.RepoBuyConfirmResponseHandler;
import unnamed.RepoBuyConfirmErrorHandler;
import unnamed.RepoBuyExecutor;
import unnamed.RepoBuyExecutor.RepoBuyExecuteListener;
import unnamed.ExecuteRepoBuyResponseHandler;
import unnamed.ExecuteRepoBuyErrorHandler;
import unnamed.AmountFormatter2;
import unnamed.BaseFragment;

/**
 * Presenter that provides the items of the repo purchase form,
 * sends the purchase for confirmation and executes it.
 */
public class RepoPurchasePresenter extends SteppedFormPresenter implements RepoBuyConfirmListener, RepoBuyExecuteListener {

    /**
     * Set in onCreate. Besides string lookups it is cast to BaseActivity and Activity in
     * onConfirmed, onResponseError and onExecuted, so it must be an activity of those types.
     */
    Context context;
    ComponentProductSelection.ProductSelectionModel productSelection;
    /**
     * Replaced on each submit by the value of the term drop-down. Its date goes into the confirm
     * request and into the summary's term row.
     */
    RepoTerm repoTerm;
    /**
     * Starts at 0. When the amount component has no value, the previous entry is kept.
     */
    double amount = 0;

    /**
     * Rebuilt on every submit with the account and amount rows. showConfirmScreen appends the
     * backend figures. The full list is shown on the confirm screen and serialized into the
     * execute request.
     */
    private LinkedList<FormComponentAdapter> summaryComponents;
    private RepoBuyConfirmFetcher confirmHelper;
    private RepoBuyExecutor executeHelper;
    /**
     * Kept so that showConfirmScreen can also run later, from onActivityResult, after onConfirmed
     * has returned.
     */
    private ConfirmRepoBuyResponse confirmResponse;
    /**
     * Only set when the selected product has an account. onResponseError passes it to the
     * risk-profile error handling.
     */
    private Account account;
    /**
     * Copied from the confirm response in showConfirmScreen. Until then it holds the int default
     * of 0.
     */
    private int transactionId;

    public RepoPurchasePresenter(SteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        this.context = context;
        // Both helpers are passed as the first argument to the response and error handler
        // constructors in onSubmit and onConfirm.
        confirmHelper = new RepoBuyConfirmFetcher();
        executeHelper = new RepoBuyExecutor();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.repo_buy_purchase);
    }

    @Override
    public BaseFragment getFormFragment() {
        // The tags "ACCOUNT", "AMOUNT" and "FUNDDROP" must match the switch in onSubmit. ACCOUNT
        // must come before AMOUNT, because the amount row reads the selected account's currency.
        LinkedList<FormComponentAdapter> components = new LinkedList<>();
        ComponentSpaceSeparator item1 = new ComponentSpaceSeparator();
        item1.setShouldDrawSeparator(true);
        components.add(item1);

        ComponentProductSelection accountSelector = new ComponentProductSelection("ACCOUNT");
        accountSelector.setInputValidator(new ValidatorNotNull());
        accountSelector.setAccountListTransactionType(TransactionType.BillPaymentWithoutOrder);
        accountSelector.setArrowVisible(true);
        accountSelector.shouldSelectDefaultAccount(true);
        accountSelector.setShouldDrawSeparator(true);
        components.add(accountSelector);

        // The same separator instance is added a second time, as a second entry in the list.
        components.add(item1);

        ComponentAmountView amount = new ComponentAmountView("AMOUNT", context.getString(R.string.amount));
        amount.setScopeChangeHandler(new AccountCurrencyChangeHandler());
        amount.setInputValidator(new ValidatorAmount());
        amount.setShouldDrawSeparator(true);
        // Whole amounts only, with the currency label taken from a string resource and at most 13
        // characters typed. The summary row later uses the account's own currency instead.
        amount.setPrecisionEnabled(false);
        amount.setCurrency(new Currency(context.getString(R.string.try_currency)));
        amount.setMaxLength(13);
        components.add(amount);

        ComponentDropSide repoDayDrop = new ComponentDropSide("FUNDDROP", context.getString(R.string.repo_term), context.getString(R.string.repo_term), new RepoTermsOptionsProvider(), ComponentDropSide.TAG_REPO_PURCHASE);
        repoDayDrop.setInputValidator(new ValidatorNotNull());
        repoDayDrop.setShouldDrawSeparator(true);
        components.add(repoDayDrop);

        // A fresh separator of size 20 with no line, spacing the rate link away from the fields.
        item1 = new ComponentSpaceSeparator(20.0F);
        item1.setShouldDrawSeparator(false);
        components.add(item1);

        ComponentTextView infoTextView = new ComponentTextView(context.getString(R.string.repo_rate_lists));
        infoTextView.setTextColor(R.color.ing_orange);
        infoTextView.setUnderline(true);
        infoTextView.setShouldDrawSeparator(false);
        infoTextView.setTextSize(16.0F);
        infoTextView.setClickable(true);
        // Clicks on the rate-list text are handled by RepoRateLinkHandler.
        infoTextView.setLinkClickListener(new RepoRateLinkHandler());
        components.add(infoTextView);


        // Only a continue button is given, and pressing it leads to onSubmit.
        return FormFragment.newInstance(getFormFragmentTag(), components, null, FormFragment.SectionButton.continueButton());
    }

    @Override
    public String getFormFragmentTag() {
        return context.getString(R.string.repo_buy_goto);
    }


    @Override
    public void onSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle savedInstanceState) {
        // A new list on each submit, so going back and submitting again does not duplicate rows.
        summaryComponents = new LinkedList<>();

        Amount amount = null;
        // Reset first; the FUNDDROP case replaces it with the chosen term.
        repoTerm = new RepoTerm();

        for (FormComponentAdapter component : components) {
            String ctag = component.getTag();

            // Tags not listed, such as separators and the text link, fall through with no action.
            switch (ctag) {
                case "ACCOUNT":
                    productSelection = (ComponentProductSelection.ProductSelectionModel) component.getValue();
                    // The account number and IBAN rows are added only when an account is selected.
                    if (productSelection.getAccount() != null) {
                        summaryComponents.add(new ComponentSimple(R.string.account_number, context.getString(R.string.account_number), productSelection.getAccount().getAccountNumberWithBranchCode()));
                        summaryComponents.add(new ComponentSimple(R.string.account_iban, context.getString(R.string.account_iban), AmountFormatter2.formatIban(productSelection.getAccount().getAccountIban())));
                        account = productSelection.getAccount().getAccount();
                    }
                    break;
                case "AMOUNT":
                    ComponentAmountView comp = (ComponentAmountView) component;
                    if (comp.getValue() != null) {
                        this.amount = comp.getValue().getValue();
                    }
                    // The entered value is expressed in the selected account's currency
                    amount = new Amount();
                    // For example, 1500 entered on an account in some currency becomes
                    // Amount(1500, that currency) and is formatted into the summary row. The same
                    // object is sent as the request amount.
                    amount.setValue(this.amount);
                    amount.setCurrency(new Currency(productSelection.getAccount().getAccountCurrency()));
                    summaryComponents.add(new ComponentSimple(R.string.amount, context.getString(R.string.amount), AmountFormatter2.formatAmount(amount)));
                    break;
                case "FUNDDROP":
                    ComponentDropSide compo = (ComponentDropSide) component;
                    repoTerm = (RepoTerm) compo.getValue();
                    break;
            }
        }

        // Ask the backend to confirm the purchase before the summary is shown
        RepoBuyConfirmFetcher fetcher = confirmHelper;
        // The account is read again here and not from the field set in the loop, so a product with
        // no account would fail at this point.
        Account selectedAccount = productSelection.getAccount().getAccount();
        Date term = repoTerm.getTerm();
        ConfirmRepoBuyRequest request = new ConfirmRepoBuyRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setAccount(selectedAccount);
        request.setAmount(amount);
        request.setTerm(term);
        // onBeforeRequest runs before the post is sent.
        onBeforeRequest();
        ApiService apiClient = INGApplication.getInstance().apiClient;
        // This presenter is handed to both handlers as the listener, which is how a successful
        // reply reaches onConfirmed.
        RepoBuyConfirmResponseHandler successListener = new RepoBuyConfirmResponseHandler(fetcher, this);
        RepoBuyConfirmErrorHandler errorListener = new RepoBuyConfirmErrorHandler(fetcher, this);
        // Posts the request as JSON to the confirm path under the client's base URL, with the
        // session header turned into a header map.
        apiClient.client.postJson(apiClient.baseUrl + "/investment/repo/buy/confirm", apiClient.toJsonObject(request),
                apiClient.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> components, Bundle savedInstanceState) {

        RepoBuyExecutor executor = executeHelper;
        // This is the id returned by the confirm step. The execute call refers to the confirmed
        // purchase only by this id.
        int transactionId = this.transactionId;
        // Serializes every summary row, including those added in showConfirmScreen, into the
        // approval resources string.
        String approvalResources = ApprovalResourceHelper.formComponentsToJson(context, summaryComponents);
        ExecuteRepoBuyRequest request = new ExecuteRepoBuyRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setTransactionId(transactionId);
        request.setApprovalResources(approvalResources);
        onBeforeRequest();
        ApiService apiClient = INGApplication.getInstance().apiClient;
        ExecuteRepoBuyResponseHandler successListener = new ExecuteRepoBuyResponseHandler(executor, this);
        ExecuteRepoBuyErrorHandler errorListener = new ExecuteRepoBuyErrorHandler(executor, this);
        apiClient.client.postJson(apiClient.baseUrl + "/investment/repo/buy/execute", apiClient.toJsonObject(request),
                apiClient.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());

    }

    /**
     * Cancelling the confirm screen needs no cleanup here.
     */
    @Override
    public void onConfirmCancel() {

    }

    @Override
    public final void onConfirmed(ConfirmRepoBuyResponse response) {
        trackAdobeState("investments_repo_confirm");
        confirmResponse = response;
        // openContract returns whether it showed a declaration form. If it did, the summary is
        // deferred, and onActivityResult can show it later.
        boolean show = FundFlowHelper.openContract((BaseActivity) context, confirmResponse.isDeclarationFormDisplay(),
                confirmResponse.getDeclarationForm(), confirmResponse.getDeclarationFormVersion());

        if (!show) {
            showConfirmScreen();
        }
    }

    private void showConfirmScreen() {
        ConfirmRepoBuyResponse response = confirmResponse;

        // Stored here so that onConfirm can send it with the execute request.
        transactionId = response.getTransactionId();

        // Appended after the rows from onSubmit, so the summary reads: account number, IBAN,
        // amount, day, term, rate, yield and total.
        summaryComponents.add(new ComponentSimple(R.string.day, context.getString(R.string.day), String.valueOf(response.getTermDay())));
        summaryComponents.add(new ComponentSimple(R.string.term, context.getString(R.string.term), AmountFormatter2.formatDate(repoTerm.getTerm())));
        // Formatted with the Turkish locale to two decimals, with a leading percent sign. For
        // example, 12.5 becomes "%12,50".
        summaryComponents.add(new ComponentSimple(R.string.net_interest_rate, context.getString(R.string.net_interest_rate), "%" + String.format(new Locale("tr", "TR"), "%.2f", response.getNetInterestRate())));
        summaryComponents.add(new ComponentSimple(R.string.net_repo_yield, context.getString(R.string.net_repo_yield), AmountFormatter2.formatAmount(response.getNetRepoYield())));
        summaryComponents.add(new ComponentSimple(R.string.total_amount, context.getString(R.string.total_amount), AmountFormatter2.formatAmount(response.getTotalAmount())));


        // The previous button returns to the input form, and the confirm button triggers
        // onConfirm.
        getFormView().openConfirm(summaryComponents, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
    }

    @Override
    public final void onExecuted(ExecuteRepoBuyResponse response) {
        trackAdobeState("investments_repo_success");

        Context context = this.context;
        String toolbarTitle = context.getString(R.string.repo_buy_goto);

        SuccessPageInfo info;
        int drawable;
        String title;
        // Whether a receipt is present decides which success page is built.
        Receipt receipt = response.getReceipt();
        LinkedList<SuccessAction> successActions = new LinkedList<>();
        long confirmCode = response.getApprovalId();


        // With a receipt, the transaction is complete. The page shows the receipt's register
        // string and offers view and share actions, both typed FundSale.
        if (receipt != null) {
            title = context.getString(R.string.transaction_completed);
            String description = context.getString(R.string.transaction_completed_receipt_exists);
            String registerString = receipt.getRegisterString();
            info = new SuccessPageInfo(title, null, description, registerString);
            drawable = R.raw.success_animation;
            successActions.add(new ReceiptSuccessAction(receipt, TransactionType.FundSale, null));
            successActions.add(new ShareReceiptSuccessAction(receipt, TransactionType.FundSale));


        } else {
            // Without a receipt, the purchase waits for approvers. The approval id is shown as the
            // confirmation code, and the action lists the approval users.
            title = context.getString(R.string.process_successful);
            String description = context.getString(R.string.process_waiting_for_approvers);
            String confirmCodeString = String.valueOf(confirmCode);


            info = new SuccessPageInfo(title, null, description, confirmCodeString);
            drawable = R.raw.approval_animation;

            successActions.add(new ApprovalUsersSuccessAction(confirmCode));
        }

        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = toolbarTitle;
        builder.showCloseIcon = false;
        builder.info = info;
        builder.gifId = drawable;
        SuccessPageModel successModel = builder.build();

        // Both repo presenter classes go into the list given to the "make another repo buy"
        // action.
        ArrayList<Class<? extends SteppedFormPresenter>> clearList = new ArrayList<>(Arrays.asList(RepoPurchasePresenter.class, RepoViewPresenter.class));
        SuccessAction newTransactionAction = new SteppedFormSuccessAction(context.getString(R.string.make_another_repo_buy), context.getString(R.string.repo_buy_goto), clearList);
        SuccessAction main = new ActivityLaunchAction(context.getString(R.string.main_page), DashboardActivity.class);

        // Launches the success page with the new-purchase and main-page actions plus the
        // branch-specific actions, tagged as TransactionType.RepoBuy.
        SuccessActivity.launchWithButtons((Activity) context,
                successModel, newTransactionAction, main, null, successActions,
                true, TransactionType.RepoBuy, true);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1001 and RESULT_OK is the second route to showConfirmScreen,
        // besides onConfirmed.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            showConfirmScreen();
        }
    }

    @Override
    public void onResponseError(Object response) {
        // The response is cast to VolleyError, so any other type throws ClassCastException here.
        INGError error = super.parseError(((VolleyError) response));
        // Risk-profile handling is tried first, with the selected account, then agreement
        // handling. The base error handling runs only when neither claims the error.
        if (!FundFlowHelper.handleRiskProfileError((BaseActivity) context, error, account)) {
            if (!FundFlowHelper.handleAgreementError((BaseActivity) context, error)) {
                super.onResponseError(response);
            }
        }
    }

    @Override
    public AuthLevelTypeEnum[] getAuthLevel() {
        // All three levels are returned.
        return new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer};
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Repo_Baglama;
    }

    @Override
    public AdobeTracker.TrackingType getAnalyticsProduct() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public boolean checkMasakAuth() {
        // Both checks are switched on for this flow.
        return true;
    }

    @Override
    public boolean checkUsaAuth() {
        return true;
    }

    @Override
    public String getAdobeKey() {
        // The tracking states in this class, "investments_repo_confirm" and
        // "investments_repo_success", extend this key.
        return "investments_repo";
    }
}
