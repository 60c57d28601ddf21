package com.dorvevel.ingmobil.activity.payment.loan.endless;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.Loan;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.common.LoanTypeDetail;
import com.dorvevel.networking.model.response.loan.GetCustomerOrangeLimitResponse;

import java.util.HashMap;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.BaseView;
import unnamed.LoanListPresenter;
import unnamed.LoanListView;
import unnamed.NullChecks;
import unnamed.UiExtensionsKt;
import unnamed.ViewIds;

/**
 * Screen for the orange limit. Of the LoanListView callbacks, only showOrangeLimit changes the UI.
 */
public final class EndlessLoanActivity extends BaseActivity implements LoanListView {
    /**
     * Static accessors let the anonymous click listener read the private response and call the
     * private loader through an explicit activity argument.
     */
    public static final GetCustomerOrangeLimitResponse getLimitResponse(EndlessLoanActivity activity) {
        return activity.limitResponse;
    }

    public static final void reloadOrangeLimit(EndlessLoanActivity activity) {
        activity.loadLimit(true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_endless_loan;
    }

    @Override
    public void initViews() {
        // The presenter must be created and attached before loadLimit, because loadLimit calls it.
        // The null check directly after the assignment cannot fire.
        this.presenter = new LoanListPresenter();
        LoanListPresenter presenter = this.presenter;
        if (presenter == null) {
            NullChecks.throwUninitializedProperty("presenter");
        }

        presenter.attach((BaseView)this);
        // The first load passes false. Later retries from the button pass true.
        this.loadLimit(false);
        ((IngButtonView)this.findCachedView(ViewIds.Id.btOrangeLimit)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // When the limit is active, the hybrid screen opens and this one finishes. When no
            // response has arrived yet or the limit is inactive, a tap requests the limit again
            // instead.
            public final void onClick(View view) {
                GetCustomerOrangeLimitResponse response = EndlessLoanActivity.getLimitResponse(EndlessLoanActivity.this);
                if (response != null && response.isOrangeLimitIsActive()) {
                    Intent intent = HybridActivity.newIntent((Context)EndlessLoanActivity.this);
                    EndlessLoanActivity.this.startActivity(intent);
                    EndlessLoanActivity.this.finish();
                } else {
                    EndlessLoanActivity.reloadOrangeLimit(EndlessLoanActivity.this);
                }

            }
        }));
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Only the parameter checks run. This screen shows no single loan.
     */
    @Override
    public void showSingleLoan(LoanSummary loan) {
        NullChecks.checkParameterNotNull(loan, "loan");
    }

    /**
     * Only the parameter checks run; no loan groups are shown. The shop flag is not checked or
     * used.
     */
    @Override
    public void showLoanGroups(List<LoanSummary> consumer, List<LoanSummary> car, List<LoanSummary> house, boolean shop) {
        NullChecks.checkParameterNotNull(consumer, "consumer");
        NullChecks.checkParameterNotNull(car, "car");
        NullChecks.checkParameterNotNull(house, "house");
    }

