/*
 * Runs a four-page tabbed transfer screen and acts as the shared callback host for its pages:
 * MyAccountFragment, OtherIngFragment, RecordedFragment and RegularTransferFragment. Pages ask it
 * to open account or record pickers with startActivityForResult. onActivityResult then routes the
 * picked account and record back by request code: 1234 for the MyAccountFragment form and 1237 for
 * the RecordedFragment form. The readiness callbacks onMyAccountReady, onTabsLoaded and
 * applyIntentSelection apply intent extras once the pages exist, such as a preselected account, a
 * favourite's saved request or a recorded transaction. With the fromFavourite extra, the tabs are
 * hidden, paging is turned off and back just finishes.
 */
package com.dorvevel.ingmobil.activity.transfers.internal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.AccountFragmentState;
import unnamed.AccountSource;
import unnamed.AuthLevelRequired;
import unnamed.BankCityLoader;
import android.support.v7.app.ActionBar;
import unnamed.ConfirmationFragment;
import unnamed.ConfirmationListener;
import unnamed.EftFormFragment;
import unnamed.EftFormListener;
import unnamed.MyAccountFragment;
import unnamed.OptionsHost;
import unnamed.OtherIngFragment;
import unnamed.OtherIngHost;
import unnamed.PageEntry;
import unnamed.PageChangeListener;
import unnamed.ReminderPagerAdapter;
import unnamed.RecordedFragment;
import unnamed.RecordedListListener;
import unnamed.TransactionUtils;
import unnamed.RegularTransferFragment;
import unnamed.ScreenLifecycleListener;
import unnamed.SelectProductListener;
import unnamed.TabSelectionListener;
import unnamed.TransferActivityCallbacks;

