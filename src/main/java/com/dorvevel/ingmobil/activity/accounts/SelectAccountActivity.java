/*
 * Lets the user pick one of their accounts from a list, filtered by options passed in the
 * launching intent. On each resume, onResume reads those extras and builds a fresh
 * AccountListViewModel with the transaction type. Unless hasFilter is set, it also copies the
 * account type, currency code and excluded account onto the presenter, then asks it to load
 * accounts. The AccountListView callbacks receive the results: showAccountList hops to the UI
 * thread through AccountListUpdater, and showAccounts toggles the list and empty view and builds
 * one display row per account via buildRows and buildRow. The static getters expose private fields
 * to code outside the class.
 */
package com.dorvevel.ingmobil.activity.accounts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccountType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountItemClickListener;
import unnamed.AccountListAdapter;
import unnamed.AccountListEntry;
import unnamed.AccountListViewModel;
import unnamed.AccountListUpdater;
import unnamed.AccountListView;
import unnamed.BackClickListener;
import unnamed.AmountFormatter2;
import unnamed.EmptyViewClickListener;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;

public class SelectAccountActivity extends BaseActivity implements AccountListView {
    /**
     * Read once, when the activity object is created, from the application session.
     */
    public boolean featureEnabled = INGApplication.getInstance().appSession.isEnabled();
	private ImageView backButton;
	private ListView accountListView;
	/**
	 * Replaced by a new instance on every onResume, so filters set on an earlier instance do not
	 * carry over.
	 */
	private AccountListViewModel presenter;
	private TransactionType transactionType;
	private ProgressBar progressBar;
    /**
     * Filled from the intent in onResume; -1 when the extra is absent.
     */
    private int accountCurrencyCode;
    private boolean loadOnlyCyprus;
	private boolean loadOnlyTurkish;
	/**
	 * -1 when the intent has no requestCode extra; values 2 to 5 make showAccounts close the
	 * screen when the list is empty.
	 */
	private int requestCode;
    private AccountListAdapter adapter;
    /**
     * Monitor held by buildRow for the whole time it turns one account into a row.
     */
    private Object lock = new Object();

    /**
     * These static accessors take the activity as an argument and hand its private state to
     * callers outside the class.
     */
    public static ProgressBar getProgressBar(SelectAccountActivity activity) {
        return activity.progressBar;
    }

