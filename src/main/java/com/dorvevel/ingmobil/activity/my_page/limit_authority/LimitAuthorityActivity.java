/*
 * Runs the limit and authority settings screen. Corporate users get only the limits pager, placed
 * straight over the content view. Other users get three tabs: limits, authority and account
 * activation, starting on the tab named by an intent extra. The limits tab switches its inner
 * pager between the overview (page 0) and the update page (page 1), and the activity hides the tab
 * strip while the update page is open. The activation tab runs a step flow: the account picker and
 * contract screen report through onActivityResult, onResult confirms and then executes through the
 * hold-removal presenter, setCount stores the transaction id and moves to the summary step, and
 * onConfirm opens the success page.
 */
package com.dorvevel.ingmobil.activity.my_page.limit_authority;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.account.accountactivate.ConfirmHoldAccountRemovingRequest;
import com.dorvevel.networking.model.request.account.accountactivate.ExecuteHoldAccountRemovingRequest;
import com.dorvevel.networking.model.request.transaction_limits.GetUserLimitsRequest;
import com.dorvevel.networking.model.request.transaction_limits.UpdateUserLimitsRequest;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AccountSelectionFragment;
import unnamed.AccountUtils;
import unnamed.AdobeTracker;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.CountingView;
import unnamed.ApprovalDetailListAdapter;
import unnamed.SuccessMessage;
import unnamed.BlurBackground;
import unnamed.OnBlurFinishedListener;
import unnamed.HoldAccountRemovingPresenter;
import unnamed.LimitOverviewFragment;
import unnamed.LimitPagerFragment;
import unnamed.LimitPresenter;
import unnamed.LimitUpdateFragment;
import unnamed.OnLinkClickListener;
import unnamed.PageEntry;
import unnamed.PagerFragment;
import unnamed.Refreshable;
import unnamed.ResultListener;
import unnamed.SuccessPageButton;
import unnamed.AccountSummaryFragment;
import unnamed.TabPagerAdapter;
import unnamed.TransferStepsFragment;
import unnamed.GeneralSuccessPageModel;

