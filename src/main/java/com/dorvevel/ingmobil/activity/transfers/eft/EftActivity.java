/*
 * Hosts a three-page pager for transfers to other banks: new transfer at index 0, recorded
 * transfer at index 1 and regular transfer at index 2. initViews builds the pages, and a page
 * listener resets transferState and lazily loads the regular page. onCreate fills missing
 * reference data into the shared app session through BankCityLoader, whose callbacks land in the
 * on*Loaded methods here. Selection screens are started for a result (595 for the first tab's
 * product, 1237 for the recorded tab), and onActivityResult pushes the returned account or
 * recorded transaction into the matching form. restoreState prefills the first tab from a
 * favourite's intent extras, and back presses step out of inner sub-pages before finishing.
 */
package com.dorvevel.ingmobil.activity.transfers.eft;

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
import com.dorvevel.ingmobil.activity.transfers.eft.to_credit_card.EftToCreditCardFragment;
import com.dorvevel.ingmobil.activity.transfers.eft.to_iban.EftToIbanFragment;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.atm_branch.GetBankCityListRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.AccountUtils;
import unnamed.AuthLevelRequired;
import unnamed.ApiService;
import unnamed.RequestListener;
import unnamed.TransactionUtils;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import unnamed.AccountSource;
import unnamed.BankCityCallback;
import unnamed.BankCityLoader;
import unnamed.CityListErrorListener;
import unnamed.CityListSuccessListener;
import unnamed.CityRequestCallback;
import unnamed.EftFirstTabController;
import unnamed.EftFormFragment;
import unnamed.EftFormListener;
import unnamed.EftTransferForm;
import unnamed.PageChangeListener;
import unnamed.PageEntry;
import unnamed.ProductSelectionListener;
import unnamed.RecordedListListener;
import unnamed.ReminderPagerAdapter;
import unnamed.EftSelectProductListener;
import unnamed.TabHolder;
import unnamed.TabNavigationListener;
import unnamed.EftActivityCallbacks;
import unnamed.TransferState;
import unnamed.TransferStateType;
import unnamed.SwipeTab;
import android.support.v7.app.ActionBar;