    /**
     * Changes views, so it must run on the UI thread. Exactly one of the list and the empty view
     * is left visible, and the adapter is rebuilt from scratch even for an empty list, replacing
     * any previous one.
     */
    public static void showAccounts(SelectAccountActivity activity, List<AccountListItem> accountList) {
        if (accountList.size() == 0) {
            activity.accountListView.setVisibility(View.GONE);
            activity.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        } else {
            activity.accountListView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.emptyView).setVisibility(View.GONE);
        }
        activity.adapter = new AccountListAdapter(activity, activity.buildRows(activity, accountList));
        activity.accountListView.setAdapter(activity.adapter);
        // For these request codes an empty list closes the screen with a dedicated result
        if (accountList.size() == 0 && activity.requestCode != -1 && Arrays.binarySearch(new int[]{2, 3, 4, 5}, activity.requestCode) >= 0) {
            // binarySearch is valid because the array is sorted. For example, requestCode 3 is
            // found at index 1, so an empty result sets 13310 with no data and finishes;
            // requestCode 7 or -1 is not found and keeps the empty view on screen.
            activity.setResult(13310, null);
            activity.finish();
        }
    }

    public static boolean isLoadOnlyCyprus(SelectAccountActivity activity) {
        return activity.loadOnlyCyprus;
    }

    public static boolean isLoadOnlyTurkish(SelectAccountActivity activity) {
        return activity.loadOnlyTurkish;
    }

    public static int getAccountCurrencyCode(SelectAccountActivity activity) {
        return activity.accountCurrencyCode;
    }

	/**
	 * Hides the support action bar; going back is handled by the backbutton view that initViews
	 * wires up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

	}

	/**
	 * Looks up views in activity_select_account and gives each listener this activity. progressBar
	 * must be set here before showWaitingDialog runs.
	 */
	@Override
	public final void initViews() {
		this.backButton = (ImageView) this.findViewById(R.id.backbutton);
		this.backButton.setOnClickListener(new BackClickListener(this));

		this.accountListView = (ListView) this.findViewById(R.id.accountsListView);
		this.accountListView.setOnItemClickListener(new AccountItemClickListener(this));
		this.findViewById(R.id.emptyView).setOnClickListener(new EmptyViewClickListener(this));
		this.progressBar = (ProgressBar) this.findViewById(R.id.pbAccDetailListHeader);
	}

	@Override
	public final int getContentView() {
		return R.layout.activity_select_account;
	}

	/**
	 * Runs on every return to the screen, so the account list is reloaded each time with a newly
	 * built presenter.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Read the filter options and load the account list.
        Intent intent = getIntent();
		this.requestCode = intent.getIntExtra("requestCode", -1);
        this.loadOnlyCyprus = intent.getBooleanExtra("loadOnlyCyprus", false);
		this.loadOnlyTurkish	= intent.getBooleanExtra("loadOnlyTurkish", false);
        this.accountCurrencyCode = intent.getIntExtra("accountCurrencyCode", -1);
		// A missing transactionType extra falls back to TransactionType.Undefined.
		this.transactionType = intent != null && intent.getSerializableExtra("transactionType") != null ? ((TransactionType) intent.getSerializableExtra("transactionType")) : TransactionType.Undefined;
		AccountType accountType = ((AccountType) intent.getExtras().get("accountType"));
		Object rawCurrencyCode = intent.getExtras().get("accountCurrencyCode");
		// The accountCurrencyCode extra is read again untyped, so a value stored as any Number
		// type is accepted. Long.MAX_VALUE marks the case with no value: a stored 5 gives 5, while
		// a missing or non-numeric extra gives Long.MAX_VALUE.
		long orderedAmount = rawCurrencyCode instanceof Number ? ((Number) rawCurrencyCode).longValue() : Long.MAX_VALUE;
		AccountListItem excludedAccount = ((AccountListItem) intent.getSerializableExtra("excludeAccount"));
		boolean hasFilter = intent.getBooleanExtra("hasFilter", false);

		this.presenter = new AccountListViewModel(this, this.transactionType);
        // With hasFilter true, none of the type, currency or exclusion filters is copied, and the
        // presenter keeps its own values for them.
        if (!hasFilter) {
            this.presenter.accountType = accountType == null ? null : accountType.toString();
            // Long.MAX_VALUE is mapped back to -1, the same no-value code used for
            // accountCurrencyCode.
            this.presenter.currencyCode = orderedAmount == Long.MAX_VALUE ? -1 : orderedAmount;
            if (excludedAccount != null) {
                this.presenter.accountNumber = excludedAccount.getAccount().getNumber();
                this.presenter.accountOrder = excludedAccount.getAccount().getOrder();
                // An excluded account without an IBAN passes an empty string rather than null.
                this.presenter.iban = excludedAccount.getIban() != null ? excludedAccount.getIban().getValue() : "";
            }
        }
		this.presenter.loadAccounts(true, false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so that this exit animation replaces the default one for the finish
		// started by super.
		this.overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down);
	}

	@Override
	public final void showAccountList(final List<AccountListItem> accountList) {
        // Callbacks may arrive off the main thread, so the list is wrapped in AccountListUpdater
        // and posted with runOnUiThread. That call runs it at once if already on the UI thread.
        runOnUiThread(new AccountListUpdater(this, accountList));
	}

	@Override
	public final void onError(final INGError error) {
		showErrorMessage(error, true);
	}

	@Override
	public final void showWaitingDialog() {
		// Shows the inline progress bar rather than a dialog. Nothing in this class hides it
		// again; getProgressBar exposes it to other code.
		this.progressBar.setVisibility(View.VISIBLE);
	}

    /**
     * Keeps input order, so row i is built from accountList.get(i); an empty input gives an empty
     * list.
     */
    private ArrayList<AccountListEntry> buildRows(Context context, List<AccountListItem> accountList)
    {
        ArrayList<AccountListEntry> rows = new ArrayList<AccountListEntry>();

        for (AccountListItem item : accountList)
        {
            AccountListEntry accountRow = buildRow(context, item);
            rows.add(accountRow);
        }

        return rows;
    }

    private AccountListEntry buildRow(Context context, AccountListItem accountListItem)
    {
        // Holding lock for the whole mapping means calls on different threads build rows one at a
        // time.
        synchronized (this.lock)
        {
            String currencySymbol = AmountFormatter2.currencyCodeToSymbol(accountListItem.getAccountCurrency());
            int accountNameColor = ContextCompat.getColor(context, R.color.logo_orange);

            Drawable typeImage;
            String currencyLabel;

            // Orange account kinds and any unlisted kind get the ingmobil icon and the currency
            // symbol. Plain currency accounts (domestic, USD, EUR, foreign) get the tl icon, the
            // symbol and a gray name. Deposit accounts get the ganyvde icon and the symbol. Fund
            // and movable accounts get the fund icon, XAU accounts get the gold icon, and all of
            // these show an empty currency label.
            switch (accountListItem.getMobileAccountType()) {
                case DomesticOrangeAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ingmobil);
                    currencyLabel = currencySymbol;
                    break;
                case OrangeChildAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ingmobil);
                    currencyLabel = currencySymbol;
                    break;
                case OrangeSavingAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ingmobil);
                    currencyLabel = currencySymbol;
                    break;
                case OrangeChildSavingAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ingmobil);
                    currencyLabel = currencySymbol;
                    break;
                case DomesticCurrencyAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_tl);
                    currencyLabel = currencySymbol;
                    accountNameColor = ContextCompat.getColor(context, R.color.button_pressed_gray);
                    break;
                case USDCurrencyAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_tl);
                    currencyLabel = currencySymbol;
                    accountNameColor = ContextCompat.getColor(context, R.color.button_pressed_gray);
                    break;
                case EURCurrencyAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_tl);
                    currencyLabel = currencySymbol;
                    accountNameColor = ContextCompat.getColor(context, R.color.button_pressed_gray);
                    break;
                case DomesticCurrencyDepositAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ganyvde);
                    currencyLabel = currencySymbol;
                    break;
                case USDCurrencyDepositAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ganyvde);
                    currencyLabel = currencySymbol;
                    break;
                case EURCurrencyDepositAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ganyvde);
                    currencyLabel = currencySymbol;
                    break;
                case FundSavingAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_fund);
                    currencyLabel = "";
                    break;
                case MovableAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_fund);
                    currencyLabel = "";
                    break;
                case ForeignCurrencyAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_tl);
                    currencyLabel = currencySymbol;
                    accountNameColor = ContextCompat.getColor(context, R.color.button_pressed_gray);
                    break;
                case ForeignCurrencyDepositAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ganyvde);
                    currencyLabel = currencySymbol;
                    break;
                case XAUCurrencyAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_gold);
                    currencyLabel = "";
                    break;
                case XAUCurrencyDepositAccount:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_gold);
                    currencyLabel = "";
                    break;
                default:
                    typeImage = ContextCompat.getDrawable(context, R.drawable.ic_main_page_ingmobil);
                    currencyLabel = currencySymbol;
            }

            // The name colour stays logo_orange unless one of the currency-account cases above
            // replaced it.
            return new AccountListEntry(accountListItem, typeImage, currencyLabel, accountNameColor);
        }
    }
}