/**
 * One instance serves every listener and host interface listed here, so each page reaches the
 * activity through the references set in initViews and onAttachFragment.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class TransferToIngActivity extends BaseActivity implements
        TransferActivityCallbacks, RecordedListListener, SelectProductListener, TabSelectionListener, ConfirmationListener, EftFormListener, OptionsHost, ScreenLifecycleListener {

    private static final String TAG = TransferToIngActivity.class.getName();
    /**
     * Static, so it is shared by every instance: setBackBypass sets it from anywhere and
     * onBackPressed clears it.
     */
    private static boolean isBackBypassed = false;
    public MyAccountFragment myAccountFragment;
    RecordedFragment recordedFragment;
    public OtherIngFragment otherIngFragment;
    RegularTransferFragment regularTransferFragment;
    /**
     * Latches to true once regularTransferFragment.isReady() returns true on selecting page 3; no
     * shown code resets it, so later visits skip the check.
     */
    boolean regularReady;
    /**
     * The account most recently taken from a picker result, the preselection or a form; both
     * request-code branches of onActivityResult read it.
     */
    private AccountListItem selectedAccount;
    /**
     * Set from the selected_account_from_account_list extra; each readiness callback applies it
     * after the form's own account, so it overrides that default.
     */
    private AccountListItem preselectedAccount;
    /**
     * currentSource is the side the 1234 picker was opened for, and previousSource is the form's
     * lastSource captured at that moment; onActivityResult compares the two.
     */
    AccountSource currentSource;
    AccountSource previousSource;
    /**
     * formSource is the eftForm lastSource captured when a 1237 picker opens, and pendingSource is
     * the side that picker was requested for.
     */
    AccountSource formSource;
    AccountSource pendingSource;
    private List<BranchModel> branches;
    /**
     * Tracks the current from-account and is sent to every picker as the excludeAccount extra.
     */
    private AccountListItem excludedAccount;
    private TransactionType transactionType;
    private boolean fromFavourite;
    private BankCityLoader bankCityLoader;
    private final String canonicalName = getClass().getCanonicalName();
    RecordedTransactionModel selectedRecord;
    /**
     * Counts onTabsLoaded calls; its setup runs on the second call and again on every later call,
     * because the test is >= 2.
     */
    private int loadedCount = 0;

    /**
     * Index order is fixed: 0 my account, 1 other account, 2 recorded, 3 regular. Code below
     * hardcodes these indexes for titles, tracking and setCurrentItem.
     */
    PageEntry[] pageEntries;

    private PagerSlidingTabStrip tabStrip;
    private NonSwipeableViewPager viewPager;
    private ReminderPagerAdapter pagerAdapter;

    public TransferToIngActivity() {
    }

    /**
     * Static entry point that raises the shared flag; only onBackPressed clears it.
     */
    public static void setBackBypass() {
        isBackBypassed = true;
    }

    @Override
    public int getContentView() {
        return R.layout.transfer_to_ing_activity;
    }

    @Override
    public void initViews() {

        // setup the fragments
        pageEntries = new PageEntry[4];
        // The order of the entries fixes the page indexes used throughout the class.
        myAccountFragment = new MyAccountFragment();
        pageEntries[0] = new PageEntry(myAccountFragment,
                getResources().getString(R.string.transfers_to_myaccount_title));
        otherIngFragment = new OtherIngFragment();
        pageEntries[1] = new PageEntry(otherIngFragment,
                getResources().getString(R.string.transfers_to_other_ing_title));
        // The other-account page reaches the options menu through this host reference.
        otherIngFragment.optionsHost = this;
        recordedFragment = new RecordedFragment();
        pageEntries[2] = new PageEntry(recordedFragment,
                getResources().getString(R.string.transfers_to_recorded_title));
        regularTransferFragment = new RegularTransferFragment();
        // The regular-transfer page sends its TransferActivityCallbacks calls back to this
        // activity.
        regularTransferFragment.callbacks = this;
        pageEntries[3] = new PageEntry(regularTransferFragment,
                getResources().getString(R.string.transfers_to_regular_title));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);

        pagerAdapter = new ReminderPagerAdapter(getSupportFragmentManager(), pageEntries);
        viewPager.setAdapter(pagerAdapter);

        // With four pages, a limit of 3 keeps every page attached from any position (for example,
        // on page 0, pages 1 to 3 are all within range). The activity reads fields of all four
        // fragments at any time.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new PageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The keyboard is hidden on every page change, so input from the previous page
                // does not stay open.
                AmountFormatter2.hideKeyboard(TransferToIngActivity.this);

                // On page 3 the readiness check runs only until it first succeeds. Selecting any
                // other page detaches the swipe layout from the regular-transfer fragment.
                if (position == 3 && !regularReady) {
                    regularReady = regularTransferFragment.isReady();
                } else if (position != 3) {
                    regularTransferFragment.setSwipeLayout((SwipeLayout) null);
                }

                // Page 3 has no case, so selecting it sends no tracking state.
                switch (position) {
                    case 0:
                        trackAdobeState("transfer_to_myaccount");
                        break;
                    case 1:
                        trackAdobeState("transfer_to_other_ing_account");
                        break;
                    case 2:
                        trackAdobeState("transfer_recorded_list_transfer");
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each page may add or change items on the shared menu; null entries or entries without
        // content are skipped.
        for (PageEntry entry : pageEntries) {
            if (entry != null && entry.content != null) {
                entry.content.setOptionsMenu(menu);
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the side view with no content and false, before the action bar is configured.
        createDropSideView(null, false);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.transfer_to_ing_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // hideTabs dereferences tabStrip, so the views from initViews must exist by this point.
        // otherIngFragment is null-checked because it is created there too.
        if (getIntent().getBooleanExtra("fromFavourite", false)) {
            fromFavourite = true;
            hideTabs();

            if (otherIngFragment != null) {
                otherIngFragment.setFromFavourite(true);
            }
        }

		/* load branches if required */
        bankCityLoader = new BankCityLoader(this);
        // Branches are cached on the application session. They are loaded only when the cache is
        // empty, and the result arrives through onBranchesLoaded.
        if (INGApplication.getInstance().appSession.branches == null)
            bankCityLoader.loadBranches();
        else
            branches = INGApplication.getInstance().appSession.branches;

		/* load emails */
        if (INGApplication.getInstance().appSession.emails == null)
            bankCityLoader.load();

        if (getIntent().hasExtra("selected_account_from_account_list")) {
            preselectedAccount = (AccountListItem) getIntent().getSerializableExtra(
                    "selected_account_from_account_list");
        }

        // With a recorded-transaction bundle, applyIntentSelection later switches to page 2. The
        // my-account state is tracked only when no such bundle is present.
        if (getIntent().getBundleExtra("selectedTransactionBundle") == null) {
            trackAdobeState("transfer_to_myaccount");
        }

    }

    @Override
    public void onBackPressed() {

        // Favourite flows have no inner steps to walk back through, so back closes the screen
        // straight away.
        if (fromFavourite) {
            finish();
            return;
        }

        boolean isOnIng = false;

        // && binds tighter than ||, so this is three "pager exists and shows its second page"
        // tests joined by OR. For example, myAccountFragment.pager on page 1 makes it true even if
        // the other two pagers are null.
        isOnIng = otherIngFragment.pager != null
                && otherIngFragment.pager.getCurrentItem() == 1
                || myAccountFragment.pager != null
                && myAccountFragment.pager.getCurrentItem() == 1
                || recordedFragment.pager != null
                && recordedFragment.pager.getCurrentItem() == 1;

        if (isOnIng) {

            // Stepping back restores the tabs and clears the shared flag. Only the first matching
            // page is stepped back: the other-account page resets and the others return their
            // pager to page 0.
            showTabs();
            isBackBypassed = false;
            if (otherIngFragment != null && otherIngFragment.pager != null
                    && otherIngFragment.pager.getCurrentItem() == 1)
                otherIngFragment.reset();
            else if (myAccountFragment != null
                    && myAccountFragment.pager.getCurrentItem() == 1)
                myAccountFragment.pager.setCurrentItem(0);
            else if (recordedFragment != null
                    && recordedFragment.pager.getCurrentItem() == 1)
                recordedFragment.pager.setCurrentItem(0);

        } else
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the dashboard a child activity has ended; an exception thrown there does not
        // escape onDestroy.
        try {
            DashboardActivity.onChildActivityDestroyed();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void showTabs() {
        tabStrip.setVisibility(View.VISIBLE);

    }

    public final void hideTabs() {
        tabStrip.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates an empty menu resource; the pages fill it through onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    @Override
    public final void onEmailsLoaded(ArrayList<Email> emails) {
        // Caching on the session makes later onCreate calls skip the email load.
        INGApplication.getInstance().appSession.emails = emails;
    }

    @Override
    public final void onBranchesLoaded(List<BranchModel> branches) {
        // A list is cached only when it has more than one entry. An empty or single-entry list, or
        // null, leaves both the session and this.branches unchanged, so the next onCreate loads
        // again.
        if (branches != null && branches.size() > 1) {
            INGApplication.getInstance().appSession.branches = branches;
            this.branches = branches;
        }
    }

    /**
     * Bank, city and EFT branch loads are part of the loader interface, but this screen does
     * nothing with their results.
     */
    @Override
    public final void onEftBranchesLoaded(List<EFTBranch> list) {
    }

    @Override
    public final void onBanksLoaded(List<Bank> list) {
    }

    @Override
    public final void onCitiesLoaded(List<City> list) {
    }

    @Override
    public final void openAccountPicker(AccountSource source) {
        // The picker's result comes back with request code 1234 and is applied to the
        // MyAccountFragment form at currentSource.
        currentSource = source;
        String transrequestAccountType = null;
        Long transrequestCurrencyCode = null;

        // Filters are sent only when the side changes. If the form last picked FROMACCOUNT and now
        // asks for TOACCOUNT, the earlier account type and currency go along so the two sides can
        // be matched.
        previousSource = myAccountFragment.form.state.lastSource;
        if (previousSource != null && !previousSource.equals(source)) {
            transrequestAccountType = myAccountFragment.form.state.accountType;
            transrequestCurrencyCode = myAccountFragment.form.state.currencyCode;
        }

        Intent productsIntent = new Intent(this, SelectProductActivity.class);

        // FROMACCOUNT sends only the transaction type. TOACCOUNT sends the type and currency
        // filters plus the excluded from-account. Any other source sends no extras.
        if (source.equals(AccountSource.FROMACCOUNT)) {
            productsIntent.putExtra("transactionType", TransactionType.IntraBankToOwnAccount);

        } else if (source.equals(AccountSource.TOACCOUNT)) {
            productsIntent.putExtra("accountType", transrequestAccountType);
            productsIntent.putExtra("accountCurrencyCode", transrequestCurrencyCode);
            productsIntent.putExtra("excludeAccount", excludedAccount);
        }

        startActivityForResult(productsIntent, 1234);
        overridePendingTransition(R.anim.slide_in_up, R.anim.do_not_move_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no data intent changes nothing, so the form keeps its previous account.
        if (intent != null) {
            if (intent.getSerializableExtra("selectedAccount") != null) {
                selectedAccount = (AccountListItem) intent.getSerializableExtra("selectedAccount");
                new StringBuilder("isOrangeAccount: ").append(String.valueOf(selectedAccount.isOrangeAccount()));
                // A newly chosen from-account becomes the excluded account for the next to-account
                // pick.
                if (currentSource != null && currentSource.equals(AccountSource.FROMACCOUNT)) {
                    excludedAccount = selectedAccount;
                }
            }
            switch (requestCode) {
                case 1234: {
                    AccountFragmentState s = myAccountFragment.form.state;
                    // Runs only when the form already has an account type and the side did not
                    // change. If the new account's type or currency code differs from the stored
                    // state, selectSource is called before the account is set.
                    if (s.accountType != null
                            && (previousSource == null || previousSource.equals(currentSource))) {
                        if (!selectedAccount.getAccount().getType().equals(s.accountType))
                            myAccountFragment.form.selectSource(currentSource);
                        else if (selectedAccount.getAccount().getCurrency().getCode() != s.currencyCode)
                            myAccountFragment.form.selectSource(currentSource);
                    }

                    // The account is set on the form's own current source, after any selectSource
                    // call above.
                    myAccountFragment.form.setAccount(selectedAccount, myAccountFragment.form.source);
                    break;
                }
                case 1237: {
                    // Set when the first mismatch dialog is shown, so the second check further
                    // down does not open another dialog.
                    boolean displayed = false;
                    EftFormFragment eftForm = recordedFragment.formState.eftForm;
                    Bundle recordedBundle = intent.getBundleExtra("selectedTransactionBundle");

                    if (recordedBundle != null) {
                        // The record is rebuilt from the bundle, and its amount, name and
                        // description are copied into both the EFT form and the recorded page.
                        selectedRecord = TransactionUtils.recordFromBundle(recordedBundle);

                        eftForm.setAmount(selectedRecord.getAmount());
                        eftForm.recordName = selectedRecord.getRecordName();
                        eftForm.setDescription(selectedRecord.getDescription());

                        recordedFragment.setRecordName(selectedRecord.getRecordName());
                        recordedFragment.setDescription(selectedRecord.getDescription());

                        // Only these four record types change the page's transaction type; any
                        // other type leaves the previous one in place.
                        if (selectedRecord.getTransferRecordType() == TransactionType.IntraBankToOwnAccount) {
                            recordedFragment.setTransactionType(TransactionType.IntraBankToOwnAccount);
                        } else if (selectedRecord.getTransferRecordType() == TransactionType.IntraBankToIBAN) {
                            recordedFragment.setTransactionType(TransactionType.IntraBankToIBAN);
                        } else if (selectedRecord.getTransferRecordType() == TransactionType.IntraBankToDebitCard) {
                            recordedFragment.setTransactionType(TransactionType.IntraBankToDebitCard);
                        } else if (selectedRecord.getTransferRecordType() == TransactionType.IntraBankToAccount) {
                            recordedFragment.setTransactionType(TransactionType.IntraBankToAccount);
                        }
                        // Mirrors the 1234 check: the type comparison runs only when the EFT form
                        // has a last account type and the picker side matched the form's last side
                        // (or there was none).
                        if (eftForm.lastAccountType != null
                                && (formSource == null || formSource.equals(pendingSource))) {
                            if (selectedAccount != null && selectedAccount.getAccount() != null && selectedAccount.getAccount().getType() != null &&
                                    !selectedAccount.getAccount().getType()
                                            .equals(eftForm.lastAccountType)) {
                                // On mismatch an error dialog is shown, and its OK button reloads
                                // the record. The record is also loaded at once below, whether or
                                // not the dialog appears.
                                createAlertDialog(getString(R.string.error),
                                        getString(R.string.transfer_account_mismatch), getString(R.string.error_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                recordedFragment.loadRecord(selectedRecord, recordedFragment.formState.source);
                                            }
                                        }, true).show();
                                displayed = true;
                            }
                            recordedFragment.loadRecord(selectedRecord, recordedFragment.formState.source);
                        } else {
                            recordedFragment.loadRecord(selectedRecord, recordedFragment.formState.source);
                        }
                    }

                    // The account is loaded at the form's current source both before and after the
                    // target-type check.
                    recordedFragment.loadAccount(selectedAccount, recordedFragment.formState.source);
                    // A second check against the EFT form's target account type. It is skipped if
                    // the first dialog already showed, and any null in the account chain skips it
                    // too.
                    if (selectedAccount != null && selectedAccount.getAccount() != null && selectedAccount.getAccount().getType() != null &&
                            eftForm.targetAccountType != null
                            && !selectedAccount.getAccount().getType()
                            .equals(eftForm.targetAccountType)
                            && !displayed) {
                        createAlertDialog(getString(R.string.error),
                                getString(R.string.transfer_account_mismatch), getString(R.string.error_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (selectedRecord != null) {
                                            recordedFragment.loadRecord(selectedRecord, recordedFragment.formState.source);
                                        }
                                    }
                                }, true).show();
                        if (selectedRecord != null) {
                            recordedFragment.loadRecord(selectedRecord, recordedFragment.formState.source);
                        }
                    }
                    recordedFragment.loadAccount(selectedAccount, recordedFragment.formState.source);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void openRecordedList(AccountSource source) {
        // Remembered so that onActivityResult can compare it with formSource.
        pendingSource = source;
        startTransferPicker(source, RecordedTransactionsListActivity.class);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each branch re-points the matching form or fragment back at this activity once its
        // fields exist; the null checks allow attachment before initViews has built the pages.
        if (fragment instanceof EftFormFragment && recordedFragment != null && recordedFragment.formState != null
                && recordedFragment.formState.eftForm != null) {
            recordedFragment.formState.eftForm.host = this;
        }
        if (fragment instanceof OtherIngFragment && otherIngFragment != null) {
            otherIngFragment.host = this;
        }
        if (fragment instanceof ConfirmationFragment && otherIngFragment != null) {
            otherIngFragment.confirmation.listener = this;
        }
        if (fragment instanceof AccountFragmentState && myAccountFragment != null && myAccountFragment.form != null
                && myAccountFragment.form.state != null) {
            myAccountFragment.form.state.host = this;
        }
        if (fragment instanceof OtherIngHost && otherIngFragment != null) {
            otherIngFragment.form.host = this;
        }
    }

    @Override
    public final void applyIntentSelection() {
        // The recorded form's existing account is re-applied as the from-account, then the
        // preselected account, if any, overrides it.
        AccountListItem account = recordedFragment.formState.account;

        if (account != null) {
            recordedFragment.formState.setAccount(account, AccountSource.FROMACCOUNT);
        }

        if (preselectedAccount != null) {
            selectedAccount = preselectedAccount;
            recordedFragment.formState.setAccount(selectedAccount, AccountSource.FROMACCOUNT);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle recordedBundle = intent.getBundleExtra("selectedTransactionBundle");
            if (recordedBundle != null) {
                TransactionUtils.recordFromBundle(recordedBundle);

                // Marks the recorded form as targeting a record. It then reuses the 1237 result
                // path with the launch intent, which carries the same bundle; that path ignores
                // resultCode. Finally it shows page 2.
                recordedFragment.formState.source = AccountSource.TORECORDED;
                onActivityResult(1237, RESULT_CANCELED, intent);
                viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    public final void onEmpty() {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void openProductSelector(AccountSource source) {
        pendingSource = source;
        startTransferPicker(source, SelectProductActivity.class);
    }

    @SuppressWarnings("rawtypes")
    private void startTransferPicker(AccountSource source, Class targetClass) {
        String transrequestAccountType = null;
        Long transrequestCurrencyCode = null;

        // Same rule as openAccountPicker but read from the EFT form: type and currency filters are
        // sent only when the requested side differs from the form's last side, otherwise they stay
        // null.
        formSource = recordedFragment.formState.eftForm.lastSource;
        if (formSource != null && !formSource.equals(source)) {
            transrequestAccountType = recordedFragment.formState.eftForm.lastAccountType;
            transrequestCurrencyCode = recordedFragment.formState.eftForm.lastCurrency;
        }

        Intent recordedListIntent = new Intent(this, targetClass);
        recordedListIntent.putExtra("hasFilter", true);
        recordedListIntent.putExtra("transactionType", TransactionType.IntraBankToOwnAccount);
        recordedListIntent.putExtra("accountType", transrequestAccountType);
        recordedListIntent.putExtra("excludeAccount", excludedAccount);
        recordedListIntent.putExtra("accountCurrencyCode", transrequestCurrencyCode);

        startActivityForResult(recordedListIntent, 1237);
        overridePendingTransition(R.anim.slide_in_up, R.anim.do_not_move_back);
    }

    @Override
    public final void onTabsLoaded() {
        // The other-account form first gets its own firstAccount, then the preselected account if
        // one was passed.
        loadedCount++;
        if (loadedCount >= 2) {
            AccountListItem item = otherIngFragment.form.firstAccount;

            otherIngFragment.form.setAccount(item);

            if (preselectedAccount != null) {
                selectedAccount = preselectedAccount;
                otherIngFragment.form.setAccount(selectedAccount);
            }

            if (getIntent().getBooleanExtra("fromFavourite", false)) {
                fromFavourite = true;

                // A favourite without an own-account request is handled here as an other-account
                // favourite. The own-account case is handled in onMyAccountReady.
                if (getIntent().getSerializableExtra(TransactionType.IntraBankToOwnAccount.name()) == null) {

                    tabStrip.setShouldExpand(true);
                    tabStrip.setScrollOffset(1);

                    // Clearing the titles of pages 0, 2 and 3 leaves only page 1 labelled. Paging
                    // is turned off, and the strip is reattached so it picks up the changed
                    // titles.
                    pagerAdapter.entries[0].title = null;
                    pagerAdapter.entries[2].title = null;
                    pagerAdapter.entries[3].title = null;

                    viewPager.setPagingEnabled(false);
                    tabStrip.setViewPager(viewPager);


                    boolean fromInnerMenu = getIntent().getBooleanExtra("fromInnerMenu", false);

                    otherIngFragment.setFromInnerMenu(fromInnerMenu);
                    // When present, the saved transaction detail goes to both the fragment and its
                    // confirmation.
                    Serializable transactionDetail = getIntent().getSerializableExtra("transactionDetail");
                    if (transactionDetail != null) {
                        otherIngFragment.confirmation.transactionDetail = (TransactionDetail) transactionDetail;
                        otherIngFragment.transactionDetail = (TransactionDetail) transactionDetail;
                    }
                    Serializable ormRequest = getIntent().getSerializableExtra(
                            TransactionType.IntraBankToAccount.name());
                    Serializable debitCardRequest = getIntent().getSerializableExtra(
                            TransactionType.IntraBankToDebitCard.name());
                    Serializable ibanRequest = getIntent().getSerializableExtra(
                            TransactionType.IntraBankToIBAN.name());
                    Serializable accountListItem = getIntent().getSerializableExtra("accountListItem");

                    otherIngFragment.setFromFavourite(true);

                    if (accountListItem != null) {
                        otherIngFragment.form.setAccount((AccountListItem) accountListItem);
                    }

                    // The three request extras are checked one by one, not as alternatives. If
                    // both the account-order and IBAN requests were present, both setRequest calls
                    // run and transactionType ends as IntraBankToIBAN.
                    if (ormRequest != null) {
                        ConfirmMoneyOrderToAccountRequest confirmRequest = (ConfirmMoneyOrderToAccountRequest) ormRequest;
                        otherIngFragment.setRequest(confirmRequest);
                        otherIngFragment.transactionType = TransactionType.IntraBankToAccount;
                    }
                    if (debitCardRequest != null) {
                        ConfirmIntTrxToDebitCardRequest confirmRequest = (ConfirmIntTrxToDebitCardRequest) debitCardRequest;
                        Card card = confirmRequest.getDebitCard();
                        if (card != null && card.getCardNumber() != null) {
                            card.setCardNumber(INGApplication.getInstance().crypt.decrypt(INGApplication.getInstance().crypt.encrypt(
                                    card.getCardNumber())));
                            confirmRequest.setDebitCard(card);
                        }
                        otherIngFragment.setRequest(confirmRequest);
                        otherIngFragment.transactionType = TransactionType.IntraBankToDebitCard;
                    }
                    if (ibanRequest != null) {
                        ConfirmInternalMoneyTransferToIbanRequest confirmRequest = (ConfirmInternalMoneyTransferToIbanRequest) ibanRequest;
                        otherIngFragment.setRequest(confirmRequest);
                        otherIngFragment.transactionType = TransactionType.IntraBankToIBAN;
                    }
                    viewPager.setCurrentItem(1);
                }


            }
        }
    }

    @Override
    public final void onMyAccountReady() {
        // The form's current account becomes the from-account and the excluded account, then a
        // preselected account overrides both; excludedAccount is kept equal to selectedAccount
        // each time.
        AccountListItem item = myAccountFragment.form.account;
        if (item != null) {
            selectedAccount = item;
            excludedAccount = selectedAccount;
            myAccountFragment.form.setAccount(selectedAccount, AccountSource.FROMACCOUNT);
        }

        if (preselectedAccount != null) {
            selectedAccount = preselectedAccount;
            myAccountFragment.form.setAccount(selectedAccount, AccountSource.FROMACCOUNT);
            excludedAccount = selectedAccount;
        }

        if (getIntent().getBooleanExtra("fromFavourite", false)) {
            fromFavourite = true;
            Serializable request = getIntent().getSerializableExtra(
                    TransactionType.IntraBankToOwnAccount.name());
            // Own-account favourite: the titles of pages 1 to 3 are cleared, so only page 0 stays
            // labelled, and paging is turned off.
            if (request != null) {
                tabStrip.setShouldExpand(true);
                tabStrip.setScrollOffset(1);

                pagerAdapter.entries[1].title = null;
                pagerAdapter.entries[2].title = null;
                pagerAdapter.entries[3].title = null;

                viewPager.setPagingEnabled(false);
                tabStrip.setViewPager(viewPager);


                boolean fromInnerMenu = getIntent().getBooleanExtra("fromInnerMenu", false);

                myAccountFragment.setFromInnerMenu(fromInnerMenu);
                Serializable transactionDetail = getIntent().getSerializableExtra("transactionDetail");
                if (transactionDetail != null) {
                    myAccountFragment.confirmation.transactionDetail = (TransactionDetail) transactionDetail;
                    myAccountFragment.transactionDetail = (TransactionDetail) transactionDetail;
                }
                Serializable accountListItem = getIntent().getSerializableExtra("accountListItem");
                Serializable toAccountListItem = getIntent().getSerializableExtra("toAccountListItem");

                otherIngFragment.setFromFavourite(true);

                // confirm runs before the saved accounts and request are applied to the form.
                myAccountFragment.confirm();

                if (accountListItem != null) {
                    myAccountFragment.form.setAccount((AccountListItem) accountListItem, AccountSource.FROMACCOUNT);
                }
                // The saved from- and to-accounts are each applied to their own side when present.
                if (toAccountListItem != null) {
                    myAccountFragment.form.setAccount((AccountListItem) toAccountListItem, AccountSource.TOACCOUNT);
                }

                if (request != null) {
                    ConfirmMoneyOrderToAccountRequest confirmRequest = (ConfirmMoneyOrderToAccountRequest) request;
                    myAccountFragment.setRequest(confirmRequest);
                    viewPager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public final void setTransactionType(TransactionType type) {
        transactionType = type;
    }

    @Override
    public final TransactionType getTransactionType() {
        // The stored type is reported only while the other-account page (index 1) is shown. On any
        // other page, for example page 0, Undefined is returned.
        return ((ViewPager) findViewById(R.id.view_pager)).getCurrentItem() == 1 ? transactionType
                : TransactionType.Undefined;
    }

    @Override
    public void onError(INGError e) {
        // In a favourite flow, the error dialog's button opens the dashboard and closes this
        // screen; otherwise the base handling applies. The error is tracked in both cases.
        if (fromFavourite) {
            showErrorMessage(e, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent dashboardActivityIntent = new Intent(TransferToIngActivity.this,
                            DashboardActivity.class);
                    startActivity(dashboardActivityIntent);
                    finish();
                }
            });
        } else {
            super.onError(e);
        }
        trackAdobeError(e);
    }

    @Override
    public final boolean checkOpenRegularTransfer() {
        // When the launch extra is set, the pager jumps to the regular-transfer page; the method
        // returns false either way.
        if (getIntent().getBooleanExtra(
                "com.dorvevel.ingmobil.activity.transfers.internalTransferToIngActivity.OPEN_REGULAR_TRANSFER", false)) {
            viewPager.setCurrentItem(3);
        }

        return false;
    }
}
