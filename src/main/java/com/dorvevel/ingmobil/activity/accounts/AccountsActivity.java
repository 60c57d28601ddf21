/*
 * Shows the user's accounts as a filterable list whose order can be changed by dragging, and
 * starts the account flows reachable from it. AccountListViewModel loads accounts and calls back
 * showAccountList, which turns each AccountListItem into an AccountListEntry through
 * buildAccountRow, keeps the rows in accountRows and, on the UI thread, builds a fresh
 * AccountListAdapter wired to a drag controller before loading or reusing convertible customer
 * numbers. The action icon switches reorder mode on and off: drops rearrange accountRows, and
 * leaving the mode pushes the new order to the app session and to saveAccountsOrder. onProceed
 * runs the Orange-account opening flow through its own view callbacks, and onAccountSelected opens
 * the saving-cancel screen.
 */
package com.dorvevel.ingmobil.activity.accounts;

import com.dorvevel.ingmobil.activity.accounts.orange_saving_cancel.OrangeSavingCancelActivity;
import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.customview.dslv.DragSortListView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.OrangeConvertibleCustomerNumberListItem;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountListAdapter;
import unnamed.AccountListEntry;
import unnamed.AccountListView;
import unnamed.AccountListViewModel;
import unnamed.AccountSelectionListener;
import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.AuthLevelRequired;
import unnamed.ConvertibleCustomerNumberView;
import unnamed.CrashReporter;
import unnamed.CrsInfoPresenter;
import unnamed.DragController;
import unnamed.EditTextWatcher;
import unnamed.ErrorReport;
import unnamed.FloatViewManager;
import unnamed.OrangeAccountConvertPresenter;
import unnamed.OrangeAccountOpenPresenter;
import unnamed.OrangeAccountOpenView;
import unnamed.ProceedListener;
import android.support.v4.content.ContextCompat;
import unnamed.TransferFormLauncher;

