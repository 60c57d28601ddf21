/*
 * Runs an account closure as a two-page vertical pager. Page 0 collects a reason or shows a
 * deposit form, and page 1 shows the summary to confirm. The ClosureState field tracks the step,
 * and updatePage moves the pager to match it. submitClosure sends closeAccount through the
 * presenter in STATE0 and confirmCloseAccount in STATE1. The presenter reports back through this
 * activity's view callbacks: showClosingReasons fills page 0, setStep stores the closure id and
 * advances, and onReset or showOptions open the result screen. Orange accounts skip page 0 and
 * start closing as soon as the views are built.
 */
package com.dorvevel.ingmobil.activity.accounts.closure;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountClosingReason;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccountProductType;
import com.dorvevel.networking.model.common.AccountType;
import com.dorvevel.networking.model.common.CloseAccountType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.AccountClosePresenter;
import unnamed.AccountClosingView;
import android.support.v7.app.ActionBar;
import unnamed.ApprovalResourceHelper;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.CloseAccountFormFragment;
import unnamed.CloseAccountFragment;
import unnamed.CloseAccountReasonFragment;
import unnamed.FragmentListAdapter;
import unnamed.OnBlurFinishedListener;
import unnamed.Refreshable;
import unnamed.StepCallback;

/**
 * Activity to handle closure of an account.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public class AccountClosureActivity extends BaseActivity implements AccountClosingView, Refreshable, CloseAccountReasonFragment.ClosingReasonListener, StepCallback, FormFragment.FormActionListener {

    // Summary page, always the second pager page; submitClosure reads its closingReasonItems to
    // build the approval items sent with the confirmation.
    private CloseAccountFragment summaryFragment;

    private VerticalViewPagerWithEasing viewPager;

    // Only one of reasonFragment and depositFragment is created, chosen by closeType in initViews;
    // the other stays null.
    private CloseAccountReasonFragment reasonFragment;
    private CloseAccountFormFragment depositFragment;
    private AccountListItem account;
    // Account picked in SelectProductActivity under request code 2 to receive the balance; it
    // stays null until then, and null is passed to the presenter when it is unset.
    private AccountListItem transferAccount;
    private AccountClosePresenter closurePresenter;
    // Set by onReasonSelected; for orange accounts submitClosure replaces it with a reason whose
    // id is empty.
    private AccountClosingReason closingReason;
    // Closure id received in setStep and sent back with confirmCloseAccount while in STATE1.
    private int closureId;
    private CloseAccountType closeType;

    // Starts at page 0; only goBackState, setStep and the orange branch of initViews change it.
    private ClosureState state = ClosureState.STATE0;

    /**
     * Enum that defines "account closing" process's states
     */
    public enum ClosureState {
        /**
         * STATE0 maps to pager page 0 and the closeAccount call, and STATE1 maps to page 1 and the
         * confirm call; STATE2 moves no page and submits nothing.
         */
        STATE0, STATE1, STATE2
    }

    @Override
    public int getContentView() {
        return R.layout.activity_closure;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // closeType is set before super.onCreate, so it is ready for initViews, which builds the
        // pages from it.
        Intent intent = getIntent();
        account = (AccountListItem) intent.getSerializableExtra("selectedAccount");

        // Example: product type OrangeAccount gives ORANGE, account type MY or MT gives DEMAND,
        // and any other type, such as VT, gives DEPOSIT.
        if (account.getProductType() != null && (account.getProductType() == AccountProductType.OrangeAccount))
            closeType = CloseAccountType.ORANGE;
        else if (account.getAccount().getType().equals(AccountType.MY.toString()) || account.getAccount().getType().equals(AccountType.MT.toString()))
            closeType = CloseAccountType.DEMAND;
        else
            closeType = CloseAccountType.DEPOSIT;

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        // The term deposit title is set only for eTermAccount products; other accounts keep
        // whatever title the action bar already has.
        if (actionBar != null) {
            //Set action bar title
            if (account != null) {
                if (account.getProductType() == AccountProductType.eTermAccount) {
                    actionBar.setTitle(R.string.account_close_title_term_deposit);
                }
            } else {
                actionBar.setTitle(R.string.account_close_title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public void initViews() {

        viewPager = (VerticalViewPagerWithEasing) findViewById(R.id.closeAccountViewPager);
        // Page order matters: index 0 is the reason or deposit form page and index 1 the summary,
        // matching the indexes used in updatePage.
        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager());

        if (closeType == CloseAccountType.DEPOSIT) {
            depositFragment = CloseAccountFormFragment.newInstance(account);
            fragmentAdapter.addFragment(depositFragment);
        } else {
            reasonFragment = CloseAccountReasonFragment.newInstance(account, closeType);
            fragmentAdapter.addFragment(reasonFragment);
        }
        summaryFragment = CloseAccountFragment.newInstance(closeType);

        fragmentAdapter.addFragment(summaryFragment);
        viewPager.setAdapter(fragmentAdapter);

        // The presenter is created after the pages exist because the callbacks it triggers on this
        // activity write into these fragments.
        closurePresenter = new AccountClosePresenter(closeType, this);

        if (!closeType.equals(CloseAccountType.ORANGE)) {
            // Get closing reasons
            closurePresenter.getClosingReasons();
        } else {
            AccountClosingReason emptyReason = new AccountClosingReason();
            emptyReason.setClosingReasonId("");

            // Orange accounts have no closing reason, so closing starts right away
            closurePresenter.closeAccount(account.getAccount(), transferAccount == null ? null : transferAccount.getAccount(), emptyReason.getClosingReasonId());

            // The reason key is added only when closingReason is already set; otherwise the state
            // is tracked with an empty map.
            HashMap<String, Object> params = new HashMap<>();
            if (closingReason != null)
                params.put("key_account_close_reason", closingReason.toString());
            trackAdobeState("account_close", params);

            // Jumping straight to STATE1 shows the summary page, so the user confirms without
            // visiting page 0.
            state = ClosureState.STATE1;
            updatePage();
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Both fragments get the same menu, and whichever is null for this close type is skipped;
        // returning true keeps the menu shown.
        if (summaryFragment != null) {
            summaryFragment.setOptionsMenu(menu);
        }
        if (depositFragment != null) {
            depositFragment.setOptionsMenu(menu);
        }
        return true;
    }

    /**
     * Sets state according to current state and goes back
     */
    private void goBackState() {

        // STATE2 falls back to STATE1 and STATE1 to STATE0, while STATE0 stays put, so calling
        // this at the first step only re-shows page 0.
        switch (state) {

            default:
                break;
            case STATE1:
                state = ClosureState.STATE0;
                break;
            case STATE2:
                state = ClosureState.STATE1;
                break;
        }
        updatePage();
    }

    /**
     * Joins to "account closure process",depending on given state
     */
    private void submitClosure() {
        Account transferAcc = null;

        // For orange accounts the empty reason is recreated on every submit, so getClosingReasonId
        // below has a reason to read.
        if (closeType == CloseAccountType.ORANGE) {
            closingReason = new AccountClosingReason();
            closingReason.setClosingReasonId("");
        }


        // In STATE0 the closeAccount request starts the closure. After setStep has stored
        // closureId and moved to STATE1, the same path sends confirmCloseAccount with that id. For
        // the other close types, closingReason must already have been set through
        // onReasonSelected. STATE2 does nothing.
        switch (state) {
            case STATE0:
                if (transferAccount != null) {
                    transferAcc = transferAccount.getAccount();
                }
                closurePresenter.closeAccount(account.getAccount(), transferAcc, closingReason.getClosingReasonId());
                break;
            case STATE1:
                if (transferAccount != null) {
                    transferAcc = transferAccount.getAccount();
                }
                closurePresenter.confirmCloseAccount(closureId, account.getAccount(), transferAcc, closingReason.getClosingReasonId(), ApprovalResourceHelper.createApprovalItems(this, summaryFragment.closingReasonItems));
                break;
            default:
                break;
        }

    }

    /**
     * Updates current page according to step number
     */
    private void updatePage() {
        // STATE2 has no page of its own, so the pager stays where it is.
        switch (state) {
            case STATE0:
                viewPager.setCurrentItem(0);
                break;
            case STATE1:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    @Override
    public final void onReasonSelected(AccountClosingReason reason) {
        this.closingReason = reason;
    }

    @Override
    public final void showClosingReasons(List<AccountClosingReason> list) {
        // Only DEMAND and DEPOSIT have a page to receive reasons; ORANGE never requests them, so
        // it falls to the default.
        switch (closeType) {
            case DEMAND:
                reasonFragment.setClosingReasons(list);
                break;
            case DEPOSIT:
                depositFragment.setClosingReasons(list);
                break;
            default:
                break;
        }

    }

    /**
     * Goes to next state and updates page
     *
     * @param id id of the current closure process
     */
    @Override
    public final void setStep(int id) {
        // The id is stored before the state changes because the next submitClosure in STATE1 sends
        // it. The summary is filled with the account, the chosen transfer account and the reason
        // before its page is shown.
        this.closureId = id;
        state = ClosureState.STATE1;
        summaryFragment.setInfo(account, transferAccount, closingReason);
        updatePage();
    }


    @Override
    public final void onReset() {

        // Invalidates the session's cached accounts before leaving, since closing this account
        // changes that list.
        INGApplication.getInstance().appSession.invalidateAccounts(true, false);

        BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                Intent i = new Intent(AccountClosureActivity.this, AccountClosureSuccessActivity.class);
                // DEPOSIT and ORANGE pass their transaction type to the success screen, and DEMAND
                // passes none.
                if(closeType!=null)
                {
                    if(closeType==CloseAccountType.DEPOSIT)
                        i.putExtra("transactionType", TransactionType.CloseTimeDepositAccount);
                    else if(closeType==CloseAccountType.ORANGE)
                        i.putExtra("transactionType", TransactionType.CloseOrangeAccount);
                }
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // This activity finishes right after starting the success screen.
                startActivityForResult(i, 1);
                finish();
            }
        });

    }

    @Override
    public void onSubmit(String formId, LinkedList<FormComponentAdapter> components, final Bundle bundle) {
        // Form submit and step Next share submitClosure, and form cancel and step Back share
        // goBackState, so both page types drive the same state machine.
        submitClosure();
    }

    @Override
    public void onCancel(String s) {
        goBackState();
    }

    @Override
    public final void onBack() {
        goBackState();
    }

    @Override
    public final void onNext() {
        submitClosure();
    }

    @Override
    public void onBackPressed() {
        // Orange closures have no reason page to return to, so Back simply closes the activity.
        if (closeType.equals(CloseAccountType.ORANGE)) {
            finish();
            return;
        }
        // Order of handling: an open drop side view closes first, then any later step goes back
        // one step, and only at STATE0 does the default Back run.
        if (isDropSideViewOpen()) {
            closeDropSideView();
        } else if (!state.equals(ClosureState.STATE0)) {
            goBackState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the result screens opened in onReset and showOptions; an OK
        // result ends this flow too.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 2) {
            // Request code 2 comes from onRefresh. The chosen account is stored and pushed into
            // the deposit form only while that fragment is attached.
            if (resultCode == RESULT_OK) {
                transferAccount = (AccountListItem) data.getSerializableExtra("selectedAccount");
                if (depositFragment.isAdded()) {
                    depositFragment.setTransferAccount(transferAccount);
                    depositFragment.refreshForm();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRefresh() {
        Intent intent = new Intent(this, SelectProductActivity.class);

        // The product picker is narrowed to the matching demand type: VT lists MT accounts and VY
        // lists MY accounts, and any other type sends no type filter. The closed account's
        // currency code is always sent as well.
        if (account.getAccount().getType().equals(AccountType.VT.toString())) {
            intent.putExtra("accountType", AccountType.MT.toString());
        } else if (account.getAccount().getType().equals(AccountType.VY.toString())) {
            intent.putExtra("accountType", AccountType.MY.toString());
        }
        intent.putExtra("accountCurrencyCode", account.getAccount().getCurrency().getCode());
        startActivityForResult(intent, 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.base_account_list, menu);
        return true;
    }


    @Override
    public final void showOptions(final String[] options) {

        // Unlike onReset, this keeps the activity open and starts the result screen with type 0
        // and the given options; an OK result under request code 1 then finishes it.
        BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                Intent i = new Intent(AccountClosureActivity.this, AccountClosureSuccessActivity.class);
                i.putExtra("type", 0);
                i.putExtra("INFO", options);
                startActivityForResult(i, 1);
            }
        });



    }

}
