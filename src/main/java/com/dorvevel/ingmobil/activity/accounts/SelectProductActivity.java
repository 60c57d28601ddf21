/*
 * Lets the user pick one of their accounts or cards and returns the choice to the calling activity
 * through setResult, then closes with a slide-down animation. onResume reads the intent extras,
 * starts a card loader and/or an account loader, and counts each started load in pendingLoads. The
 * loaders call back into showAccountList and showCards, which filter the results, rebuild the list
 * adapters and lower that count. updateVisibility hides the progress bar and picks an empty-state
 * message once the count reaches zero. A tapped passive account first goes through a confirm step
 * and then an execute step with holdAccountRemover, ending in onConfirm, before it is returned.
 */
package com.dorvevel.ingmobil.activity.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.account.accountactivate.ConfirmHoldAccountRemovingRequest;
import com.dorvevel.networking.model.request.account.accountactivate.ExecuteHoldAccountRemovingRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountAdapter;
import unnamed.AccountListEntry;
import unnamed.AccountListView;
import unnamed.AccountListViewModel;
import unnamed.AmountFormatter2;
import unnamed.CardListAdapter;
import unnamed.CardListItemView;
import unnamed.CardListPresenter;
import unnamed.CardListView;
import unnamed.CountingView;
import unnamed.EditTextWatcher;
import unnamed.HoldAccountRemovingPresenter;
import unnamed.OnLinkClickListener;
import android.support.v4.content.ContextCompat;
import unnamed.ViewUtils;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;

public class SelectProductActivity extends BaseActivity implements AccountListView, CountingView, CardListView, OnLinkClickListener {
    /**
     * Shown whenever a load starts. Hidden only by updateVisibility once pendingLoads is back to
     * zero.
     */
    private ProgressBar progressBar;
    private TransactionType transactionType;
    private CardListTransactionType cardListTransactionType;
    private TextView debitCardHeader;
    private TextView accountHeader;
    private TextView creditCardHeader;

    /**
     * Created in onResume only when accounts are requested. Until then it is null, and the search
     * watcher skips it.
     */
    private AccountListViewModel accountListLoader;
    private AccountAdapter accountAdapter;
    private CardListAdapter creditCardAdapter;
    private CardListAdapter debitCardAdapter;
    private ListView accountListView;
    private ListView creditCardListView;
    private ListView debitCardListView;
    /**
     * Holds accounts after the region filter only. The later filters in showAccountList build
     * separate lists and never write back here.
     */
    private List<AccountListItem> accountItems;
    /**
     * Stays null until the first showCards call. Every reader treats null the same as an empty
     * list.
     */
    private List<CardModel> debitCards;
    private List<CardModel> creditCards;
    private TextView emptyMessage;
    private EditText searchEditText;

    /**
     * Default true, default false for getCardList. Both are overwritten in onResume from the
     * intent. Together they decide which loaders run, the title, the empty-state text and where
     * the empty-message tap leads.
     */
    private boolean getAccountList;
    private boolean getCardList;
    private CardListPresenter cardListLoader;
    /**
     * -1 when the intent has no "requestCode" extra. The value 8 adds the FX flag to new-account
     * intents and clears savedFromAccountItem on back. The values 2, 3, 4 and 5 close the screen
     * when the account list is empty.
     */
    private int requestCode;
    private String componentTag;
    /**
     * Number of loads started but not yet answered. onResume adds one per loader it starts. The
     * show callbacks subtract one but never go below zero, so reloads triggered by search, which
     * do not add, cannot push it negative.
     */
    private int pendingLoads;
    private boolean fromAccountActivate;
    private boolean showVirtualCards;
    /**
     * -1 until showAccounts first runs. It then keeps the size of that first shown list, so later
     * searches cannot change it. updateVisibility uses it to tell "no matches" apart from "no
     * accounts at all".
     */
    private int totalAccountCount;

    /**
     * -1 means no branch filter is applied in showAccountList.
     */
    private long accountBranchCode;
    private boolean sortByCurrency;
    private boolean isToAccount;

    private String accountFilterCustomerNo;
    private boolean loadOnlyCyprus;
    private boolean loadOnlyTurkish;
    /**
     * Both currency codes are unboxed in showAccountList, so onResume must set them before any
     * account callback arrives. A value of -1 disables that filter.
     */
    private Long accountCurrencyCode;
    private Long excludeAccountCurrencyCode;
    /**
     * Set together when a passive account is tapped. The confirm dialog sends selectedAccount, and
     * onConfirm returns selectedAccountItem.
     */
    private AccountListItem selectedAccountItem;
    private Account selectedAccount;
    private HoldAccountRemovingPresenter holdAccountRemover;
    private TextView titleText;
    private ImageView backButton;
    private ImageView corpButton;
    /**
     * Read once when the activity is constructed. When true, tapping the empty message or the corp
     * button shows showMasakError instead of opening another screen.
     */
    private boolean masakEnabled;
    /**
     * Monitor held while toAccountRow builds a row.
     */
    private Object lock;