/**
 * Serves as the presenter's list view, the receiver of convertible customer numbers, the proceed
 * handler and selection listener for adapter rows, and the drop listener of the drag-sort list;
 * the annotation gives AuthLevelTypeEnum.None as the required auth level.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class AccountsActivity extends BaseActivity implements AccountListView, ConvertibleCustomerNumberView, ProceedListener, AccountSelectionListener, DragSortListView.DropListener {
    /**
     * Static, so buildAccountRow runs one call at a time across every instance and thread.
     */
    private static final Object LOCK = new Object();
    /**
     * Created in onCreate; the refresh listener, the action icon and onResume all call it.
     */
    private AccountListViewModel accountListPresenter = null;
    private CrsInfoPresenter crsReplyHandler;
    private ClearableEditText searchField;
    /**
     * Backing list of the current adapter and the list that drop mutates; its order at the moment
     * reorder mode ends is what gets saved. Each showAccountList call replaces it.
     */
    private ArrayList<AccountListEntry> accountRows;
    /**
     * Null until the first non-empty account list arrives, which is why the listeners and
     * onBackPressed check it before use.
     */
    private AccountListAdapter adapter;
    private DragSortListView accountList;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout loadingLayout;
    private TextView emptyText;
    private OrangeAccountConvertPresenter converterController;
    /**
     * Flipped only inside the action icon's click handler; the search focus listener and
     * onBackPressed leave reorder mode by calling performClick, so the order is still saved and
     * the icon still animates.
     */
    private Boolean isReordering = false;
    /**
     * Set by pull-to-refresh so that the next showAccountList refetches convertible customer
     * numbers instead of reusing the session's cached list; showAccountList clears it again.
     */
    private boolean forceReload = false;
    private boolean reorderPending = false;

    /**
     * Assigned in initViews and kept as a field so other handlers can trigger its click logic.
     */
    ImageView actionIcon;


    /**
     * Pull-to-refresh handler; the swipe spinner it starts is stopped in showAccountList or
     * onError.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refreshes session account data with both flags false, then asks the presenter for a
            // list with both flags false, whereas onResume passes true as the first loadAccounts
            // flag.
            INGApplication.getInstance().appSession.refreshAccountData(false, false);
            accountListPresenter.loadAccounts(false, false);
            forceReload = true;
        }
    };


    /**
     * Builds the display row for one account: a currency symbol, an icon chosen by mobile account
     * type, and a text color. Static and locked on LOCK, so it can be called from any thread, as
     * showAccountList does before it switches to the UI thread.
     */
    public static AccountListEntry buildAccountRow(Context context, AccountListItem account) {
        synchronized (LOCK) {
            String currencySymbol = "";
            Drawable icon;
            // Every type keeps this blue color except the plain currency accounts (domestic, USD,
            // EUR, GBP and foreign), which switch to light_orange below.
            int textColor = ContextCompat.getColor(context, R.color.text_list_blue);

            final String accountCurrency = account.getAccountCurrency();
            // The account's own currency code wins; if it is null, the symbol of the nested
            // account's Currency is fed through the same converter; if both are missing,
            // currencySymbol keeps its initial value.
            if (accountCurrency != null) {
                currencySymbol = AmountFormatter2.currencyCodeToSymbol(accountCurrency);
            } else if (account.getAccount() != null) {
                Currency currency = account.getAccount().getCurrency();
                if (currency != null && currency.getSymbol() != null) {
                    currencySymbol = AmountFormatter2.currencyCodeToSymbol(currency.getSymbol());
                }
            }

            // Orange types all get ic_no_product_icon; fund saving and movable accounts get
            // ic_currency_dis_01; currency accounts get ic_currency_ven with orange text; both XAU
            // types get ic_currency_gold; deposit accounts get ic_currency_disticon.
            switch (account.getMobileAccountType()) {
                case OrangeChildSavingAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_no_product_icon);
                    break;
                case OrangeSavingAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_no_product_icon);
                    break;
                case OrangeChildAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_no_product_icon);
                    break;
                case DomesticOrangeAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_no_product_icon);
                    break;
                case USDOrangeAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_no_product_icon);
                    break;
                case EUROrangeAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_no_product_icon);
                    break;
                case GBPOrangeAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_no_product_icon);
                    break;
                case FundSavingAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_dis_01);
                    // Fund saving, movable and both XAU types drop the symbol resolved above, so
                    // their rows carry no currency symbol whatever the account's currency.
                    currencySymbol = "";
                    break;
                case DomesticCurrencyAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_ven);
                    textColor = ContextCompat.getColor(context, R.color.light_orange);
                    break;
                case USDCurrencyAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_ven);
                    textColor = ContextCompat.getColor(context, R.color.light_orange);
                    break;
                case EURCurrencyAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_ven);
                    textColor = ContextCompat.getColor(context, R.color.light_orange);
                    break;
                case GBPCurrencyAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_ven);
                    textColor = ContextCompat.getColor(context, R.color.light_orange);
                    break;
                case XAUCurrencyAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_gold);
                    currencySymbol = "";
                    break;
                case ForeignCurrencyAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_ven);
                    textColor = ContextCompat.getColor(context, R.color.light_orange);
                    break;
                case MovableAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_dis_01);
                    currencySymbol = "";
                    break;
                case DomesticCurrencyDepositAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_disticon);
                    break;
                case USDCurrencyDepositAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_disticon);
                    break;
                case EURCurrencyDepositAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_disticon);
                    break;
                case GBPCurrencyDepositAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_disticon);
                    break;
                case XAUCurrencyDepositAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_gold);
                    currencySymbol = "";
                    break;
                case ForeignCurrencyDepositAccount:
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_currency_disticon);
                    break;
                default:
                    // Any type not listed is reported as an unknown account with its account
                    // number; if building or sending that report throws, a shorter report without
                    // the number is sent instead.
                    try {
                        CrashReporter.getInstance().reporter.report(new ErrorReport("Unknown Account Number")
                                .addDetail("Account Number: ", account.getAccountNumber() + "")
                                .addDetail("AccountsActiviy.java", " line:150"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().reporter.report(new ErrorReport("Unknown Account Number")
                                .addDetail("Account Number: Try Catch ", "its failed."));
                    }
                    // The fallback icon is set after the try block, so an unknown type still
                    // yields a row whether or not reporting succeeded.
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_no_product_icon);
                    break;
            }

            // The row keeps the original AccountListItem, which the click listener and the
            // save-order step read back.
            return new AccountListEntry(account, icon, currencySymbol, textColor);

        }
    }

    /**
     * Finds the views and attaches every listener; the adapter itself is created later, in
     * showAccountList.
     */
    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.accounts_swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.dark_orange, R.color.light_orange);
        refreshLayout.setOnRefreshListener(refreshListener);

        searchField = (ClearableEditText) findViewById(R.id.search_input);
        // Focusing the search field while reordering leaves reorder mode, saving the new order
        // first; any focus change, gained or lost, collapses an expanded row.
        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isReordering) {
                        actionIcon.performClick();
                    }
                }
                if (adapter != null) {
                    adapter.collapseAndRefresh();
                }
            }
        });
        // Each edit re-filters the adapter; nothing happens before an adapter exists.
        searchField.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            // Checks the adapter's count after filtering rather than the
                            // callback's argument, and swaps the list for the empty-result text
                            // when no row matches.
                            if (adapter.getCount() > 0) {
                                emptyText.setVisibility(View.GONE);
                                accountList.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                                accountList.setVisibility(View.GONE);
                            }
                            adapter.collapseAndRefresh();
                        }
                    });
                }

            }
        });


        accountList = (DragSortListView) findViewById(R.id.list_accounts);
        // Builds the row's id from its IBAN or account number and passes the adapter a position
        // with header views subtracted.
        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView != null && adapterView.getItemAtPosition(i) != null
                        && ((AccountListEntry) adapterView.getItemAtPosition(i)).account != null) {
                    // the IBAN identifies the row; the account number is the fallback
                    String selectedItemId = ((AccountListEntry) adapterView.getItemAtPosition(i)).account.getIban() != null
                            ? ((AccountListEntry) adapterView.getItemAtPosition(i)).account.getIban().getValue()
                            : ((AccountListEntry) adapterView.getItemAtPosition(i)).account.getAccountNumber();

                    // The header view added in initViews sits at position 0, so a tap on the first
                    // account arrives as i = 1 and reaches the adapter as index 0.
                    adapter.onAccountListItemClick(selectedItemId, i - accountList.getHeaderViewsCount(), accountList);
                }
            }
        });


        // Any scroll movement, whether touch or fling, hides the soft keyboard; returning to idle
        // does nothing.
        accountList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    AmountFormatter2.hideKeyboard(AccountsActivity.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        // Adds an empty footer and an empty header; the header shifts every list position by one,
        // which the click listener corrects for.
        accountList.addFooterView(new View(this), null, true);
        accountList.addHeaderView(new View(this), null, true);
        emptyText = (TextView) findViewById(R.id.list_text_info);
        // The local final copy is captured by the click listener and animation callbacks; the
        // field copy lets the focus listener and onBackPressed call performClick.
        final ImageView actionIcon = (ImageView) findViewById(R.id.action_icon);
        this.actionIcon = actionIcon;
        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Reorder mode can only be toggled when the adapter exists and holds at least
                    // one row.
                    if (adapter.getCount() != 0) {
                        AmountFormatter2.hideKeyboard(searchField);
                        if (searchField != null) {
                            // Emptying the search text fires the text watcher, which re-runs the
                            // filter with no text before reordering starts or ends.
                            if (searchField.getText() != null && searchField.getText().length() > 0) {
                                searchField.setText("");
                            }
                        }
                        // When reorder mode is about to start, focus is cleared from the window's
                        // views, such as the search field.
                        if (!isReordering) {
                            getWindow().getDecorView().clearFocus();
                        }
                        isReordering = !isReordering;
                        // The adapter reads swipeOpen to draw rows for reorder mode. A negative
                        // selectedPosition means no row is expanded, so a plain redraw is enough;
                        // otherwise the expanded row is collapsed as part of the refresh.
                        adapter.swipeOpen = isReordering;
                        if (adapter.selectedPosition < 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.collapseAndRefresh();
                        }
                        // Leaving reorder mode: accountRows, now in dragged order, is copied into
                        // plain accounts, stored in the session for TransactionType.Undefined and
                        // passed to saveAccountsOrder, and pull-to-refresh is allowed again.
                        if (!isReordering) {
                            ArrayList<AccountListItem> accounts = new ArrayList<>();
                            for (int i = 0; i < accountRows.size(); i++) {
                                accounts.add(accountRows.get(i).account);
                            }
                            INGApplication.getInstance().appSession.refreshAccountData(true, false);
                            INGApplication.getInstance().appSession.setAccountsFor(accounts, TransactionType.Undefined);
                            accountListPresenter.saveAccountsOrder(accounts);
                            trackAdobeState("accounts_change_order", AdobeTracker.TrackingType.Firebase);

                            refreshLayout.setEnabled(true);
                            // Two-step icon swap: shrink to zero about the icon's centre in 100
                            // ms, change the drawable when that ends, then grow back in 100 ms;
                            // setFillAfter keeps the shrunken state until the swap, so the old
                            // icon does not reappear in between.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF,
                                    0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setFillAfter(true);
                            scaleAnimation.setDuration(100);
                            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    actionIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_tri_edit));
                                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                                            0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                    scaleAnimation.setFillAfter(true);
                                    scaleAnimation.setDuration(100);
                                    actionIcon.startAnimation(scaleAnimation);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            actionIcon.startAnimation(scaleAnimation);
                        } else {
                            // Pull-to-refresh is off during reordering because a refresh leads to
                            // showAccountList, which replaces accountRows and the adapter and
                            // would discard a drag order that has not been saved.
                            refreshLayout.setEnabled(false);
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF,
                                    0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setFillAfter(true);
                            scaleAnimation.setDuration(100);
                            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Same shrink, swap and grow sequence as on exit, ending on
                                    // the save icon.
                                    actionIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_tri_save));
                                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                                            0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                    scaleAnimation.setFillAfter(true);
                                    scaleAnimation.setDuration(100);
                                    actionIcon.startAnimation(scaleAnimation);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            actionIcon.startAnimation(scaleAnimation);
                        }
                    }
                }
            }
        });

        loadingLayout = (RelativeLayout) findViewById(R.id.loadingPanel);
    }

    /**
     * Creates the three presenters with this activity as their view; the account load itself
     * starts in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_activity_accounts);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.accountListPresenter = new AccountListViewModel(this, TransactionType.Undefined);
        this.converterController = new OrangeAccountConvertPresenter(this);
        this.crsReplyHandler = new CrsInfoPresenter(this);


    }

    /**
     * Runs on every return to the screen: clears any search, hides the keyboard and reloads
     * accounts with true as the first flag, which rebuilds the adapter once the list arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchField.setText("");
        AmountFormatter2.hideKeyboard(this);
        this.accountListPresenter.loadAccounts(true, false);
        trackAdobeState("accounts", AdobeTracker.TrackingType.Firebase);
    }

    /**
     * Back presses are handled in order: collapse an expanded row, else leave reorder mode (saving
     * the order), else close normally. With a row expanded in reorder mode, the first press
     * collapses, the second saves and the third leaves.
     */
    @Override
    public void onBackPressed() {
        if (adapter != null) {
            final boolean accountListItemExpanded = adapter.selectedPosition != -1;
            if (accountListItemExpanded) {
                adapter.collapseAndRefresh();
            } else {
                if (isReordering) {
                    actionIcon.performClick();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_accounts;
    }

    /**
     * Rows are built on the calling thread before switching to the UI thread; accountRows is
     * replaced there, while the adapter that uses it is created inside the Runnable.
     */
    @Override
    public void showAccountList(final List<AccountListItem> accounts) {
        ArrayList<AccountListEntry> rows = new ArrayList<>();
        for (AccountListItem account : accounts) {
            rows.add(buildAccountRow(this, account));
        }
        accountRows = rows;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // An empty list shows the empty-accounts view and leaves any earlier adapter in
                // place.
                if (accounts == null || accounts.size() == 0) {
                    findViewById(R.id.empty_accounts_view).setVisibility(View.VISIBLE);
                    accountList.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.empty_accounts_view).setVisibility(View.GONE);
                    accountList.setVisibility(View.VISIBLE);
                    // A new adapter replaces the old one on every non-empty load, with this
                    // activity as its action handler and its selection listener.
                    adapter = new AccountListAdapter(AccountsActivity.this, accountRows);
                    adapter.actionHandler = AccountsActivity.this;
                    adapter.selectionListener = AccountsActivity.this;
                    // FloatViewManager serves both as the list's float view manager and as its
                    // touch listener; drag mode 1 and the handle id make a drag start from the
                    // row's account_drag_handle view.
                    DragController controller = new FloatViewManager(accountList);
                    accountList.setDropListener(AccountsActivity.this);
                    controller.dragInitMode = 1;
                    controller.dragHandleId = R.id.account_drag_handle;
                    accountList.setFloatViewManager(controller);
                    accountList.setOnTouchListener(controller);
                    accountList.setAdapter(adapter);

                    OrangeAccountConvertPresenter controller2 = AccountsActivity.this.converterController;
                    // Convertible customer numbers are refetched after a pull-to-refresh or when
                    // the session has none cached; otherwise the cached list goes straight to the
                    // presenter's view. Clearing forceReload afterwards means only the first list
                    // after a refresh forces a refetch.
                    if (forceReload || INGApplication.getInstance().appSession.convertibleCustomerNumbers == null) {
                        controller2.loadConvertAccount();
                    } else {
                        controller2.view.showConvertibleCustomerNumbers(INGApplication.getInstance().appSession.convertibleCustomerNumbers);
                    }
                    forceReload = false;
                }
            }
        });

    }

    /**
     * During pull-to-refresh the swipe spinner already shows progress, so the list stays visible
     * and the loading panel stays hidden.
     */
    @Override
    public void showWaitingDialog() {
        if (!refreshLayout.isRefreshing()) {
            accountList.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissWaitingDialog() {
        // Skipped while the activity is finishing.
        if (!this.isFinishing()) {
            accountList.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(INGError error) {
        // Stops any pull-to-refresh spinner before the error is shown.
        refreshLayout.setRefreshing(false);
        showErrorMessage(error, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.accounts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up navigation starts DashboardActivity rather than finishing this screen.
            case android.R.id.home:
                startActivity(new Intent(this, DashboardActivity.class));
                return true;
            case R.id.newAccount:
                // When isMasakAuth is true, the new-account screen is not opened and
                // showMasakError runs instead.
                if (isMasakAuth()) {
                    showMasakError();
                } else {
                    startActivity(new Intent(this, NewAccountActivity.class));
                }
                return true;
            case R.id.action_settings:
                return super.onOptionsItemSelected(item);

        }
        // Any other menu id is reported as handled without doing anything.
        return true;
    }


    /**
     * Moves one row from start to dest inside accountRows. Example: rows [A, B, C, D] with start 0
     * and dest 2; removing A gives [B, C, D], and inserting at 2 gives [B, C, A, D].
     */
    @Override
    public void drop(int start, int dest) {
        if (start != dest) {
            final AccountListEntry account = accountRows.get(start);
            accountRows.remove(account);
            accountRows.add(dest, account);
            if (adapter != null) {
                // Rebuilds the adapter's id index so each id maps to its row's new position before
                // the redraw.
                adapter.rebuildIdIndex(accountRows);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from the convert presenter or straight from showAccountList with the cached list; it
     * is dropped if no adapter exists yet.
     */
    @Override
    public void showConvertibleCustomerNumbers(final List<OrangeConvertibleCustomerNumberListItem> customerNumbers) {
        if (adapter != null) {
            adapter.customerNumbers = customerNumbers;
        }
    }

    /**
     * Starts the Orange-account opening flow with a view built just for it; every UI callback
     * returns early once the activity is finishing, so no dialog or screen starts from a closing
     * activity.
     */
    @Override
    public void onProceed() {
        final OrangeAccountOpenView view = new OrangeAccountOpenView() {
            @Override
            public void showOrangeConfirm(final ConfirmOpenOrangeAccountResponse response) {
                if (AccountsActivity.this.isFinishing()) {
                    return;
                }
                // When the response asks the CRS question, a non-cancelable dialog appears: YES
                // only submits the reply, while NO submits it and then opens
                // OrangeAccountActivity. Without the question, that screen opens directly.
                if (response.isShowCrsQuestion()) {
                    createAlertDialog(
                            getString(R.string.crs_dialog_title),
                            response.getCrsMessage(),
                            getString(R.string.crs_dialog_positive_button),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    crsReplyHandler.submitCrsReply(CrsReply.YES);
                                }
                            },
                            getString(R.string.crs_dialog_negative_button),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    crsReplyHandler.submitCrsReply(CrsReply.NO);
                                    final Intent intent = new Intent(AccountsActivity.this, OrangeAccountActivity.class);
                                    // OrangeAccountActivity receives the confirm response and the
                                    // conversion-message flag, the same extras on both paths.
                                    intent.putExtra("confirm_response", response);
                                    intent.putExtra("showOrangeConversionMessage", true);
                                    startActivity(intent);
                                }
                            },
                            false).show();
                } else {
                    final Intent intent = new Intent(AccountsActivity.this, OrangeAccountActivity.class);
                    intent.putExtra("confirm_response", response);
                    intent.putExtra("showOrangeConversionMessage", true);
                    startActivity(intent);
                }
            }

            // The execute and permitted-communication results need no handling on this screen.
            @Override
            public void showOrangeExecute(ExecuteOpenOrangeAccountResponse response) {

            }

            @Override
            public void showPermittedCommunication(GetPermittedCommunicationResponse response) {

            }

            // Progress and general errors are passed to the activity's own loading panel and error
            // display.
            @Override
            public void showWaitingDialog() {
                if (AccountsActivity.this.isFinishing()) {
                    return;
                }
                AccountsActivity.this.showWaitingDialog();
            }

            @Override
            public void dismissWaitingDialog() {
                if (AccountsActivity.this.isFinishing()) {
                    return;
                }
                // This hides the loading panel shown by this activity's showWaitingDialog.
                AccountsActivity.this.dismissWaitingDialog();
            }

            @Override
            public void onError(INGError error) {
                if (AccountsActivity.this.isFinishing()) {
                    return;
                }
                AccountsActivity.this.onError(error);
            }

            // Confirm failures show the error message with an OK button that only closes the
            // dialog and a new-transfer button that opens the transfer form.
            @Override
            public void onConfirmError(INGError error) {
                if (AccountsActivity.this.isFinishing()) {
                    return;
                }
                createAlertDialog(
                        getString(R.string.fast_transfer_dialog_title_oops),
                        error.getMessage(),
                        getString(R.string.base_dialog_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        },
                        getString(R.string.fast_transfer_dialog_new_transfer),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(TransferFormLauncher.buildTransferFormIntent(AccountsActivity.this, 0, null, false));
                            }
                        },
                        false
                ).show();
            }

            // Execute failures offer retry and cancel; retry does not repeat the opening call but
            // loads the account list through a separate view model.
            @Override
            public void onExecuteError(INGError error) {
                if (AccountsActivity.this.isFinishing()) {
                    return;
                }
                createAlertDialog(
                        getString(R.string.fast_transfer_dialog_title_oops),
                        error.getMessage(),
                        getString(R.string.oobl_alert_try_again),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Throwaway view for that load: its waiting callbacks do nothing,
                                // so the loading panel is not shown, and errors get their own OK
                                // dialog.
                                final AccountListView accountListView = new AccountListView() {
                                    @Override
                                    public void showWaitingDialog() {
                                    }

                                    @Override
                                    public void dismissWaitingDialog() {
                                    }

                                    @Override
                                    public void showAccountList(List<AccountListItem> accounts) {
                                        if (AccountsActivity.this.isFinishing()) {
                                            return;
                                        }
                                        final Intent intent = new Intent(AccountsActivity.this, OrangeSavingCancelActivity.class);
                                        AccountListItem selectedAccount = null;
                                        // Picks the first account for which
                                        // isMoneyAccumulatingOrangeAccount is true and opens the
                                        // saving-cancel screen with it; if no account matches,
                                        // nothing is opened.
                                        for (AccountListItem account : accounts) {
                                            if (account.isMoneyAccumulatingOrangeAccount()) {
                                                selectedAccount = account;
                                                break;
                                            }
                                        }
                                        if (selectedAccount != null) {
                                            intent.putExtra("selectedAccount", selectedAccount);
                                            intent.putExtra("senderActivity", AccountsActivity.class.getSimpleName());
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onError(INGError error) {
                                        if (AccountsActivity.this.isFinishing()) {
                                            return;
                                        }
                                        createAlertDialog(
                                                getString(R.string.fast_transfer_dialog_title_oops),
                                                error.getMessage(),
                                                getString(R.string.base_dialog_ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                },
                                                false
                                        ).show();
                                    }
                                };
                                // Loads with true as the first flag, as onResume does, and
                                // delivers the result to the throwaway view instead of this
                                // activity.
                                final AccountListViewModel accountListViewModel = new AccountListViewModel(accountListView, TransactionType.Undefined);
                                accountListViewModel.loadAccounts(true, false);
                            }
                        },
                        getString(R.string.oobl_alert_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        },
                        false
                ).show();
            }
        };
        // Starts the flow with false as the open argument; results come back through the view
        // defined above.
        new OrangeAccountOpenPresenter(view).openOrangeAccount(false);
    }

    /**
     * Opens the saving-cancel screen for the chosen account, naming this class as the sender, just
     * as the retry path in onExecuteError does.
     */
    @Override
    public void onAccountSelected(AccountListItem account) {
        final Intent intent = new Intent(this, OrangeSavingCancelActivity.class);
        intent.putExtra("selectedAccount", account);
        intent.putExtra("senderActivity", AccountsActivity.class.getSimpleName());
        startActivity(intent);
    }
}
