/*
 * Shows an orange limit summary on a loan screen, acting as a LoanListView that a
 * LoanListPresenter drives. initViews creates and attaches the presenter, asks it for the limit
 * and wires the limit button. The presenter answers through showOrangeLimit, which fills the
 * footer and stores the response. The button later reads that stored response: an active limit
 * opens HybridActivity and closes this screen, and anything else requests the limit again. Views
 * are looked up once and kept in a lazily built id-to-view map, and onDestroy detaches the
 * presenter.
 */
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
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiExtensionsKt;

public final class EndlessLoanActivity extends BaseActivity implements LoanListView {
    /**
     * Static accessor that lets the anonymous click listener read the private limitResponse; it
     * returns null until showOrangeLimit has run.
     */
    public static final GetCustomerOrangeLimitResponse getLimitResponse(EndlessLoanActivity activity) {
        return activity.limitResponse;
    }

    /**
     * Static bridge that lets the click listener call the private loadLimit with true, the flag
     * used for a retry; the first load in initViews passes false.
     */
    public static final void reloadOrangeLimit(EndlessLoanActivity activity) {
        activity.loadLimit(true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_endless_loan;
    }

    @Override
    public void initViews() {
        // The presenter must exist before loadLimit or onDestroy run, since both throw an
        // uninitialized-property error when it is null. Here it has just been assigned, so this
        // check cannot fire.
        this.presenter = new LoanListPresenter();
        LoanListPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedProperty("presenter");
        }

        // Attaching before the first request gives the presenter a view to call back into.
        presenter.attach((LoanListView)this);
        this.loadLimit(false);
        ((IngButtonView)this.findCachedView(R.id.btOrangeLimit)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
                GetCustomerOrangeLimitResponse response = EndlessLoanActivity.getLimitResponse(EndlessLoanActivity.this);
                // A null response (no answer yet) and an inactive limit both take the reload path,
                // so pressing the button while a load is pending sends another request.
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

    /**
     * These LoanListView callbacks only check their arguments for null and draw nothing on this
     * screen.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void showSingleLoan(LoanSummary loan) {
        Intrinsics.checkNotNullParameter(loan, "loan");
    }

    @Override
    public void showLoanGroups(List<LoanSummary> consumer, List<LoanSummary> car, List<LoanSummary> house, boolean shop) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        Intrinsics.checkNotNullParameter(car, "car");
        Intrinsics.checkNotNullParameter(house, "house");
    }

    /**
     * Runs when the presenter delivers the limit. It shows the footer and stores the response for
     * the button, then fills the optional loan details. After that it sets the amounts, the
     * message and the button label, and hides product blocks as needed.
     */
    @Override
    public void showOrangeLimit( GetCustomerOrangeLimitResponse limitResponse) {
        Intrinsics.checkNotNullParameter(limitResponse, "limitResponse");
        LinearLayout footerLayout = (LinearLayout)this.findCachedView(R.id.llFooter);
        Intrinsics.checkNotNullExpressionValue(footerLayout, "llFooter");
        UiExtensionsKt.show((View)footerLayout);
        this.limitResponse = limitResponse;
        LoanSummary loanSummary = this.loanSummary;
        // Loan details are filled only when loanSummary is set; when it is null this block is
        // skipped and those text views keep their layout text.
        if (loanSummary != null) {
            TextView textView = (TextView)this.findCachedView(R.id.tvName);
            Intrinsics.checkNotNullExpressionValue(textView, "tvName");
            Loan loan = loanSummary.getLoan();
            Intrinsics.checkNotNullExpressionValue(loan, "loan");
            LoanTypeDetail loanTypeDetail = loan.getLoanTypeDetail();
            Intrinsics.checkNotNullExpressionValue(loanTypeDetail, "loan.loanTypeDetail");
            textView.setText(loanTypeDetail.getTypeDescription());
            textView = (TextView)this.findCachedView(R.id.tvBranch);
            Intrinsics.checkNotNullExpressionValue(textView, "tvBranch");
            Account account = loanSummary.getAccount();
            Intrinsics.checkNotNullExpressionValue(account, "account");
            Branch branch = account.getBranch();
            Intrinsics.checkNotNullExpressionValue(branch, "account.branch");
            long code = branch.getCode();
            Account account2 = loanSummary.getAccount();
            Intrinsics.checkNotNullExpressionValue(account2, "account");
            Branch branch2 = account2.getBranch();
            Intrinsics.checkNotNullExpressionValue(branch2, "account.branch");
            // The branch text is the code, a dash, then the name; for example, code 123 and name
            // Central give 123-Central.
            StringBuilder branchText = new StringBuilder();
            branchText.append(code);
            branchText.append('-');
            branchText.append(branch2.getName());
            textView.setText((CharSequence)branchText.toString());
            textView = (TextView)this.findCachedView(R.id.tvReference);
            Intrinsics.checkNotNullExpressionValue(textView, "tvReference");
            String referencePrefix = this.getString(R.string.lbl_loan_start);
            Loan loan2 = loanSummary.getLoan();
            Intrinsics.checkNotNullExpressionValue(loan2, "loan");
            // The reference text is the lbl_loan_start string followed directly by the reference
            // number, with no separator added.
            StringBuilder referenceText = new StringBuilder();
            referenceText.append(referencePrefix);
            referenceText.append(loan2.getReferenceNumber());
            textView.setText((CharSequence)referenceText.toString());
            textView = (TextView)this.findCachedView(R.id.tvAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvAmount");
            double amountValue;
            // A missing loan amount is passed to formatDecimal as 0.0 with 2, and the currency
            // below falls back to an empty symbol.
            if (loanSummary.getLoanAmount() != null) {
                com.dorvevel.networking.model.common.Amount loanAmount = loanSummary.getLoanAmount();
                Intrinsics.checkNotNullExpressionValue(loanAmount, "loanAmount");
                amountValue = loanAmount.getValue();
            } else {
                amountValue = 0.0D;
            }

            textView.setText((CharSequence) AmountFormatter2.formatDecimal(amountValue, 2));
            textView = (TextView)this.findCachedView(R.id.tvAmountCurrency);
            Intrinsics.checkNotNullExpressionValue(textView, "tvAmountCurrency");
            CharSequence currencySymbol;
            if (loanSummary.getLoanAmount() != null) {
                com.dorvevel.networking.model.common.Amount loanAmount = loanSummary.getLoanAmount();
                Intrinsics.checkNotNullExpressionValue(loanAmount, "loanAmount");
                Currency currency = loanAmount.getCurrency();
                Intrinsics.checkNotNullExpressionValue(currency, "loanAmount.currency");
                currencySymbol = (CharSequence)currency.getSymbol();
            } else {
                currencySymbol = (CharSequence)"";
            }

            textView.setText(currencySymbol);
        }

        // Every amount is read and formatted before any view changes. A null amount object, and
        // below it a null message, makes checkNotNullExpressionValue throw, even for values the
        // inactive branch would not show.
        boolean orangeLimitIsActive = limitResponse.isOrangeLimitIsActive();
        boolean hasCCard = limitResponse.isHasCCard();
        boolean hasOverdraft = limitResponse.isHasOverdraft();
        String message = limitResponse.getMessage();
        com.dorvevel.networking.model.common.Amount orangeLimit = limitResponse.getOrangeLimit();
        Intrinsics.checkNotNullExpressionValue(orangeLimit, "limitResponse.orangeLimit");
        // Like the other amounts, this one is run through formatDecimalString.
        String orangeLimitText = AmountFormatter2.formatDecimalString(String.valueOf(orangeLimit.getValue()));
        com.dorvevel.networking.model.common.Amount orangeLimitAvaliable = limitResponse.getOrangeLimitAvaliable();
        Intrinsics.checkNotNullExpressionValue(orangeLimitAvaliable, "limitResponse.orangeLimitAvaliable");
        // Each double goes through String.valueOf first, so for example 1500.0 reaches the
        // formatter as the text 1500.0.
        String orangeLimitAvailable = AmountFormatter2.formatDecimalString(String.valueOf(orangeLimitAvaliable.getValue()));
        com.dorvevel.networking.model.common.Amount suggestedCreditAmount = limitResponse.getSuggestedCreditAmount();
        Intrinsics.checkNotNullExpressionValue(suggestedCreditAmount, "limitResponse.suggestedCreditAmount");
        String suggestedCreditAmount2 = AmountFormatter2.formatDecimalString(String.valueOf(suggestedCreditAmount.getValue()));
        com.dorvevel.networking.model.common.Amount availableCurrentOverdraft = limitResponse.getAvaliableCurrentOverdraft();
        Intrinsics.checkNotNullExpressionValue(availableCurrentOverdraft, "limitResponse.avaliableCurrentOverdraft");
        String availableCurrentOverdraft2 = AmountFormatter2.formatDecimalString(String.valueOf(availableCurrentOverdraft.getValue()));
        com.dorvevel.networking.model.common.Amount availableCurrentCCard = limitResponse.getAvaliableCurrentCCard();
        Intrinsics.checkNotNullExpressionValue(availableCurrentCCard, "limitResponse.avaliableCurrentCCard");
        String availableCurrentCCard2 = AmountFormatter2.formatDecimalString(String.valueOf(availableCurrentCCard.getValue()));
        Intrinsics.checkNotNullExpressionValue(message, "message");
        Intrinsics.checkNotNullExpressionValue(orangeLimitAvailable, "orangeLimitAvailable");
        Intrinsics.checkNotNullExpressionValue(suggestedCreditAmount2, "suggestedCreditAmount");
        Intrinsics.checkNotNullExpressionValue(availableCurrentOverdraft2, "availableCurrentOverdraft");
        Intrinsics.checkNotNullExpressionValue(availableCurrentCCard2, "availableCurrentCCard");
        LinearLayout footer = (LinearLayout)this.findCachedView(R.id.llFooter);
        Intrinsics.checkNotNullExpressionValue(footer, "llFooter");
        UiExtensionsKt.show((View)footer);
        // With an active limit, the five amounts are shown, the message is cleared and the button
        // offers to use the credit, which matches the click handler that opens HybridActivity.
        // With an inactive limit, every amount shows a dash, the response message is shown and the
        // button offers to get a limit, which matches the reload path.
        if (orangeLimitIsActive) {
            TextView textView = (TextView)this.findCachedView(R.id.tvOrangeLimitAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvOrangeLimitAmount");
            textView.setText((CharSequence)orangeLimitText);
            textView = (TextView)this.findCachedView(R.id.tvOrangeLimitAvailableAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvOrangeLimitAvailableAmount");
            textView.setText((CharSequence)orangeLimitAvailable);
            textView = (TextView)this.findCachedView(R.id.tvSuggestedCreditAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvSuggestedCreditAmount");
            textView.setText((CharSequence)suggestedCreditAmount2);
            textView = (TextView)this.findCachedView(R.id.tvAvailableCurrentOverdraftAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvAvailableCurrentOverdraftAmount");
            textView.setText((CharSequence)availableCurrentOverdraft2);
            textView = (TextView)this.findCachedView(R.id.tvAvailableCurrentCCardAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvAvailableCurrentCCardAmount");
            textView.setText((CharSequence)availableCurrentCCard2);
            ((IngButtonView)this.findCachedView(R.id.btOrangeLimit)).setButtonText(this.getString(R.string.lbl_endless_loan_use_credit));
            textView = (TextView)this.findCachedView(R.id.tvMessage);
            Intrinsics.checkNotNullExpressionValue(textView, "tvMessage");
            textView.setText((CharSequence)"");
        } else {
            TextView textView = (TextView)this.findCachedView(R.id.tvOrangeLimitAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvOrangeLimitAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(R.id.tvOrangeLimitAvailableAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvOrangeLimitAvailableAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(R.id.tvSuggestedCreditAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvSuggestedCreditAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(R.id.tvAvailableCurrentOverdraftAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvAvailableCurrentOverdraftAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(R.id.tvAvailableCurrentCCardAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvAvailableCurrentCCardAmount");
            textView.setText((CharSequence)"-");
            textView = (TextView)this.findCachedView(R.id.tvMessage);
            Intrinsics.checkNotNullExpressionValue(textView, "tvMessage");
            textView.setText((CharSequence)message);
            ((IngButtonView)this.findCachedView(R.id.btOrangeLimit)).setButtonText(this.getString(R.string.lbl_endless_loan_getlimit));
        }

        // The visibility changes below only ever set GONE and never restore a view, so blocks
        // hidden for one response stay hidden if a later response reports more products.
        if (hasCCard && hasOverdraft) {
            // both products exist: every amount stays visible
        }
        else if (hasCCard || hasOverdraft) {
            // With exactly one product, the right divider is hidden along with the other product's
            // amount block; for example, hasCCard true and hasOverdraft false hides the overdraft
            // block.
            View strokeView = this.findCachedView(R.id.vStrokeOverDraftRight);
            Intrinsics.checkNotNullExpressionValue(strokeView, "vStrokeOverDraftRight");
            strokeView.setVisibility(View.GONE);
            LinearLayout amountLayout;
            if (hasCCard) {
                amountLayout = (LinearLayout)this.findCachedView(R.id.llAvailableCurrentOverDraftAmount);
                Intrinsics.checkNotNullExpressionValue(amountLayout, "llAvailableCurrentOverDraftAmount");
                amountLayout.setVisibility(View.GONE);
            } else {
                amountLayout = (LinearLayout)this.findCachedView(R.id.llAvailableCurrentCCardAmount);
                Intrinsics.checkNotNullExpressionValue(amountLayout, "llAvailableCurrentCCardAmount");
                amountLayout.setVisibility(View.GONE);
            }
        } else {
            // With neither product, the horizontal divider and the whole available-balance block
            // are hidden.
            View strokeView = this.findCachedView(R.id.vStrokeHorizontal);
            Intrinsics.checkNotNullExpressionValue(strokeView, "vStrokeHorizontal");
            strokeView.setVisibility(View.GONE);
            LinearLayout balanceLayout = (LinearLayout)this.findCachedView(R.id.llAvailableBalance);
            Intrinsics.checkNotNullExpressionValue(balanceLayout, "llAvailableBalance");
            balanceLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Passes requestLimit straight to the presenter, and throws if initViews has not created the
     * presenter yet.
     */
    private final void loadLimit(boolean requestLimit) {
        LoanListPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedProperty("presenter");
        }

        presenter.requestOrangeLimit(requestLimit);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the base teardown; this throws if initViews never created
        // the presenter.
        LoanListPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedProperty("presenter");
        }

        presenter.detach();
        super.onDestroy();
    }

    /**
     * Returns the view for an id from a cache built on first use. A miss falls back to
     * findViewById and stores the result, so each found id is searched only once. A null lookup is
     * stored as well but reads back as null, so that id is searched again on the next call.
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

    /**
     * Holds the last response passed to showOrangeLimit; the limit button's handler reads it.
     */
    private GetCustomerOrangeLimitResponse limitResponse;
    /**
     * Read by showOrangeLimit, which fills the loan details block only when this is non-null.
     */
    private  LoanSummary loanSummary;
    private LoanListPresenter presenter;
    /**
     * Raw map from boxed view id to View, created on the first findCachedView call.
     */
    private HashMap viewCache;
}