/**
 * The interface methods below receive the activation flow's callbacks, and the hold-removal
 * presenter is built with this activity as its argument.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LimitAuthorityActivity extends BaseActivity implements CountingView, Refreshable, OnLinkClickListener, ResultListener {

    // Data fields
    private int initialTab = 0;
    /**
     * Assigned only when the user is not corporate, so the show and hide helpers check it for
     * null.
     */
    private PagerSlidingTabStrip tabStrip;
    /**
     * Assigned only when the user is not corporate; its page index selects how onBackPressed,
     * onResult and onCancel behave.
     */
    private NonSwipeableViewPager viewPager;
    /**
     * Starts empty so onPrepareOptionsMenu loops over nothing in corporate mode; otherwise it
     * holds the three tabs in pager order.
     */
    private PageEntry[] tabs = new PageEntry[0];
    /**
     * Set in both modes; updateLimits and onBackPressed use it to reach the inner overview and
     * update pager.
     */
    public LimitPagerFragment limitsFragment;
    /**
     * The activation step container: getFragment(0) is cast to the account selection step and
     * getFragment(1) to the summary step.
     */
    private TransferStepsFragment activateFragment;
    /**
     * The account being activated, set from the default ActivateAccount account at start or from
     * the picker result under request 6410.
     */
    private AccountListItem selectedAccount;
    private HoldAccountRemovingPresenter holdPresenter;
    /**
     * Created once and reused; onResult rebuilds its hold-account list from selectedAccount before
     * each confirm.
     */
    private ConfirmHoldAccountRemovingRequest confirmRequest;
    private ExecuteHoldAccountRemovingRequest executeRequest;
    /**
     * Id delivered through setCount after confirm and sent with the execute request when onResult
     * gets "1".
     */
    private int transactionId;

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_limit_authority;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Uses the TITLE extra when extras exist, and falls back to the limit settings title
            // when that key is absent.
            if (getIntent() != null && getIntent().getExtras() != null) {
                actionBar.setTitle(getIntent().getExtras().getString("TITLE", getString(com.dorvevel.ingmobil.R.string.limit_settings_title)));
            } else {
                actionBar.setTitle(getString(com.dorvevel.ingmobil.R.string.limit_settings_title));
            }

            actionBar.setHomeButtonEnabled(true);
        }
        // Records the limits screen state at creation, whatever the starting tab; later tab
        // changes are tracked in the page listener.
        trackAdobeState("my_page_limit_settings_limits", AdobeTracker.TrackingType.Firebase);
    }

    @Override
    public void initViews() {
        final INGApplication application = INGApplication.getInstance();
        // Corporate mode skips the tab setup, so tabStrip, viewPager, activateFragment,
        // holdPresenter and both requests stay null.
        if (application.isCorp) {
            limitsFragment = LimitPagerFragment.newInstance();
            // commitAllowingStateLoss lets the commit go ahead even after state has been saved,
            // but the transaction can then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, limitsFragment).commitAllowingStateLoss();
        } else {
            // Tab index 0, 1 or 2 selects limits, authority or activation; createIntent writes
            // this extra.
            initialTab = getIntent().getIntExtra("extra_current_tab", 0);

            // This order fixes the positions that the page listener, onBackPressed, onResult and
            // onCancel switch on: 0 limits, 1 authority, 2 activation.
            tabs = new PageEntry[3];

            limitsFragment = LimitPagerFragment.newInstance();
            tabs[0] = new PageEntry(limitsFragment, getString(com.dorvevel.ingmobil.R.string.limit_tab_limits));

            PagerFragment authorityFragment = PagerFragment.newInstance();
            tabs[1] = new PageEntry(authorityFragment, getString(com.dorvevel.ingmobil.R.string.limit_tab_authority));

            activateFragment = TransferStepsFragment.create();
            tabs[2] = new PageEntry(activateFragment, getString(com.dorvevel.ingmobil.R.string.account_activation_tab));

            // The presenter is given this activity; the confirm and execute calls in onResult go
            // through it.
            holdPresenter = new HoldAccountRemovingPresenter(this);

            confirmRequest = new ConfirmHoldAccountRemovingRequest();
            executeRequest = new ExecuteHoldAccountRemovingRequest();

            // If a default activation account exists, it is preselected in the first step and put
            // into the confirm request. Otherwise selectedAccount stays null until the picker
            // returns it.
            if (AccountUtils.findDefaultAccount(TransactionType.ActivateAccount) != null) {
                selectedAccount = AccountUtils.findDefaultAccount(TransactionType.ActivateAccount);
                // Assumes step 0 already exists as an AccountSelectionFragment right after
                // create().
                AccountSelectionFragment accountSelectionFragment = (AccountSelectionFragment) activateFragment.getFragment(0);
                accountSelectionFragment.setSelectedAccount(selectedAccount);

                ArrayList<Account> accounts = new ArrayList<Account>();
                accounts.add(selectedAccount.getAccount());

                confirmRequest.setHoldAccountList(accounts);
            }

            tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
            viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);

            final TabPagerAdapter adp = new TabPagerAdapter(getSupportFragmentManager(), tabs);

            viewPager.setAdapter(adp);
            // With three pages and a limit of 2, every tab stays in memory wherever the user is,
            // so fragments held in tabs and activateFragment are kept when tabs change.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Each tab position reports its own analytics state name.
                    switch (position) {
                        case 0:
                            trackAdobeState("my_page_limit_settings_limits", AdobeTracker.TrackingType.Firebase);
                            break;
                        case 1:
                            trackAdobeState("my_page_limit_settings_authority", AdobeTracker.TrackingType.Firebase);
                            break;
                        case 2:
                            trackAdobeState("mypg_lmtsttngs_accntactiv", AdobeTracker.TrackingType.Firebase);
                            break;
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabStrip.setViewPager(viewPager);

            // Runs after the strip is bound to the pager, so the strip follows the starting tab.
            viewPager.setCurrentItem(initialTab);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each tab's fragment may adjust the shared menu; in corporate mode tabs is empty and the
        // menu is left as inflated.
        for (PageEntry page : tabs) {
            if (page != null && page.content != null) {
                page.content.setOptionsMenu(menu);
            }
        }
        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the info menu, which the tab fragments then adjust in onPrepareOptionsMenu.
        getMenuInflater().inflate(com.dorvevel.ingmobil.R.menu.menu_info, menu);
        return true;
    }

    /**
     * Opens the update page of the limits tab with a pending request. It stores the request and
     * its direction on the update fragment, rebuilds the approval rows, then switches the inner
     * pager to page 1 and hides the options menu. Each limit adds two rows, its name and its daily
     * maximum, so two limits give four rows.
     */
    public final void updateLimits(UpdateUserLimitsRequest updateUserLimitsRequest, boolean increasing) {
        // The tab strip stays hidden while the update page is open; onBackPressed shows it again.
        hideTabStrip();
        if (limitsFragment != null) {
            LimitUpdateFragment f = limitsFragment.updateFragment;
            f.limitRequest = updateUserLimitsRequest;
            f.increasing = increasing;
            final List<TransactionLimitModel> limits = updateUserLimitsRequest.getLimitList();
            f.limitItems = new ArrayList<ApprovalDetailListAdapter.ApprovalItem>();
            // With no limit list the row list stays empty and the list view keeps its previous
            // adapter.
            if (limits != null) {
                for (TransactionLimitModel limit : limits) {
                    f.limitItems.add(new ApprovalDetailListAdapter.ApprovalItem(com.dorvevel.ingmobil.R.string.limit_name_label, f.getString(com.dorvevel.ingmobil.R.string.limit_name_label), limit.getDisplayName()));
                    // Formats the daily maximum with 0 as the second argument, then adds a space
                    // and the currency symbol.
                    f.limitItems.add(new ApprovalDetailListAdapter.ApprovalItem(com.dorvevel.ingmobil.R.string.card_payment_amount, f.getString(com.dorvevel.ingmobil.R.string.card_payment_amount), AmountFormatter2.format(limit.getFinancialInfo().getDailyMaxLimit(), 0) + " " + limit.getFinancialInfo().getCurrency().getSymbol()));
                }

                f.limitAccessor = new ApprovalDetailListAdapter(f.getActivity(), f.limitItems);
                f.listView.setAdapter(f.limitAccessor);
            }

            if (limitsFragment.viewPager != null) {
                // Posted to the pager's UI queue, so the page switch and menu hiding run after
                // this call returns, not inside it.
                limitsFragment.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        limitsFragment.viewPager.setCurrentItem(1);
                        setActivityOptionsMenuVisibility(false);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the limit update page returns to the overview instead of closing. If the
        // overview had reset to the bank maximum, it clears that flag, marks the next load as
        // initial and reloads limits with a new request.
        if (limitsFragment != null && limitsFragment.viewPager != null && limitsFragment.viewPager.getCurrentItem() == 1) {
            limitsFragment.viewPager.setCurrentItem(0);
            LimitOverviewFragment f = limitsFragment.overviewFragment;
            LimitPresenter presenter = f.presenter;
            if (f != null && presenter != null) {
                if (f.resetToBankMax) {
                    f.resetToBankMax = false;
                    f.initialLoad = true;
                    GetUserLimitsRequest getLimitsRequest = new GetUserLimitsRequest();
                    presenter.loadLimits(getLimitsRequest);
                }
            }
            setActivityOptionsMenuVisibility(true);
            showTabStrip();
            return;
        } else if (viewPager != null && viewPager.getCurrentItem() == 2) {
            if (activateFragment.showPrevious())
                return;
        }
        // Other tabs, and corporate mode when the update page is not open, use normal back
        // handling.
        super.onBackPressed();
    }

    private void showTabStrip() {
        if (tabStrip != null) {
            tabStrip.setVisibility(View.VISIBLE);
        }
    }

    private void hideTabStrip() {
        if (tabStrip != null) {
            tabStrip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6410 comes from the account picker opened in onRefresh, and 6411 from the
        // contract screen opened in onLinkClicked.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6410:
                    if (data != null) {
                        // The picker returns the chosen account as a serializable extra named
                        // selectedAccount.
                        selectedAccount = (AccountListItem) data.getSerializableExtra("selectedAccount");
                        if (activateFragment.getFragment(0) != null)
                            ((AccountSelectionFragment) activateFragment.getFragment(0)).setSelectedAccount(selectedAccount);
                    }
                    break;
                // An accepted contract ticks the approval in the selection step.
                case 6411:
                    if (activateFragment.getFragment(0) != null)
                        ((AccountSelectionFragment) activateFragment.getFragment(0)).setChecked(true);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 6411) {
            if (activateFragment.getFragment(0) != null)
                ((AccountSelectionFragment) activateFragment.getFragment(0)).setChecked(false);
        }
    }

    @Override
    public final void onRefresh() {
        // Opens product selection for account activation, flagged as coming from activation; the
        // choice comes back as request 6410.
        Intent i = new Intent(LimitAuthorityActivity.this, SelectProductActivity.class);
        i.putExtra("transactionType", TransactionType.ActivateAccount);
        i.putExtra("from_account_activate", true);
        startActivityForResult(i, 6410);
        // Slides the picker up while this screen stays still.
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
    }

    @Override
    public final void onResult(String result) {
        // Only the activation tab acts. "0" builds a new one-account list from selectedAccount and
        // confirms; "1" executes with the id saved by setCount. Other strings do nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                if (result.equals("0")) {
                    ArrayList<Account> accounts = new ArrayList<Account>();
                    accounts.add(selectedAccount.getAccount());
                    confirmRequest.setHoldAccountList(accounts);
                    holdPresenter.confirm(confirmRequest);
                } else if (result.equals("1")) {
                    executeRequest.setTransactionId(transactionId);
                    holdPresenter.execute(executeRequest);
                }
                break;
        }
    }

    @Override
    public final void onCancel() {
        // Steps the activation flow back once and shows the tab strip that setCount hid; other
        // tabs ignore cancel.
        if (viewPager.getCurrentItem() == 2) {
            activateFragment.showPrevious();
            showTabStrip();
        }
    }

    @Override
    public final void onLinkClicked() {
        // Opens the activation contract, with corporate or personal text chosen by isCorp; the
        // outcome arrives as request 6411.
        String headerText = getString(com.dorvevel.ingmobil.R.string.sgk_order_statement_title);
        Intent intent = new Intent(LimitAuthorityActivity.this, ContractActivity.class);
        intent.putExtra("activity_cont_type", ContractActivity.ContractType.ACCOUNT_ACTIVATE);
        intent.putExtra("activity_cont_title", headerText);
        String contractText = getString(INGApplication.getInstance().isCorp ? com.dorvevel.ingmobil.R.string.account_activation_contract_corp : com.dorvevel.ingmobil.R.string.account_activation_contract);
        intent.putExtra("activity_cont_text", contractText);
        startActivityForResult(intent, 6411);
    }

    @Override
    public final void setCount(int result) {
        // Stores the id from confirm for the later execute, hides the tabs and fills the summary
        // step from the selected account before moving to it.
        transactionId = result;
        hideTabStrip();
        // Assumes step 1 of the activation flow is a AccountSummaryFragment.
        AccountSummaryFragment summaryFragment = (AccountSummaryFragment) activateFragment.getFragment(1);
        summaryFragment.showValues(
                selectedAccount.getAccountNumberWithBranchCode(),
                selectedAccount.getAccount().getBranch().getName(),
                selectedAccount.getAccount().getCurrency().getName()
        );
        // Runs after showValues, so the summary already holds the account data when it animates
        // in.
        activateFragment.showNextAnimated();
    }

    @Override
    public final void onConfirm() {
        // Blurs the screen, and once the blur finishes builds the success page model and leaves
        // for it.
        BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                String successMessage = getString(com.dorvevel.ingmobil.R.string.account_activation_success);
                // The first button reopens this screen and the second goes to the dashboard, each
                // named by class name.
                SuccessPageButton button1 = new SuccessPageButton(getString(com.dorvevel.ingmobil.R.string.make_new_transaction), LimitAuthorityActivity.class.getName());
                SuccessPageButton button2 = new SuccessPageButton(getString(com.dorvevel.ingmobil.R.string.success_home), DashboardActivity.class.getName());

                String successEmailAdress = getString(com.dorvevel.ingmobil.R.string.account_activation_success_email);
                SuccessMessage msg = new SuccessMessage(successEmailAdress, null, null, null);

                GeneralSuccessPageModel unicaDialogConfig = new GeneralSuccessPageModel(successMessage, com.dorvevel.ingmobil.R.raw.success_animation, msg, button1, button2, false);

                Intent i = new Intent(LimitAuthorityActivity.this, GeneralSuccessPageActivity.class);
                i.putExtra("transactionType", TransactionType.ActivateAccount);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                // Passes REFRESH_ACCOUNT_LIST so the next screen can reload accounts after
                // activation.
                i.putExtra("REFRESH_ACCOUNT_LIST", true);

                i.putExtra("successPageModel", unicaDialogConfig);
                startActivity(i);
                // Finishing removes this screen from the back stack, so back from the success page
                // does not return to the finished flow.
                finish();
            }
        });
    }

    /**
     * Builds a launch intent whose tab index initViews reads; corporate users get no tabs, so it
     * has no effect for them.
     */
    public static Intent createIntent(Context context, int initialTab) {
        final Intent i = new Intent(context, LimitAuthorityActivity.class);
        i.putExtra("extra_current_tab", initialTab);
        return i;
    }
}