    /**
     * Only defaults are set here. onResume replaces most of them from the intent extras.
     */
    public SelectProductActivity() {
        this.masakEnabled = INGApplication.getInstance().appSession.isWaiting;
        this.lock = new Object();
        this.getCardList = false;
        this.getAccountList = true;
        this.pendingLoads = 0;
        this.fromAccountActivate = false;
        this.showVirtualCards = false;
        this.totalAccountCount = -1;
        this.accountBranchCode = -1;
        this.sortByCurrency = false;
        this.isToAccount = false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_wizard_select_product;
    }

    @Override
    public void initViews() {
        this.titleText = (TextView) findViewById(R.id.wizard_title);
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelectProductActivity.this.finish();
                SelectProductActivity.this.overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down);
            }
        });
        this.searchEditText = (ClearableEditText) findViewById(R.id.search_text);
        // Each text change reruns every loader that exists, using the new text. The results come
        // back through showAccountList and showCards.
        this.searchEditText.addTextChangedListener(new EditTextWatcher() {
            public void afterTextChanged(Editable s) {
                if (SelectProductActivity.this.accountListLoader != null) {
                    SelectProductActivity.this.accountListLoader.searchText = s.toString();
                    SelectProductActivity.this.accountListLoader.loadAccounts(true, false);
                }
                if (SelectProductActivity.this.cardListLoader != null) {
                    SelectProductActivity.this.cardListLoader.searchQuery = s.toString();
                    SelectProductActivity.this.cardListLoader.loadCards(true);
                }
            }
        });
        this.accountListView = (ListView) findViewById(R.id.account_list);
        this.accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from AccountAdapter as AccountListEntry objects. A null item, such as
                // a header position, is ignored.
                if (parent.getItemAtPosition(position) != null) {
                    final AccountListItem account = ((AccountListEntry) parent.getItemAtPosition(position)).account;
                    // For ActivateAccount, or when the status is null, the account is returned at
                    // once. Otherwise only a Passive status takes the hold-removal detour, and
                    // every other status is returned directly.
                    if (!SelectProductActivity.this.transactionType.equals(TransactionType.ActivateAccount) && account != null && account.getStatus() != null) {
                        switch (account.getStatus()) {
                            case Passive:
                                SelectProductActivity selectProductActivity = SelectProductActivity.this;
                                // Stored on the activity because the dialog's confirm listener and
                                // the later onConfirm callback both need it after this listener
                                // has returned.
                                selectProductActivity.selectedAccountItem = account;
                                selectProductActivity.selectedAccount = account.getAccount();
                                String passiveAccountMessage;
                                // The dialog body uses a corporate or an individual text,
                                // depending on INGApplication.isCorp.
                                if (INGApplication.getInstance().isCorp) {
                                    passiveAccountMessage = SelectProductActivity.this.getString(R.string.account_status_hold_desc);
                                } else {
                                    passiveAccountMessage = SelectProductActivity.this.getString(R.string.account_status_hold_desc_individual);
                                }
                                SelectProductActivity.this.createAlertDialog(SelectProductActivity.this.getString(R.string.account_status_hold), passiveAccountMessage, SelectProductActivity.this.getString(R.string.com_init_teyit_uri), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirms hold removal for a single account. The
                                        // presenter then calls setCount with a transaction id, and
                                        // setCount runs the execute step.
                                        ConfirmHoldAccountRemovingRequest holdAccountRemoveConfirm = new ConfirmHoldAccountRemovingRequest();
                                        ArrayList<Account> accountList = new ArrayList<>();
                                        accountList.add(SelectProductActivity.this.selectedAccount);
                                        holdAccountRemoveConfirm.setHoldAccountList(accountList);
                                        SelectProductActivity.this.holdAccountRemover.confirm(holdAccountRemoveConfirm);
                                    }
                                }, SelectProductActivity.this.getString(R.string.device_approval_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }, true).show();
                                break;
                            default:
                                SelectProductActivity.this.returnAccount(account);
                                break;
                        }
                    } else {
                        SelectProductActivity.this.returnAccount(account);
                    }
                }
            }
        });
        this.emptyMessage = (TextView) findViewById(R.id.on_empty_message);

        // When true, updateVisibility always writes the account-activation message. The
        // empty-message and corp-button taps then do nothing, unless the masakEnabled branch is
        // taken first.
        this.fromAccountActivate = getIntent().getBooleanExtra("from_account_activate", false);

        this.componentTag = getIntent().getStringExtra("keyComponentTag");

        // The row is inflated from the list item layout with no parent, and its views are disabled
        // recursively. Only its inner TextView is used as the list header.
        View accountHeaderView = getLayoutInflater().inflate(R.layout.local_currencylist_item, null);
        ViewUtils.setEnabledRecursively(accountHeaderView, false);
        accountHeader = (TextView) accountHeaderView.findViewById(R.id.inner_header);
        // The header is full width and 36dp high. At density 2.0 that is 72px.
        accountHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, getResources().getDisplayMetrics()))));
        accountHeader.setText(getString(R.string.select_account_card_title_accounts));

        this.creditCardListView = (ListView) findViewById(R.id.credit_card_list);
        // Returns the tapped credit-list card under the "creditCard" extra, together with the
        // component tag.
        this.creditCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position) != null) {
                    CardModel selectedCard = ((CardListItemView) parent.getItemAtPosition(position)).card;
                    Intent i = new Intent();
                    i.putExtra("creditCard", selectedCard);
                    i.putExtra("keyComponentTag", SelectProductActivity.this.componentTag);
                    SelectProductActivity.this.setResult(Activity.RESULT_OK, i);
                    SelectProductActivity.this.finish();
                    SelectProductActivity.this.overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down);
                }
            }
        });

        this.debitCardListView = (ListView) findViewById(R.id.debit_card_list);
        // Debit cards are also returned under the "creditCard" key, so the caller reads a chosen
        // card from one extra whatever its type.
        this.debitCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position) != null) {
                    CardModel selectedCard = ((CardListItemView) parent.getItemAtPosition(position)).card;
                    Intent i = new Intent();
                    i.putExtra("creditCard", selectedCard);
                    i.putExtra("keyComponentTag", SelectProductActivity.this.componentTag);
                    SelectProductActivity.this.setResult(Activity.RESULT_OK, i);
                    SelectProductActivity.this.finish();
                    SelectProductActivity.this.overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down);
                }
            }
        });

        View creditCardHeaderView = getLayoutInflater().inflate(R.layout.local_currencylist_item, null);
        View debitCardHeaderView = getLayoutInflater().inflate(R.layout.local_currencylist_item, null);

        ViewUtils.setEnabledRecursively(creditCardHeaderView, false);
        ViewUtils.setEnabledRecursively(debitCardHeaderView, false);

        creditCardHeader = (TextView) creditCardHeaderView.findViewById(R.id.inner_header);
        creditCardHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, getResources().getDisplayMetrics()))));
        creditCardHeader.setText(getString(R.string.select_account_card_title_cards));

        debitCardHeader = (TextView) debitCardHeaderView.findViewById(R.id.inner_header);
        debitCardHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, getResources().getDisplayMetrics()))));
        // This starts with the generic cards title. showCards relabels it for debit cards only
        // when accounts are not requested.
        debitCardHeader.setText(getString(R.string.select_account_card_title_cards));

        // If masakEnabled, shows the error. Otherwise, unless opened for account activation: both
        // lists requested opens NewAccountActivity; accounts only opens it too, with
        // KEY_IS_FX_ACCOUNT_OPEN when requestCode is 8; cards only starts ApplyFormHybridActivity.
        findViewById(R.id.on_empty_message).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SelectProductActivity.this.masakEnabled) {
                    SelectProductActivity.this.showMasakError();
                } else if (!SelectProductActivity.this.fromAccountActivate) {
                    if (!SelectProductActivity.this.getAccountList || !SelectProductActivity.this.getCardList) {
                        if (SelectProductActivity.this.getAccountList) {
                            Intent newAccountIntent = new Intent(SelectProductActivity.this, NewAccountActivity.class);
                            if (8 == SelectProductActivity.this.requestCode) {
                                newAccountIntent.putExtra("KEY_IS_FX_ACCOUNT_OPEN", true);
                            }
                            SelectProductActivity.this.startActivity(newAccountIntent);
                        } else if (SelectProductActivity.this.getCardList) {
                            ApplyFormHybridActivity.start(SelectProductActivity.this);
                        }
                    } else {
                        SelectProductActivity.this.startActivity(new Intent(SelectProductActivity.this, NewAccountActivity.class));
                    }
                }
            }
        });

        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.corpButton = (ImageView) findViewById(R.id.corp_button);
        // Uses the same decision tree as the empty-message listener above. The button is made
        // visible in onResume only for corporate users choosing a destination account.
        this.corpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (SelectProductActivity.this.masakEnabled) {
                    SelectProductActivity.this.showMasakError();
                } else if (!SelectProductActivity.this.fromAccountActivate) {
                    if (!SelectProductActivity.this.getAccountList || !SelectProductActivity.this.getCardList) {
                        if (SelectProductActivity.this.getAccountList) {
                            Intent newAccountIntent = new Intent(SelectProductActivity.this, NewAccountActivity.class);
                            if (8 == SelectProductActivity.this.requestCode) {
                                newAccountIntent.putExtra("KEY_IS_FX_ACCOUNT_OPEN", true);
                            }
                            SelectProductActivity.this.startActivity(newAccountIntent);
                        } else if (SelectProductActivity.this.getCardList) {
                            ApplyFormHybridActivity.start(SelectProductActivity.this);
                        }
                    } else {
                        SelectProductActivity.this.startActivity(new Intent(SelectProductActivity.this, NewAccountActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Returns the account instance back and finishes this activity
     *
     * @param account selected account
     */
    private void returnAccount(AccountListItem account) {
        Intent i = new Intent();
        i.putExtra("selectedAccount", account);
        // componentTag is echoed back unchanged from the starting intent. It is null if that
        // intent had no such extra.
        i.putExtra("keyComponentTag", componentTag);
        setResult(Activity.RESULT_OK, i);
        SelectProductActivity.this.finish();
        SelectProductActivity.this.overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            this.requestCode = intent.getIntExtra("requestCode", -1);
            this.loadOnlyCyprus = intent.getBooleanExtra("loadOnlyCyprus", false);
            this.loadOnlyTurkish = intent.getBooleanExtra("loadOnlyTurkish", false);
            // A missing extra becomes -1, which the account filters treat as "no filter".
            this.accountCurrencyCode = Long.valueOf(intent.getLongExtra("accountCurrencyCode", -1));
            this.excludeAccountCurrencyCode = Long.valueOf(intent.getLongExtra("KEY_EXCLUDE_ACCOUNT_CURRENCY_CODE", -1));
            this.getCardList = intent.getBooleanExtra("getCardList", false);
            this.getAccountList = intent.getBooleanExtra("getAccountList", true);
            // Passed to loadAccounts as its second argument. This is a different extra from the
            // "hasFilter" one read into hasFilter2 below.
            boolean hasFilter = intent.getBooleanExtra("IS_FX_TRANSACTION", false);
            // A missing extra falls back to the Undefined constant instead of null. This matters
            // because the item click listener calls equals on transactionType.
            this.transactionType = intent.getSerializableExtra("transactionType") != null ? (TransactionType) intent.getSerializableExtra("transactionType") : TransactionType.Undefined;
            this.cardListTransactionType = intent.getSerializableExtra("cardListTransactionType") != null ? (CardListTransactionType) intent.getSerializableExtra("cardListTransactionType") : CardListTransactionType.Undefined;
            String accountType = (String) intent.getExtras().get("accountType");
            AccountListItem excludeAccount = (AccountListItem) intent.getSerializableExtra("excludeAccount");
            boolean hasFilter2 = intent.getBooleanExtra("hasFilter", false);
            this.accountFilterCustomerNo = intent.getStringExtra("account_filter_customer_no");
            this.showVirtualCards = intent.getBooleanExtra("KEY_SHOW_VIRTUAL_CARDS", false);
            this.sortByCurrency = intent.getBooleanExtra("KEY_SORT_BY_CURRENCY", false);
            this.isToAccount = intent.getBooleanExtra("KEY_IS_TO_ACCOUNT", false);
            this.accountBranchCode = intent.getLongExtra("KEY_ACCOUNT_BRANCH_CODE", -1);
            // Each loader started here adds one to pendingLoads. The matching decrement happens in
            // showCards or showAccountList.
            if (this.getCardList) {
                this.cardListLoader = new CardListPresenter(this, this.cardListTransactionType);
                this.pendingLoads++;
                this.progressBar.setVisibility(View.VISIBLE);
                this.cardListLoader.loadCards(false);
            }
            if (this.getAccountList) {
                this.accountListLoader = new AccountListViewModel(this, this.transactionType);
                // Created alongside the account loader because only account rows can start hold
                // removal.
                this.holdAccountRemover = new HoldAccountRemovingPresenter(this);
                // Account type, currency and the excluded account are copied onto the loader only
                // when "hasFilter" is false. When it is true, the loader keeps its own defaults.
                if (!hasFilter2) {
                    AccountListViewModel accountLoader = this.accountListLoader;
                    long currencyCode = this.accountCurrencyCode;
                    accountLoader.accountType = accountType;
                    accountLoader.currencyCode = currencyCode;
                    // The account to leave out is identified by number and order, plus its IBAN
                    // value when the item has one.
                    if (excludeAccount != null) {
                        accountLoader.accountNumber = excludeAccount.getAccount().getNumber();
                        accountLoader.accountOrder = excludeAccount.getAccount().getOrder();
                        if (excludeAccount.getIban() != null) {
                            accountLoader.iban = excludeAccount.getIban().getValue();
                        }
                    }
                }
                this.pendingLoads++;
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.performClick();
                this.progressBar.requestFocus();
                this.progressBar.requestFocusFromTouch();
                this.accountListLoader.loadAccounts(true, hasFilter);
            }
            // Title and search hint follow the requested lists. If neither flag is set, both keep
            // their layout defaults.
            if (this.getAccountList && this.getCardList) {
                this.titleText.setText(getString(R.string.select_account_card_title));
                this.searchEditText.setHint(getString(R.string.select_account_card_hint));
            } else if (this.getAccountList) {
                this.titleText.setText(getString(R.string.select_account_title));
                this.searchEditText.setHint(getString(R.string.select_account_hint));
            } else if (this.getCardList) {
                this.titleText.setText(getString(R.string.select_card_title));
                this.searchEditText.setHint(getString(R.string.select_card_hint));
            }
            // The corp button is only ever made visible here. It needs a corporate session and the
            // KEY_IS_TO_ACCOUNT extra.
            if (isCorpUser() && this.isToAccount) {
                this.corpButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-down exit animation is applied after super has started finishing the activity,
        // matching the other close paths.
        overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down);
        // Leaving with requestCode 8 also drops the account saved in the app session under
        // savedFromAccountItem.
        if (this.requestCode == 8) {
            getAppSession().savedFromAccountItem = null;
        }
    }

    @Override
    public final void showAccountList(List<AccountListItem> accounts) {
        final List<AccountListItem> list = accounts;
        runOnUiThread(new Runnable() {
            public void run() {
                if (SelectProductActivity.this.pendingLoads > 0) {
                    SelectProductActivity.this.pendingLoads--;
                }
                SelectProductActivity.this.accountItems = new ArrayList();
                // Cyprus only keeps accounts where isAccountFromCyprus is true. Turkish only keeps
                // the rest. If both flags are set, neither inner branch matches and accountItems
                // stays empty.
                if (SelectProductActivity.this.loadOnlyCyprus || SelectProductActivity.this.loadOnlyTurkish) {
                    if (SelectProductActivity.this.loadOnlyCyprus && !SelectProductActivity.this.loadOnlyTurkish) {
                        for (AccountListItem currentAccount : list) {
                            if (currentAccount.isAccountFromCyprus()) {
                                SelectProductActivity.this.accountItems.add(currentAccount);
                            }
                        }
                    } else if (SelectProductActivity.this.loadOnlyTurkish && !SelectProductActivity.this.loadOnlyCyprus) {
                        for (AccountListItem currentAccount2 : list) {
                            if (!currentAccount2.isAccountFromCyprus()) {
                                SelectProductActivity.this.accountItems.add(currentAccount2);
                            }
                        }
                    }
                } else {
                    SelectProductActivity.this.accountItems.addAll(list);
                }
                // accountItems keeps only the region-filtered list. The customer,
                // currency-exclusion, branch and currency filters below narrow just what is shown.
                // The empty-state checks and list visibility in updateVisibility read the adapter
                // count.
                List<AccountListItem> accountListFiltered = new ArrayList<>();
                // The customer filter keeps accounts whose number, as a string, equals the extra.
                // For example, number 12345 passes for "12345". Items with no Account are dropped
                // here.
                if (SelectProductActivity.this.accountFilterCustomerNo != null) {
                    for (AccountListItem currentAccount3 : SelectProductActivity.this.accountItems) {
                        if (currentAccount3.getAccount() != null && String.valueOf(currentAccount3.getAccount().getNumber()).equals(SelectProductActivity.this.accountFilterCustomerNo)) {
                            accountListFiltered.add(currentAccount3);
                        }
                    }
                } else {
                    accountListFiltered.addAll(SelectProductActivity.this.accountItems);
                }
                List<AccountListItem> accountListIgnored = new ArrayList<>();
                // Matches are collected first and removed afterwards with removeAll, so the list
                // is not changed while it is being iterated.
                if (SelectProductActivity.this.excludeAccountCurrencyCode.longValue() != -1) {
                    for (AccountListItem currentAccount4 : accountListFiltered) {
                        if (currentAccount4.getAccount().getCurrency().getCode() == SelectProductActivity.this.excludeAccountCurrencyCode.longValue()) {
                            accountListIgnored.add(currentAccount4);
                        }
                    }
                    accountListFiltered.removeAll(accountListIgnored);
                }
                // accountListIgnored is reused here, so it is cleared first. This step removes
                // every account whose branch code differs from accountBranchCode.
                if (SelectProductActivity.this.accountBranchCode != -1) {
                    accountListIgnored.clear();
                    for (AccountListItem currentAccount5 : accountListFiltered) {
                        if (currentAccount5.getAccount().getBranch().getCode() != SelectProductActivity.this.accountBranchCode) {
                            accountListIgnored.add(currentAccount5);
                        }
                    }
                    accountListFiltered.removeAll(accountListIgnored);
                }
                // With no currency filter, the list is shown as it stands. Otherwise only accounts
                // whose currency code equals accountCurrencyCode are shown.
                if (SelectProductActivity.this.accountCurrencyCode.longValue() == -1) {
                    SelectProductActivity.this.showAccounts(accountListFiltered);
                    return;
                }
                List<AccountListItem> filteredList = new ArrayList<>();
                for (AccountListItem currentAccount6 : accountListFiltered) {
                    if (currentAccount6.getAccount().getCurrency().getCode() == SelectProductActivity.this.accountCurrencyCode.longValue()) {
                        filteredList.add(currentAccount6);
                    }
                }
                SelectProductActivity.this.showAccounts(filteredList);
            }
        });
    }

    private void showAccounts(List<AccountListItem> accounts) {
        // Only the first call records the count. With 4 accounts at first and a later search
        // matching 0, totalAccountCount stays 4.
        if (this.totalAccountCount == -1) {
            this.totalAccountCount = accounts.size();
        }
        // A new adapter is built on every call, so search results replace the rows instead of
        // being appended.
        this.accountAdapter = new AccountAdapter(this, toAccountRows(this, accounts));
        // The header is always removed first and re-added only when both lists are requested and
        // there are rows. This keeps it from stacking up across reloads.
        this.accountListView.removeHeaderView(this.accountHeader);
        if (accounts.size() > 0 && this.getAccountList && this.getCardList) {
            // The adapter is detached before addHeaderView and attached again afterwards, so the
            // header is added while no adapter is set.
            this.accountListView.setAdapter(null);
            this.accountListView.addHeaderView(this.accountHeader);
        }
        this.accountListView.setAdapter(this.accountAdapter);
        // An empty result closes the screen with result code 13310 only for requestCode 2, 3, 4 or
        // 5. For any other code, or -1, the screen stays open to show the empty message.
        if (accounts.size() == 0 && this.requestCode != -1) {
            boolean shouldFinishIfEmpty = false;
            int[] requestCodes = {2, 4, 3, 5};
            int length = requestCodes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (requestCodes[i] == this.requestCode) {
                    shouldFinishIfEmpty = true;
                    break;
                } else {
                    i++;
                }
            }
            if (shouldFinishIfEmpty) {
                setResult(13310, null);
                finish();
            }
        }
        updateVisibility();
    }

    @Override
    public final void showCards(List<CardModel> cards) {
        final List<CardModel> list = cards;
        runOnUiThread(new Runnable() {
            public void run() {
                SelectProductActivity.this.debitCards = new ArrayList();
                SelectProductActivity.this.creditCards = new ArrayList();
                if (SelectProductActivity.this.pendingLoads > 0) {
                    SelectProductActivity.this.pendingLoads--;
                }
                for (CardModel cardModel : list) {
                    // Virtual cards join the credit list only when KEY_SHOW_VIRTUAL_CARDS was set.
                    // Cards of any other type are dropped.
                    if (cardModel.getCard().getCardType().equals(CardType.DEBITCARD)) {
                        SelectProductActivity.this.debitCards.add(cardModel);
                    } else if (cardModel.getCard().getCardType().equals(CardType.CREDITCARD)) {
                        SelectProductActivity.this.creditCards.add(cardModel);
                    } else if (cardModel.getCard().getCardType().equals(CardType.VIRTUALCARD) && SelectProductActivity.this.showVirtualCards) {
                        SelectProductActivity.this.creditCards.add(cardModel);
                    }
                }

                // Each adapter receives a copy from copyCards. The debitCards and creditCards
                // fields still hold the lists built above, which updateVisibility measures.
                SelectProductActivity.this.creditCardAdapter = new CardListAdapter(SelectProductActivity.this, CardListAdapter.toListItems(SelectProductActivity.this.copyCards(SelectProductActivity.this.creditCards)));

                SelectProductActivity.this.debitCardAdapter = new CardListAdapter(SelectProductActivity.this, CardListAdapter.toListItems(SelectProductActivity.this.copyCards(SelectProductActivity.this.debitCards)));
                // When only cards are requested, each non-empty list gets its own debit or credit
                // header. When accounts are shown too, only the credit list gets the generic cards
                // header, and the debit list has none.
                if (!SelectProductActivity.this.getAccountList) {
                    if (SelectProductActivity.this.debitCards.size() > 0) {
                        SelectProductActivity.this.debitCardHeader.setText(SelectProductActivity.this.getString(R.string.header_debit_cards));
                        // Same order as in showAccounts: remove the old header, detach the
                        // adapter, add the header, then attach the new adapter.
                        SelectProductActivity.this.debitCardListView.removeHeaderView(SelectProductActivity.this.debitCardHeader);
                        SelectProductActivity.this.debitCardListView.setAdapter(null);
                        SelectProductActivity.this.debitCardListView.addHeaderView(SelectProductActivity.this.debitCardHeader);
                        SelectProductActivity.this.debitCardListView.setAdapter(SelectProductActivity.this.debitCardAdapter);
                    }
                    if (SelectProductActivity.this.creditCards.size() > 0) {
                        SelectProductActivity.this.creditCardHeader.setText(SelectProductActivity.this.getString(R.string.header_credit_cards));
                        SelectProductActivity.this.creditCardListView.removeHeaderView(SelectProductActivity.this.creditCardHeader);
                        SelectProductActivity.this.creditCardListView.setAdapter(null);
                        SelectProductActivity.this.creditCardListView.addHeaderView(SelectProductActivity.this.creditCardHeader);
                        SelectProductActivity.this.creditCardListView.setAdapter(SelectProductActivity.this.creditCardAdapter);
                    }
                } else {
                    SelectProductActivity.this.creditCardHeader.setText(SelectProductActivity.this.getString(R.string.select_account_card_title_cards));
                    SelectProductActivity.this.creditCardListView.removeHeaderView(SelectProductActivity.this.creditCardHeader);
                    SelectProductActivity.this.creditCardListView.setAdapter(null);
                    SelectProductActivity.this.creditCardListView.addHeaderView(SelectProductActivity.this.creditCardHeader);
                    SelectProductActivity.this.creditCardListView.setAdapter(SelectProductActivity.this.creditCardAdapter);
                    SelectProductActivity.this.debitCardListView.setAdapter(SelectProductActivity.this.debitCardAdapter);
                }
                SelectProductActivity.this.updateVisibility();
            }
        });
    }

    /**
     * Copies the given cards into a new list; the given list is stored as the
     * debit or credit card list according to the type of the cards it holds.
     */
    private ArrayList<CardModel> copyCards(List<CardModel> cards) {
        // The loop reassigns debitCards or creditCards to the list passed in, based on each card's
        // type. Callers pass those same fields, so the references are unchanged.
        ArrayList<CardModel> copy = new ArrayList<>();
        for (CardModel cardModel : cards) {
            if (cardModel.getCard().getCardType().equals(CardType.DEBITCARD)) {
                this.debitCards = cards;
            } else if (cardModel.getCard().getCardType().equals(CardType.CREDITCARD)) {
                this.creditCards = cards;
            }
            copy.add(cardModel);
        }
        return copy;
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public void showWaitingDialog() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one row per account, keeping the input order.
     */
    private ArrayList<AccountListEntry> toAccountRows(Context context, List<AccountListItem> accountList) {
        ArrayList<AccountListEntry> accountRows = new ArrayList<>();
        for (AccountListItem account : accountList) {
            accountRows.add(toAccountRow(context, account));
        }
        return accountRows;
    }

    /**
     * The account type picks the icon, the currency text and the text color. Only the currency
     * account types change the default blueGray color. Gold, fund-saving and movable accounts show
     * no currency symbol. Orange and unlisted types share the orange icon.
     */
    private AccountListEntry toAccountRow(Context context, AccountListItem account) {
        Drawable drawable;
        AccountListEntry accountListEntry;
        synchronized (this.lock) {
            String currencyCode = AmountFormatter2.currencyCodeToSymbol(account.getAccountCurrency());
            int textColor = ContextCompat.getColor(context, R.color.blueGray);
            switch (account.getMobileAccountType()) {
                case DomesticCurrencyAccount:
                case USDCurrencyAccount:
                case EURCurrencyAccount:
                case GBPCurrencyAccount:
                case ForeignCurrencyAccount:
                    drawable = ContextCompat.getDrawable(context, R.drawable.img_accounts_list_foreigncurrencyaccountsicon);
                    textColor = ContextCompat.getColor(context, R.color.foreignCurrencyBlueColor);
                    break;
                case DomesticCurrencyDepositAccount:
                case EURCurrencyDepositAccount:
                case GBPCurrencyDepositAccount:
                case USDCurrencyDepositAccount:
                case ForeignCurrencyDepositAccount:
                    drawable = ContextCompat.getDrawable(context, R.drawable.img_accounts_list_time_deposit);
                    break;
                case XAUCurrencyDepositAccount:
                    drawable = ContextCompat.getDrawable(context, R.drawable.img_accounts_list_goldaccountssicon);
                    currencyCode = "";
                    break;
                case XAUCurrencyAccount:
                    drawable = ContextCompat.getDrawable(context, R.drawable.img_accounts_list_goldaccountssicon);
                    currencyCode = "";
                    break;
                case FundSavingAccount:
                    drawable = ContextCompat.getDrawable(context, R.drawable.img_accounts_list_investmentfundsicon);
                    currencyCode = "";
                    break;
                case MovableAccount:
                    drawable = ContextCompat.getDrawable(context, R.drawable.img_accounts_list_investmentfundsicon);
                    currencyCode = "";
                    break;
                case OrangeSavingAccount:
                case OrangeChildSavingAccount:
                case OrangeChildAccount:
                case DomesticOrangeAccount:
                case USDOrangeAccount:
                case EUROrangeAccount:
                case GBPOrangeAccount:
                    drawable = ContextCompat.getDrawable(context, R.drawable.img_accounts_list_orangeaccountsicon);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(context, R.drawable.img_accounts_list_orangeaccountsicon);
                    break;
            }
            accountListEntry = new AccountListEntry(account, drawable, currencyCode, textColor);
        }
        return accountListEntry;
    }

    /**
     * Updates the visibility logic for views based on data count
     */
    private void updateVisibility() {
        if (this.pendingLoads == 0) {
            this.progressBar.setVisibility(View.GONE);
            if (this.fromAccountActivate) {
                findViewById(R.id.on_empty_message).setVisibility(View.VISIBLE);
                this.emptyMessage.setText(getString(R.string.account_activate_message));
            } else if (this.getAccountList && this.getCardList) {
                // All three lists must be empty. If the session already holds any cards or
                // accounts for these transaction types, filters removed them and the short
                // not-found text is used. Otherwise the two-part HTML text is shown.
                if ((this.accountAdapter == null || this.accountAdapter.getCount() == 0) && ((this.debitCards == null || this.debitCards.size() == 0) && (this.creditCards == null || this.creditCards.size() == 0))) {
                    this.accountListView.setVisibility(View.GONE);
                    this.creditCardListView.setVisibility(View.GONE);
                    this.debitCardListView.setVisibility(View.GONE);
                    findViewById(R.id.on_empty_message).setVisibility(View.VISIBLE);
                    // The second part is wrapped in a font color tag, and Html.fromHtml turns it
                    // into a colored span.
                    String text = ((INGApplication.getInstance().appSession.getCardsFor(this.cardListTransactionType) != null && INGApplication.getInstance().appSession.getCardsFor(this.cardListTransactionType).size() > 0) || (INGApplication.getInstance().appSession.getAccountsFor(this.transactionType) != null && INGApplication.getInstance().appSession.getAccountsFor(this.transactionType).size() > 0)) ? getString(R.string.select_account_card_notfound) : getString(R.string.select_account_notfound_ombudsman_part1) + "<font color=\"#FF6600\">" + getString(R.string.select_account_notfound_ombudsman_part2) + "</font>";
                    ((TextView) findViewById(R.id.on_empty_message)).setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
                }
            } else if (this.getAccountList) {
                if (this.accountAdapter == null || this.accountAdapter.getCount() == 0) {
                    this.accountListView.setVisibility(View.GONE);
                    findViewById(R.id.on_empty_message).setVisibility(View.VISIBLE);
                    // totalAccountCount above 0 means the first load had accounts, so an empty
                    // list now comes from the search text. For example, 4 accounts at first and a
                    // search matching none gives select_account_notfound.
                    String text2 = this.totalAccountCount > 0 ? getString(R.string.select_account_notfound) : getString(R.string.select_account_notfound_ombudsman_part1) + "<font color=\"#FF6600\">" + getString(R.string.select_account_notfound_ombudsman_part2) + "</font>";
                    ((TextView) findViewById(R.id.on_empty_message)).setText(Html.fromHtml(text2), TextView.BufferType.SPANNABLE);
                }
            } else if (this.getCardList && ((this.creditCards == null || this.creditCards.size() == 0) && (this.debitCards == null || this.debitCards.size() == 0))) {
                String text3;
                this.creditCardListView.setVisibility(View.GONE);
                this.debitCardListView.setVisibility(View.GONE);
                findViewById(R.id.on_empty_message).setVisibility(View.VISIBLE);
                // When the session holds no cards for the card transaction type, corporate users
                // get the plain text and others get the two-part HTML text. When it does hold
                // cards, the card not-found text is used.
                if (INGApplication.getInstance().appSession.getCardsFor(this.cardListTransactionType) == null || INGApplication.getInstance().appSession.getCardsFor(this.cardListTransactionType).size() <= 0) {
                    text3 = isCorpUser() ? getString(R.string.select_few_notfound) : getString(R.string.select_few_notfound_ombudsman_part1) + "<font color=\"#FF6600\">" + getString(R.string.select_account_notfound_ombudsman_part2) + "</font>";
                } else {
                    text3 = getString(R.string.select_card_notfound);
                }
                ((TextView) findViewById(R.id.on_empty_message)).setText(Html.fromHtml(text3), TextView.BufferType.SPANNABLE);
            }
        }
        // This phase runs even while loads are pending, so each list appears as soon as its own
        // data arrives. Any non-empty list hides the empty message.
        if (this.accountAdapter == null || this.accountAdapter.getCount() <= 0) {
            this.accountListView.setVisibility(View.GONE);
        } else {
            this.accountListView.setVisibility(View.VISIBLE);
            findViewById(R.id.on_empty_message).setVisibility(View.GONE);
        }
        if (this.creditCards == null || this.creditCards.size() <= 0) {
            this.creditCardListView.setVisibility(View.GONE);
        } else {
            this.creditCardListView.setVisibility(View.VISIBLE);
            findViewById(R.id.on_empty_message).setVisibility(View.GONE);
        }
        if (this.debitCards == null || this.debitCards.size() <= 0) {
            this.debitCardListView.setVisibility(View.GONE);
            return;
        }
        this.debitCardListView.setVisibility(View.VISIBLE);
        findViewById(R.id.on_empty_message).setVisibility(View.GONE);
    }

    @Override
    public final void setCount(int transactionId) {
        ExecuteHoldAccountRemovingRequest executeHoldAccountRemovingRequest = new ExecuteHoldAccountRemovingRequest();
        executeHoldAccountRemovingRequest.setTransactionId(transactionId);
        this.holdAccountRemover.execute(executeHoldAccountRemovingRequest);
    }

    @Override
    public final void onConfirm() {
        INGApplication.getInstance().appSession.refreshAccountData(true, false);
        returnAccount(this.selectedAccountItem);
    }

    @Override
    public final void onLinkClicked() {
    }

}