    /**
     * Stores the response so that later button taps act on the most recent one. The loan summary
     * block is filled only when loanSummary is set.
     */
    @Override
    public void showOrangeLimit( GetCustomerOrangeLimitResponse limitResponse) {
        NullChecks.checkParameterNotNull(limitResponse, "limitResponse");
        LinearLayout footerLayout = (LinearLayout)this.findCachedView(ViewIds.Id.llFooter);
        NullChecks.checkValueNotNull(footerLayout, "llFooter");
        UiExtensionsKt.show((View)footerLayout);
        this.limitResponse = limitResponse;
        LoanSummary loanSummary = this.loanSummary;
        if (loanSummary != null) {
            TextView textView = (TextView)this.findCachedView(ViewIds.Id.tvName);
            NullChecks.checkValueNotNull(textView, "tvName");
            Loan loan = loanSummary.getLoan();
            NullChecks.checkValueNotNull(loan, "loan");
            LoanTypeDetail loanTypeDetail = loan.getLoanTypeDetail();
            NullChecks.checkValueNotNull(loanTypeDetail, "loan.loanTypeDetail");
            textView.setText(loanTypeDetail.getTypeDescription());
            textView = (TextView)this.findCachedView(ViewIds.Id.tvBranch);
            NullChecks.checkValueNotNull(textView, "tvBranch");
            Account account = loanSummary.getAccount();
            NullChecks.checkValueNotNull(account, "account");
            Branch branch = account.getBranch();
            NullChecks.checkValueNotNull(branch, "account.branch");
            long code = branch.getCode();
            Account account2 = loanSummary.getAccount();
            NullChecks.checkValueNotNull(account2, "account");
            Branch branch2 = account2.getBranch();
            NullChecks.checkValueNotNull(branch2, "account.branch");
            // The branch line is the code, a dash, then the name. For example, code 123 and name
            // Merkez give "123-Merkez".
            StringBuilder branchText = new StringBuilder();
            branchText.append(code);
            branchText.append('-');
            branchText.append(branch2.getName());
            textView.setText((CharSequence)branchText.toString());
            textView = (TextView)this.findCachedView(ViewIds.Id.tvReference);
            NullChecks.checkValueNotNull(textView, "tvReference");
            String referencePrefix = this.getString(R.string.lbl_loan_start);
            Loan loan2 = loanSummary.getLoan();
            NullChecks.checkValueNotNull(loan2, "loan");
            StringBuilder referenceText = new StringBuilder();
            referenceText.append(referencePrefix);
            referenceText.append(loan2.getReferenceNumber());
            textView.setText((CharSequence)referenceText.toString());
            textView = (TextView)this.findCachedView(ViewIds.Id.tvAmount);
            NullChecks.checkValueNotNull(textView, "tvAmount");
            double amountValue;
            // With no loan amount, the amount shows 0 formatted to two decimals and the currency
            // symbol is left empty.
            if (loanSummary.getLoanAmount() != null) {
                com.dorvevel.networking.model.common.Amount loanAmount = loanSummary.getLoanAmount();
                NullChecks.checkValueNotNull(loanAmount, "loanAmount");
                amountValue = loanAmount.getValue();
            } else {
                amountValue = 0.0D;
            }

            textView.setText((CharSequence) AmountFormatter2.formatAmount(amountValue, 2));
            textView = (TextView)this.findCachedView(ViewIds.Id.tvAmountCurrency);
            NullChecks.checkValueNotNull(textView, "tvAmountCurrency");
            CharSequence currencySymbol;
            if (loanSummary.getLoanAmount() != null) {
                com.dorvevel.networking.model.common.Amount loanAmount = loanSummary.getLoanAmount();
                NullChecks.checkValueNotNull(loanAmount, "loanAmount");
                Currency currency = loanAmount.getCurrency();
                NullChecks.checkValueNotNull(currency, "loanAmount.currency");
                currencySymbol = (CharSequence)currency.getSymbol();
            } else {
                currencySymbol = (CharSequence)"";
            }

            textView.setText(currencySymbol);
        }

        boolean orangeLimitIsActive = limitResponse.isOrangeLimitIsActive();
        boolean hasCCard = limitResponse.isHasCCard();
        boolean hasOverdraft = limitResponse.isHasOverdraft();
        String message = limitResponse.getMessage();
        com.dorvevel.networking.model.common.Amount orangeLimit = limitResponse.getOrangeLimit();
        // All five limit amounts must be non-null even when the limit is inactive and only dashes
        // are shown. A null here throws after the footer has already been made visible.
        NullChecks.checkValueNotNull(orangeLimit, "limitResponse.orangeLimit");
        // Unlike the other amounts, this one is the plain String.valueOf of the value and is not
        // run through formatDecimalString. For example, 1500.0 shows as "1500.0".
        String orangeLimitText = String.valueOf(orangeLimit.getValue());
        com.dorvevel.networking.model.common.Amount orangeLimitAvaliable = limitResponse.getOrangeLimitAvaliable();
        NullChecks.checkValueNotNull(orangeLimitAvaliable, "limitResponse.orangeLimitAvaliable");
        String orangeLimitAvailable = AmountFormatter2.formatDecimalString(String.valueOf(orangeLimitAvaliable.getValue()));
        com.dorvevel.networking.model.common.Amount suggestedCreditAmount = limitResponse.getSuggestedCreditAmount();
        NullChecks.checkValueNotNull(suggestedCreditAmount, "limitResponse.suggestedCreditAmount");
        String suggestedCreditAmount2 = AmountFormatter2.formatDecimalString(String.valueOf(suggestedCreditAmount.getValue()));
        com.dorvevel.networking.model.common.Amount availableCurrentOverdraft = limitResponse.getAvaliableCurrentOverdraft();
        NullChecks.checkValueNotNull(availableCurrentOverdraft, "limitResponse.avaliableCurrentOverdraft");
        String availableCurrentOverdraft2 = AmountFormatter2.formatDecimalString(String.valueOf(availableCurrentOverdraft.getValue()));
        com.dorvevel.networking.model.common.Amount availableCurrentCCard = limitResponse.getAvaliableCurrentCCard();
        NullChecks.checkValueNotNull(availableCurrentCCard, "limitResponse.avaliableCurrentCCard");
        String availableCurrentCCard2 = AmountFormatter2.formatDecimalString(String.valueOf(availableCurrentCCard.getValue()));
        NullChecks.checkValueNotNull(message, "message");
        NullChecks.checkValueNotNull(orangeLimitAvailable, "orangeLimitAvailable");
        NullChecks.checkValueNotNull(suggestedCreditAmount2, "suggestedCreditAmount");
        NullChecks.checkValueNotNull(availableCurrentOverdraft2, "availableCurrentOverdraft");
        NullChecks.checkValueNotNull(availableCurrentCCard2, "availableCurrentCCard");
        LinearLayout footer = (LinearLayout)this.findCachedView(ViewIds.Id.llFooter);
        NullChecks.checkValueNotNull(footer, "llFooter");
        UiExtensionsKt.show((View)footer);
        // Active limit: the amounts are shown, the message is cleared, and the button offers to
        // use the credit. Inactive limit: every amount shows "-", the server message is displayed,
        // and the button offers to get a limit.
        if (orangeLimitIsActive) {
            TextView textView = (TextView)this.findCachedView(ViewIds.Id.tvOrangeLimitAmount);
            NullChecks.checkValueNotNull(textView, "tvOrangeLimitAmount");
            textView.setText((CharSequence)orangeLimitText);
            textView = (TextView)this.findCachedView(ViewIds.Id.tvOrangeLimitAvailableAmount);
            NullChecks.checkValueNotNull(textView, "tvOrangeLimitAvailableAmount");
            textView.setText((CharSequence)orangeLimitAvailable);
            textView = (TextView)this.findCachedView(ViewIds.Id.tvSuggestedCreditAmount);
            NullChecks.checkValueNotNull(textView, "tvSuggestedCreditAmount");
            textView.setText((CharSequence)suggestedCreditAmount2);
            textView = (TextView)this.findCachedView(ViewIds.Id.tvAvailableCurrentOverdraftAmount);
            NullChecks.checkValueNotNull(textView, "tvAvailableCurrentOverdraftAmount");
            textView.setText((CharSequence)availableCurrentOverdraft2);
            textView = (TextView)this.findCachedView(ViewIds.Id.tvAvailableCurrentCCardAmount);
            NullChecks.checkValueNotNull(textView, "tvAvailableCurrentCCardAmount");
            textView.setText((CharSequence)availableCurrentCCard2);
            ((IngButtonView)this.findCachedView(ViewIds.Id.btOrangeLimit)).setButtonText(this.getString(R.string.lbl_endless_loan_use_credit));
            textView = (TextView)this.findCachedView(ViewIds.Id.tvMessage);
            NullChecks.checkValueNotNull(textView, "tvMessage");
            textView.setText((CharSequence)"");
        } else {
            TextView textView = (TextView)this.findCachedView(ViewIds.Id.tvOrangeLimitAmount);
            NullChecks.checkValueNotNull(textView, "tvOrangeLimitAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(ViewIds.Id.tvOrangeLimitAvailableAmount);
            NullChecks.checkValueNotNull(textView, "tvOrangeLimitAvailableAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(ViewIds.Id.tvSuggestedCreditAmount);
            NullChecks.checkValueNotNull(textView, "tvSuggestedCreditAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(ViewIds.Id.tvAvailableCurrentOverdraftAmount);
            NullChecks.checkValueNotNull(textView, "tvAvailableCurrentOverdraftAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(ViewIds.Id.tvAvailableCurrentCCardAmount);
            NullChecks.checkValueNotNull(textView, "tvAvailableCurrentCCardAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(ViewIds.Id.tvMessage);
            NullChecks.checkValueNotNull(textView, "tvMessage");
            textView.setText((CharSequence)message);
            ((IngButtonView)this.findCachedView(ViewIds.Id.btOrangeLimit)).setButtonText(this.getString(R.string.lbl_endless_loan_getlimit));
        }

        // With one product, the right divider and the missing product's amount are hidden. With
        // neither, the horizontal divider and the whole balance block are hidden. Views are only
        // ever set to GONE here and never made visible again, so a later call cannot bring back a
        // section an earlier call hid.
        if (hasCCard && hasOverdraft) {
            // both products exist: every amount stays visible
        }
        else if (hasCCard || hasOverdraft) {
            View strokeView = this.findCachedView(ViewIds.Id.vStrokeOverDraftRight);
            NullChecks.checkValueNotNull(strokeView, "vStrokeOverDraftRight");
            strokeView.setVisibility(View.GONE);
            LinearLayout amountLayout;
            if (hasCCard) {
                amountLayout = (LinearLayout)this.findCachedView(ViewIds.Id.llAvailableCurrentOverDraftAmount);
                NullChecks.checkValueNotNull(amountLayout, "llAvailableCurrentOverDraftAmount");
                amountLayout.setVisibility(View.GONE);
            } else {
                amountLayout = (LinearLayout)this.findCachedView(ViewIds.Id.llAvailableCurrentCCardAmount);
                NullChecks.checkValueNotNull(amountLayout, "llAvailableCurrentCCardAmount");
                amountLayout.setVisibility(View.GONE);
            }
        } else {
            View strokeView = this.findCachedView(ViewIds.Id.vStrokeHorizontal);
            NullChecks.checkValueNotNull(strokeView, "vStrokeHorizontal");
            strokeView.setVisibility(View.GONE);
            LinearLayout balanceLayout = (LinearLayout)this.findCachedView(ViewIds.Id.llAvailableBalance);
            NullChecks.checkValueNotNull(balanceLayout, "llAvailableBalance");
            balanceLayout.setVisibility(View.GONE);

        }
    }

    /**
     * The flag is passed unchanged to the presenter's orange limit request.
     */
    private final void loadLimit(boolean requestLimit) {
        LoanListPresenter presenter = this.presenter;
        if (presenter == null) {
            NullChecks.throwUninitializedProperty("presenter");
        }

        presenter.requestOrangeLimit(requestLimit);
    }

    /**
     * The presenter is detached before the activity is torn down, so it does not keep this view
     * after destruction.
     */
    @Override
    public void onDestroy() {
        LoanListPresenter presenter = this.presenter;
        if (presenter == null) {
            NullChecks.throwUninitializedProperty("presenter");
        }

        presenter.detach();
        super.onDestroy();
    }

    /**
     * The cache is created on first use and never cleared. Each id is looked up with findViewById
     * once. A lookup that returned null is stored as null, so it is retried on the next call.
     */
    private View findCachedView(int id) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    private GetCustomerOrangeLimitResponse limitResponse;
    private  LoanSummary loanSummary;
    private LoanListPresenter presenter;
    private HashMap viewCache;
}