/**
 * Implements the listener interfaces that the tab controllers, forms and BankCityLoader call back
 * into; the page controllers reach the activity only through these callbacks and the public
 * fields.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class EftActivity extends BaseActivity implements EftActivityCallbacks, ProductSelectionListener, RecordedListListener, EftSelectProductListener, TabNavigationListener, EftFormListener {
    /**
     * Content of page 1; its content.form is the form fragment that recorded-transaction and
     * account results are written into.
     */
    TabHolder tabHolder;
    /**
     * Content of page 0; its transferForm receives product selections returned under code 595 and
     * the favourite prefill in restoreState.
     */
    public EftFirstTabController firstTabController;
    /**
     * Content of page 2, loaded only on the first selection of that page that succeeds.
     */
    SwipeTab swipeTab;
    /**
     * Reset by the page listener for pages 0 and 1 and left unchanged for page 2; a result with
     * code 2345 branches on its type.
     */
    TransferState transferState;
    private ReminderPagerAdapter pagerAdapter;
    /**
     * Built in onCreate with this activity as its host, so its load results arrive in the
     * on*Loaded methods below.
     */
    public BankCityLoader bankCityLoader;
    /**
     * Static, so one value is shared by every instance; back presses set it true while the
     * destination fragments are reset, and the strip animation sets it false.
     */
    private static boolean tabsReset = false;
    private TransactionType transactionType;
    /**
     * This and the two requests below hold the confirm requests that restoreState reads from a
     * favourite's intent.
     */
    private ConfirmEftToAccountRequest confirmToAccountRequest;
    private ConfirmEftToIbanRequest confirmToIbanRequest;
    private ConfirmEftToCreditCardRequest confirmToCreditCardRequest;
    private static final String TAG = EftActivity.class.getName();
    /**
     * fromSource and toSource are only compared in the code 1237 branch of onActivityResult.
     */
    AccountSource toSource;
    AccountSource fromSource;
    AccountSource selectedSource;
    /**
     * Remembers which source asked for a selection screen in openRecordedList or onSelectProduct.
     */
    AccountSource pendingSource;
    /**
     * Last account item returned by a selection screen; it is also sent as the account to exclude
     * when the next selection screen opens.
     */
    private AccountListItem currentAccountItem;
    /**
     * Account preselected by the caller through an intent extra; when present it overrides the
     * default account on both tabs.
     */
    private AccountListItem selectedAccountItem;
    private PageEntry[] pages;
    PagerSlidingTabStrip tabStrip;
    private NonSwipeableViewPager viewPager;
    /**
     * Favourite mode hides the tab strip, makes back finish at once and sends errors back to the
     * dashboard.
     */
    private boolean fromFavourite;
    private boolean fromInnerMenu;
    /**
     * Becomes true only when swipeTab.load() returns true, so a failed load is retried the next
     * time page 2 is selected.
     */
    boolean swipeTabLoaded;
    private final String canonicalName = getClass().getCanonicalName();

    /**
     * Static setter used by the back-press animation listeners to clear the shared reset flag.
     */
    public static void setTabsReset(boolean b) {
        tabsReset = b;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_eft;
    }

    @Override
    public void initViews() {
        // Page order is fixed, and indices 0, 1 and 2 are hard-coded in the page listener,
        // onBackPressed, getTransactionType and the regular-transfer extra.
        pages = new PageEntry[3];
        firstTabController = new EftFirstTabController();
        firstTabController.listener = this;
        pages[0] = new PageEntry(firstTabController, getResources().getString(R.string.eft_tab_new));
        tabHolder = new TabHolder();
        pages[1] = new PageEntry(tabHolder, getResources().getString(R.string.eft_tab_recorded));
        swipeTab = new SwipeTab();
        pages[2] = new PageEntry(swipeTab, getResources().getString(R.string.eft_tab_regular));
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerStrip);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        pagerAdapter = new ReminderPagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than the two neighbours any page can have, so none of the three
        // pages is dropped when switching, and the form state that onActivityResult and
        // onBackPressed reach into survives.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the left page still on screen, so the state follows
                // it: dragging from page 1 towards page 2 keeps the recorded state, and position 2
                // leaves the state unchanged.
                switch (position) {
                    case 0: {
                        transferState = TransferState.createDefault();
                        break;
                    }
                    case 1: {
                        transferState = new TransferState();
                        transferState.type = TransferStateType.RECORDED_TRANSFER;
                        break;
                    }
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // The keyboard is closed on every page change so an amount field's keyboard does
                // not stay over another page.
                AmountFormatter2.hideKeyboard(EftActivity.this);
                switch (position) {
                    case 0:
                        transferState = TransferState.createDefault();
                        break;

                    case 1:
                        transferState = new TransferState();
                        transferState.type = TransferStateType.RECORDED_TRANSFER;
                        break;
                }

                // Only the first successful visit loads page 2; leaving page 2 clears its swiped
                // layout, and the cast to SwipeLayout picks the overload that takes a layout.
                if (position == 2 && !swipeTabLoaded) {
                    swipeTabLoaded = swipeTab.load();
                } else if (position != 2) {
                    swipeTab.setSwipedLayout((SwipeLayout) null);
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });

        // Callers can open the regular-transfer page directly by setting this boolean extra.
        if (getIntent().getBooleanExtra("com.dorvevel.ingmobil.activity.transfers.eft.EftActivity.OPEN_REGULAR_TRANSFER", false)) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each page's content adds its own items to the shared menu; null entries are skipped, and
        // returning true keeps the menu shown.
        for (PageEntry pageEntry : pages) {
            if (pageEntry != null && pageEntry.content != null)
                pageEntry.content.setOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.eft_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Favourite launches hide the strip at once; the controller flag is set only if initViews
        // has already created the controller.
        if (this.getIntent().getBooleanExtra("fromFavourite", false)) {
            this.fromInnerMenu = this.getIntent().getBooleanExtra("fromInnerMenu", false);
            this.fromFavourite = true;
            hideTabStrip();
            if (this.firstTabController != null) {
                this.firstTabController.fromFavourite = true;
            }
        }
        // Default state until the page listener reports a page.
        this.transferState = TransferState.createDefault();
        this.bankCityLoader = new BankCityLoader(this);

        // Loads only what the session lacks; onEmailsLoaded and onBanksLoaded store the results,
        // so later launches skip these requests.
        if (INGApplication.getInstance().appSession.emails == null)
            bankCityLoader.loadEmails();
        if (INGApplication.getInstance().appSession.banks == null)
            bankCityLoader.loadBanks();

        // The caller's account is kept and applied later by initAccountSelection and restoreState.
        if (this.getIntent().hasExtra("selected_account_from_account_list"))
            selectedAccountItem = (AccountListItem) this.getIntent().getSerializableExtra("selected_account_from_account_list");
        // The screen tracking key is recorded only when the activity is not opened with a recorded
        // transaction bundle.
        if (this.getIntent().getBundleExtra("selectedTransactionBundle") == null)
            trackAdobeState("transfer_to_other");
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // When any EftFormFragment is attached, the recorded tab's form gets this activity as its
        // host again.
        if (fragment instanceof EftFormFragment) {
            if (tabHolder != null && tabHolder.content != null && tabHolder.content.form != null)
                tabHolder.content.form.host = this;
        }
    }

    @Override
    public final void initAccountSelection() {
        // The default EFT account becomes the recorded tab's from-account, and an account passed
        // in by the caller then replaces it.
        AccountListItem accountListItem = AccountUtils.findDefaultAccount(TransactionType.EFT);
        if (accountListItem != null && tabHolder.content != null) {
            tabHolder.content.fromAccount = accountListItem;
            tabHolder.content.setAccount(accountListItem, AccountSource.FROMACCOUNT);
        }
        if (selectedAccountItem != null) {
            tabHolder.content.setAccount(selectedAccountItem, AccountSource.FROMACCOUNT);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A recorded transaction passed at launch is replayed as if it came back from the
            // recorded list: the source is set to TORECORDED first so the 1237 branch uses it, the
            // launch intent acts as the result data, and the result code 0 is ignored by that
            // branch.
            Bundle bundle = intent.getBundleExtra("selectedTransactionBundle");
            if (bundle != null) {
                // The parsed record is discarded here, and onActivityResult parses the same bundle
                // again.
                TransactionUtils.recordFromBundle(bundle);
                tabHolder.content.accountSource = AccountSource.TORECORDED;
                onActivityResult(1237, 0, intent);
                viewPager.setCurrentItem(1);
                tabHolder.refresh();
            }
        }
    }

    @Override
    public final void refreshTabHolder() {
        this.tabHolder.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dashboard is refreshed when this screen goes away; any exception is swallowed so
        // destruction still completes.
        try {
            DashboardActivity.refreshDashboard();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu starts empty, and each page adds its items in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    @Override
    public final void openProductSelection() {
        Intent intent = new Intent(this, SelectProductActivity.class);
        intent.putExtra("transactionType", TransactionType.EFT);
        // Code 595 sends the chosen account to the first tab's form in onActivityResult.
        this.startActivityForResult(intent, 595);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2345 is handled even without result data: the new-transfer form refreshes or the
        // recorded tab reloads, depending on the current transferState.
        if (requestCode == 2345) {
            if (transferState.type == TransferStateType.NEW_TRANSFER) {
                this.firstTabController.transferForm.refresh();
            } else if (transferState.type == TransferStateType.RECORDED_TRANSFER) {
                this.tabHolder.reload();
            }
        }
        if (data != null) {
            // Runs for any request code that returns data, including codes with no case below, and
            // becomes null when the result has no selectedAccount extra.
            this.currentAccountItem = (AccountListItem) data.getSerializableExtra("selectedAccount");
            switch (requestCode) {
                case 595: {
                    firstTabController.transferForm.setAccount(currentAccountItem);
                    break;
                }
                case 1237: {
                    // Both the recorded list and product selection come back under 1237; a bundle
                    // means a recorded transaction was picked, otherwise only the selectedAccount
                    // extra applies.
                    EftFormFragment eftFormFragment = tabHolder.content.form;
                    Bundle bundle = data.getBundleExtra("selectedTransactionBundle");
                    RecordedTransactionModel transactionModel = null;
                    AccountListItem accountListItem = new AccountListItem();
                    if (bundle != null) {
                        transactionModel = TransactionUtils.recordFromBundle(bundle);
                        // The record's from-account takes the amount's currency and, wrapped in a
                        // new list item, replaces the selected account.
                        Account fromAccount = transactionModel.getFromAccount();
                        fromAccount.setCurrency(transactionModel.getAmount().getCurrency());
                        accountListItem.setAccount(fromAccount);
                        currentAccountItem = accountListItem;

                        // The record name is copied into the record view, the form, the content
                        // and the holder, so each of them shows the same name.
                        String recordName = transactionModel.getRecordName();
                        if (tabHolder.recordView != null)
                            tabHolder.recordView.recordName = recordName;
                        tabHolder.content.form.recordName = recordName;
                        tabHolder.content.recordName = recordName;
                        tabHolder.recordName = recordName;
                        eftFormFragment.setAmount(transactionModel.getAmount());
                        eftFormFragment.setDescription(transactionModel.getDescription());

                        // Only the three EFT record types change the tab's transaction type; any
                        // other type leaves it as it was.
                        if (transactionModel.getTransferRecordType() == TransactionType.EFTToIBAN)
                            tabHolder.setTransactionType(TransactionType.EFTToIBAN);
                        else if (transactionModel.getTransferRecordType() == TransactionType.EFTToCreditCard)
                            tabHolder.setTransactionType(TransactionType.EFTToCreditCard);
                        else if (transactionModel.getTransferRecordType() == TransactionType.EFTToAccount)
                            tabHolder.setTransactionType(TransactionType.EFTToAccount);

                        if (eftFormFragment.lastAccountType != null && (fromSource == null || fromSource.equals(toSource))) {
                            // Kaydedilmiş işlem listesinden seçilen hesap türü önceden bilinen hesap türünden farklı ise
                            if (currentAccountItem != null && currentAccountItem.getAccount() != null && currentAccountItem.getAccount().getType() != null && !currentAccountItem.getAccount().getType().equals(eftFormFragment.lastAccountType))
                                tabHolder.applyRecordedTransaction(transactionModel, AccountSource.TORECORDED);
                            else
                                tabHolder.applyRecordedTransaction(transactionModel, tabHolder.content.accountSource);
                        } else {
                            // When the form has no last account type, or fromSource differs from
                            // toSource, the record is applied with the current source unchanged.
                            tabHolder.applyRecordedTransaction(transactionModel, tabHolder.content.accountSource);
                        }
                        // A record that supplies both accounts locks the record selector;
                        // otherwise the tab refreshes and the user may pick again.
                        if (TransactionUtils.hasFromAccount(transactionModel) && TransactionUtils.hasToAccount(transactionModel))
                            tabHolder.content.form.recordSelector.setClickable(false);
                        else {
                            tabHolder.refresh();
                            tabHolder.content.form.recordSelector.setClickable(true);
                        }
                    }

                    // Runs even when no bundle came back: a returned account whose non-empty type
                    // differs from the form's last account type clears the record and switches to
                    // TORECORDED.
                    if (currentAccountItem.getAccount() != null && currentAccountItem.getAccount().getType() != null && !currentAccountItem.getAccount().getType().isEmpty() && eftFormFragment.lastAccountType != null && !currentAccountItem.getAccount().getType().equals(eftFormFragment.lastAccountType)) {
                        tabHolder.applyRecordedTransaction(null, AccountSource.TORECORDED);
                    }
                    if (tabHolder.content.accountSource == AccountSource.TORECORDED && transactionModel != null) {
                        // In recorded mode, the same list item that held the from-account now gets
                        // the destination; the EFT account is used only when there is no plain
                        // to-account, and either one takes the amount's currency.
                        Account toAccount = transactionModel.getToAccount();
                        if (toAccount == null && transactionModel.getToEftAccount() != null) {
                            EftAccount eftAccount = transactionModel.getToEftAccount();
                            eftAccount.setCurrency(transactionModel.getAmount().getCurrency());
                            accountListItem.setEftAccount(eftAccount);
                        } else if (toAccount != null) {
                            toAccount.setCurrency(transactionModel.getAmount().getCurrency());
                            accountListItem.setAccount(toAccount);
                        }
                        currentAccountItem = accountListItem;
                    }
                    // The final item, either the from-account, the destination or the selected
                    // account, is applied with the source the steps above settled on.
                    this.tabHolder.content.setAccount(this.currentAccountItem, tabHolder.content.accountSource);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Favourite launches skip all inner navigation and finish at once.
        if (!fromFavourite) {
            AmountFormatter2.hideKeyboard(this);
            if (firstTabController != null && firstTabController.transferForm != null) {
                // The shared reset flag is raised, and each destination fragment that exists
                // clears its inputs.
                tabsReset = true;
                if (firstTabController.transferForm.toAccountFragment != null)
                    firstTabController.transferForm.toAccountFragment.reset();
                if (firstTabController.transferForm.toIbanFragment != null)
                    firstTabController.transferForm.toIbanFragment.reset();
                if (firstTabController.transferForm.toCreditCardFragment != null)
                    firstTabController.transferForm.toCreditCardFragment.reset();
            }
            // If the first tab shows its inner second page, the strip slides back to offset 0 over
            // 300 ms and the inner pager returns to page 0 as soon as the animation starts; the
            // back press ends there.
            if (firstTabController != null && firstTabController.pager != null && firstTabController.pager.getCurrentItem() == 1) {
                ViewCompat.animate(tabStrip).translationY(0.0F).setDuration(300L).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        tabStrip.setVisibility(View.VISIBLE);
                        setTabsReset(false);
                        firstTabController.pager.setCurrentItem(0);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
                return;
            }

            // Same step for the recorded tab's inner pager, which also shows the activity's
            // options menu again; the page is checked again when the animation starts.
            if (tabHolder != null && tabHolder.pager != null && tabHolder.pager.getCurrentItem() == 1) {
                ViewCompat.animate(tabStrip).translationY(0.0F).setDuration(300L).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        tabStrip.setVisibility(View.VISIBLE);
                        setTabsReset(false);
                        if (tabHolder.pager != null && tabHolder.pager.getCurrentItem() == 1) {
                            tabHolder.pager.setCurrentItem(0);
                            setActivityOptionsMenuVisibility(true);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View view) {

                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
                return;
            }

            // An open side view gets the base back handling; otherwise the activity finishes
            // below.
            if (super.isDropSideViewOpen()) {
                super.onBackPressed();
                return;
            }
        }
        finish();
    }

    /**
     * Builds the city request with the session header and the given bank and posts it to the base
     * URL plus "/city/bank?BankCode=" and the bank's code. Success and error listeners wrap both
     * the loader's callback and the request callback. onBeforeRequest runs first, and if building
     * or posting throws, onAfterRequest is called so the request is closed.
     */
    public final void loadBankCities(Bank bank) {
        BankCityLoader loader = this.bankCityLoader;
        BankCityCallback callback = loader.callback;
        RequestListener requestCallback2 = new CityRequestCallback(loader);
        GetBankCityListRequest request = new GetBankCityListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setBank(bank);
        try {
            requestCallback2.onBeforeRequest();
            ApiService serviceClient = INGApplication.getInstance().apiClient;
            CityListSuccessListener cityListSuccessListener = new CityListSuccessListener(callback, requestCallback2);
            CityListErrorListener cityListErrorListener = new CityListErrorListener(callback, requestCallback2);
            serviceClient.client.postJson(serviceClient.baseUrl + "/city/bank?BankCode=" + request.getBank().getCode(), serviceClient.toJsonObject(request), serviceClient.headerToMap(request.getHeader()), cityListSuccessListener, cityListErrorListener, request.getResponseType());
        } catch (Exception exception) {
            requestCallback2.onAfterRequest();
        }
    }

    @Override
    public final void onEmailsLoaded(ArrayList<Email> emails) {
        // Caching in the session lets later onCreate calls skip loadEmails.
        INGApplication.getInstance().appSession.emails = emails;
    }

    @Override
    public final void onBranchModelsLoaded(List<BranchModel> branches) {
    }

    @Override
    public final void onEftBranchesLoaded(List<EFTBranch> eftBranches) {
        (INGApplication.getInstance().appSession).eftBranches = eftBranches;
    }

    @Override
    public final void onBanksLoaded(List<Bank> banks) {
        // Caching in the session lets later onCreate calls skip loadBanks.
        INGApplication.getInstance().appSession.banks = banks;
    }

    @Override
    public final void onCitiesLoaded(List<City> cities) {
        // Cities replace any list already in the session.
        INGApplication.getInstance().appSession.cities = cities;
    }

    public final void hideTabStrip() {
        // GONE also gives up the strip's layout space, so the pager fills the screen.
        this.tabStrip.setVisibility(View.GONE);
    }

    @Override
    public final void openRecordedList(AccountSource source) {
        this.pendingSource = source;
        startSelectionActivity(source, RecordedTransactionsListActivity.class);
    }

    @Override
    public final void onSelectProduct(AccountSource source) {
        this.pendingSource = source;
        startSelectionActivity(source, SelectProductActivity.class);
    }

    private void startSelectionActivity(AccountSource source, Class activityClass) {
        // When the form's last source differs from the one asking now, its last account type and
        // currency are passed so the list can be filtered to match; for the same source both stay
        // null and no type or currency filter is sent.
        selectedSource = this.tabHolder.content.form.lastSource;
        Long currencyCode = null;
        String accountType = null;
        if (this.selectedSource != null && !this.selectedSource.equals(source)) {
            accountType = tabHolder.content.form.lastAccountType;
            currencyCode = tabHolder.content.form.lastCurrency;
        }
        // The extra keys here must match what the two selection screens read, spelling included.
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("hasFilter", true);
        intent.putExtra("transactionType", TransactionType.EFT);
        intent.putExtra("transferType", RecordedTransferTypeEnum.EFT);
        intent.putExtra("accountType", accountType);
        intent.putExtra("excludeAccount", currentAccountItem);
        intent.putExtra("accountCurrencyCode", currencyCode);
        intent.putExtra("selecdetDate", tabHolder.content.form.selectedDate);
        // Both selection screens share code 1237, so their results take the same branch in
        // onActivityResult.
        startActivityForResult(intent, 1237);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public final void restoreState() {
        // These locals hide the fields of the same name and are read again from the intent.
        boolean fromFavourite = this.getIntent().getBooleanExtra("fromFavourite", false);
        boolean fromInnerMenu = this.getIntent().getBooleanExtra("fromInnerMenu", false);
        // The form's own account is applied again first, so an account passed in by the caller,
        // applied next, wins.
        if (firstTabController.transferForm.accountItem != null) {
            firstTabController.transferForm.setAccount(firstTabController.transferForm.accountItem);
        }
        if (selectedAccountItem != null) {
            firstTabController.transferForm.setAccount(selectedAccountItem);
        }
        firstTabController.transferForm.setFromFavourite(fromFavourite);
        firstTabController.transferForm.fromInnerMenu = fromInnerMenu;
        if (fromFavourite && this.firstTabController != null) {
            this.firstTabController.fromFavourite = true;
            firstTabController.fromInnerMenu = fromInnerMenu;
            // Favourite mode shows a single tab: the strip expands, the titles of pages 1 and 2
            // are cleared, paging is turned off, and the strip is bound again to pick up the
            // changes.
            tabStrip.setShouldExpand(true);
            tabStrip.setScrollOffset(1);
            pagerAdapter.entries[1].title = null;
            pagerAdapter.entries[2].title = null;
            viewPager.setPagingEnabled(false);
            tabStrip.setViewPager(viewPager);
            firstTabController.transferForm.fromInnerMenu = fromInnerMenu;
            firstTabController.transferForm.setFromFavourite(fromFavourite);
            Serializable transactionDetailsSerializable = this.getIntent().getSerializableExtra("transactionDetail");
            if (transactionDetailsSerializable != null) {
                firstTabController.transferForm.transactionDetail = (TransactionDetail) transactionDetailsSerializable;
                firstTabController.transactionDetail = (TransactionDetail) transactionDetailsSerializable;
            }
            Serializable accountItemSerializable = this.getIntent().getSerializableExtra("accountListItem");
            if (accountItemSerializable != null) {
                firstTabController.transferForm.setAccount((AccountListItem) accountItemSerializable);
            }
            // Each request type is looked up under its TransactionType name and checked on its
            // own; when several are present, the last applied sets the form's transaction type.
            Serializable toAccountSerializable = this.getIntent().getSerializableExtra(TransactionType.EFTToAccount.name());
            if (toAccountSerializable != null) {
                firstTabController.transferForm.transactionType = TransactionType.EFTToAccount;
                firstTabController.transferForm.setAccount((AccountListItem) accountItemSerializable);
                confirmToAccountRequest = (ConfirmEftToAccountRequest) toAccountSerializable;
                EftTransferForm transferForm = firstTabController.transferForm;
                ConfirmEftToAccountRequest request = confirmToAccountRequest;
                // The fragment is filled and its tab selected only when the form is initialized
                // and has the fragment; in both cases the request is stored on the form.
                if (transferForm.initialized && transferForm.toAccountFragment != null) {
                    transferForm.toAccountFragment.restoreRequest(request);
                    transferForm.toAccountFragment.setPrefilled(true);
                    transferForm.transactionType = TransactionType.EFTToAccount;
                    transferForm.setTransactionType(transferForm.transactionType);
                    transferForm.showToAccountForm();
                    transferForm.selectTab(transferForm.toAccountTab);
                }
                transferForm.toAccountRequest = request;
            }
            Serializable toIbanSerializable = this.getIntent().getSerializableExtra(TransactionType.EFTToIBAN.name());
            if (toIbanSerializable != null) {
                firstTabController.transferForm.transactionType = TransactionType.EFTToIBAN;
                firstTabController.transferForm.setAccount((AccountListItem) accountItemSerializable);
                confirmToIbanRequest = (ConfirmEftToIbanRequest) toIbanSerializable;
                EftTransferForm transferForm = firstTabController.transferForm;
                ConfirmEftToIbanRequest request = confirmToIbanRequest;
                // Unlike the account branch, the IBAN fragment is marked restored and authorized
                // instead of prefilled.
                if (transferForm.initialized && transferForm.toIbanFragment != null) {
                    transferForm.toIbanFragment.setRequest(request);
                    EftToIbanFragment ibanFragment = transferForm.toIbanFragment;
                    ibanFragment.restored = true;
                    ibanFragment.setAuthorized(true);
                    transferForm.transactionType = TransactionType.EFTToIBAN;
                    transferForm.setTransactionType(transferForm.transactionType);
                    transferForm.showToIbanForm();
                    transferForm.selectTab(transferForm.toIbanTab);
                }
                transferForm.toIbanRequest = request;
            }
            Serializable toCreditCardSerializable = this.getIntent().getSerializableExtra(TransactionType.EFTToCreditCard.name());
            if (toCreditCardSerializable != null) {
                firstTabController.transferForm.transactionType = TransactionType.EFTToCreditCard;
                firstTabController.transferForm.setAccount((AccountListItem) accountItemSerializable);
                confirmToCreditCardRequest = (ConfirmEftToCreditCardRequest) toCreditCardSerializable;
                EftTransferForm transferForm = firstTabController.transferForm;
                ConfirmEftToCreditCardRequest request = confirmToCreditCardRequest;
                // Same steps as the IBAN branch, for the credit card fragment.
                if (transferForm.initialized && transferForm.toCreditCardFragment != null) {
                    transferForm.toCreditCardFragment.setRequest(request);
                    EftToCreditCardFragment creditCardFragment = transferForm.toCreditCardFragment;
                    creditCardFragment.restored = true;
                    creditCardFragment.setAuthorized(true);
                    transferForm.transactionType = TransactionType.EFTToCreditCard;
                    transferForm.setTransactionType(transferForm.transactionType);
                    transferForm.showToCreditCardForm();
                    transferForm.selectTab(transferForm.toCreditCardTab);
                }
                transferForm.toCreditCardRequest = request;
            }
            firstTabController.transferForm.setFromFavourite(fromFavourite);
            // Asks the form's presenter for the first available EFT date from the current time.
            firstTabController.transferForm.presenter.getGetFirstAvailableEftDateRequest(new Date());
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public final void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public final TransactionType getTransactionType() {
        // Undefined unless the pager shows page 0 and the first tab reports a type; the value
        // stored by setTransactionType is not used here.
        TransactionType transactionType = TransactionType.Undefined;

        if (((ViewPager) findViewById(R.id.pager)).getCurrentItem() == 0 && firstTabController != null && firstTabController.getTransactionType() != null)
            transactionType = firstTabController.getTransactionType();

        return transactionType;
    }

    @Override
    public void onError(INGError error) {
        // In favourite mode, confirming the error dialog opens the dashboard and closes this
        // screen; otherwise the base handling runs. Both paths track the error.
        if (fromFavourite) {
            showErrorMessage(error, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(EftActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    EftActivity.this.finish();
                }
            });
        } else
            super.onError(error);

        trackAdobeError(error);
    }

    @Override
    public String[] getAdobeKeys() {
        // Tracking keys for the three pages; onCreate records only the first one.
        return new String[]{"transfer_to_other", "transfer_recorded_list_eft", "transfer_eft_regular_list"};
    }
}
