/*
 * Shows the detail screen for one account, which arrives as a Serializable "selectedAccount"
 * intent extra. initViews finds the views, sets the click handlers and creates the presenter, then
 * calls bindAccount, which stores the account, fills the header texts and builds the list rows
 * through buildDetailRows. For most account kinds the rows are built at once; orange and movable
 * accounts start with an empty list, which showOrangeAccountDetail or showMovableAccountDetail
 * fill before refreshing the adapter. The fields accountItem, detailRows and adapter are shared by
 * all these steps, so onNewIntent rebinds them and later callbacks write to the current ones.
 * createIntent builds the launch intent.
 */
package com.dorvevel.ingmobil.activity.accounts;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.orange_saving_cancel.OrangeSavingCancelActivity;
import com.dorvevel.ingmobil.activity.accounts.transaction.AccountTransactionActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccountListItem.MobileAccountType;
import com.dorvevel.networking.model.common.AccountType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.SecuritiesOverallItemModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.account.GetMovableAccountDetailResponse;
import com.dorvevel.networking.model.response.account.GetOrangeAccountDetailResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.AccountDetailPresenter;
import unnamed.AccountDetailView;
import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.MenuListAdapter;
import unnamed.ShareAccountDialog;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class AccountDetailActivity extends BaseActivity implements AccountDetailView {

   /**
    * Replaced on every bindAccount call; both presenter callbacks call notifyDataSetChanged on
    * whichever adapter is current.
    */
   private MenuListAdapter adapter;
   private TextView accountNumberView;
   private TextView regionView;
   private TextView balanceView;
   private TextView currencyView;
   private TextView ibanView;

   private LinearLayout transactionsLayout;
   /**
    * Movable and standard panels are exclusive: buildDetailRows hides standard and shows movable
    * for a movable account, and onNewIntent restores the standard state before rebinding.
    */
   private LinearLayout movableLayout;
   private LinearLayout standardLayout;
   private ListView accountList;
   private ImageView infoButton;

   /**
    * Every use checks this for null, so the layout may lack the cancel panel.
    */
   private LinearLayout orangeSavingCancelLayout;
   /**
    * Created in initViews before the first bindAccount, because buildDetailRows calls it for
    * orange and movable accounts.
    */
   private AccountDetailPresenter presenter;
   /**
    * Rows of the current account. buildDetailRows creates a fresh list on each call, and the
    * presenter callbacks append to whatever list this field holds when they run.
    */
   private ArrayList<MenuListAdapter.ExternalMenuItem> detailRows;
   /**
    * Click listeners read this field at click time rather than capturing a value, so after
    * onNewIntent they act on the newly bound account.
    */
   private AccountListItem accountItem;
   /**
    * The quoted '%' is a literal sign, so the rate is printed as given with two fraction digits in
    * the default locale: 0.12 shows as "% 0,12" in Turkish.
    */
   private DecimalFormat rateFormat = new DecimalFormat("'%' 0.00");

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // setIntent is not called, so getIntent() still returns the launch intent. The rows, header
      // views and panels follow the new account.
      standardLayout.setVisibility(View.VISIBLE);
      movableLayout.setVisibility(View.GONE);
      bindAccount(intent);
      // Only hides the panel: it is turned visible and given its listener only in initViews, so an
      // accumulating orange account keeps the panel it had at launch.
      if (orangeSavingCancelLayout != null && (accountItem == null || !accountItem.isMoneyAccumulatingOrangeAccount())) {
         orangeSavingCancelLayout.setVisibility(View.GONE);
      }
   }

   @Override
   public void initViews(){
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle(R.string.main_activity_button_detail);
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // Must exist before bindAccount at the end of this method, since the orange and movable
      // branches of buildDetailRows call into it.
      presenter = new AccountDetailPresenter(this);
      accountList = (ListView) findViewById(R.id.account_detail_list_view);
      // An empty selectable header is added before bindAccount sets the adapter; older platforms
      // reject headers added after setAdapter. Adapter rows therefore sit one position after this
      // header in the list.
      accountList.addHeaderView(new View(this), null, true);
      this.transactionsLayout = (LinearLayout) findViewById(R.id.account_detail_transactions_layout);
      this.transactionsLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(AccountDetailActivity.this, AccountTransactionActivity.class);
            // The transaction screen receives the account as a Gson JSON string under this key,
            // unlike the cancel screen, which gets the Serializable object; each receiver must
            // read the form it is sent.
            intent.putExtra("AccountTransactionActivity.EXTRA_ACCOUNT_LIST_ITEM", new Gson().toJson(accountItem));
            AccountDetailActivity.this.startActivity(intent);
         }
      });
      this.movableLayout = (LinearLayout) findViewById(R.id.account_detail_movable_layout);
      this.movableLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Hands a fixed package name to AmountFormatter2.launchOrInstallApp; tapping the
            // movable panel leaves this screen's data untouched.
            AmountFormatter2.launchOrInstallApp(AccountDetailActivity.this, "com.dorvevel.ingtrader");
         }
      });
      this.standardLayout = (LinearLayout) findViewById(R.id.account_detail_standard_layout);
      this.infoButton = (ImageView) findViewById(R.id.account_detail_info_button);
      this.infoButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // With no account nothing happens. An account with an IBAN opens the share dialog; one
            // without an IBAN shows the error toast only if it is a movable account, otherwise the
            // tap is ignored.
            if (AccountDetailActivity.this.accountItem != null) {
               if (AccountDetailActivity.this.accountItem.getIban() != null) {
                  new ShareAccountDialog(AccountDetailActivity.this, AccountDetailActivity.this.accountItem).show();
               } else if (AccountDetailActivity.this.accountItem.getMobileAccountType() == AccountListItem.MobileAccountType.MovableAccount) {
                  AccountDetailActivity.this.showToastError(AccountDetailActivity.this.getString(R.string.accounts_movable_transaction_message));
               }
            }
         }
      });
      // The header views must be found before bindAccount runs, because buildDetailRows writes
      // into them for every account kind.
      this.accountNumberView = (TextView) findViewById(R.id.account_detail_account_no);
      this.regionView = (TextView) findViewById(R.id.account_detail_account_sube);
      this.balanceView = (TextView) findViewById(R.id.account_detail_account_balance);
      this.currencyView = (TextView) findViewById(R.id.account_detail_account_currency);
      this.ibanView = (TextView) findViewById(R.id.account_detail_account_iban);
      this.orangeSavingCancelLayout = (LinearLayout) findViewById(R.id.accounts_orange_saving_cancel_layout);
      // The account is read here too: bindAccount (below) sets it only after this check.
      this.accountItem = (AccountListItem) getIntent().getSerializableExtra("selectedAccount");
      // The panel is shown and made clickable only when the account exists, the layout has the
      // panel and the account is a money-accumulating orange account; in any other case it keeps
      // its layout visibility and gets no listener.
      if (!(this.accountItem == null || this.orangeSavingCancelLayout == null || !this.accountItem.isMoneyAccumulatingOrangeAccount())) {
         this.orangeSavingCancelLayout.setVisibility(View.VISIBLE);
         this.orangeSavingCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Sends the Serializable account under the same "selectedAccount" key this screen
               // reads, plus this class's simple name as the sender.
               Intent nextIntent = new Intent(AccountDetailActivity.this, OrangeSavingCancelActivity.class);
               nextIntent.putExtra("selectedAccount", AccountDetailActivity.this.accountItem);
               nextIntent.putExtra("senderActivity", AccountDetailActivity.class.getSimpleName());
               AccountDetailActivity.this.startActivity(nextIntent);
            }
         });
      }
      // Runs last, once the presenter, list and header views all exist.
      bindAccount(getIntent());
   }

   private void bindAccount(Intent intent) {
      // A missing extra yields null here, and buildDetailRows reads accountItem getters for the
      // header before any null check, so the intent needs the account.
      accountItem = (AccountListItem) intent.getSerializableExtra("selectedAccount");
      // A new adapter per bind means rows from a previous account are never shown together with
      // the new ones.
      adapter = new MenuListAdapter(this, buildDetailRows());
      accountList.setAdapter(adapter);
   }

   private ArrayList<MenuListAdapter.ExternalMenuItem> buildDetailRows() {
      detailRows = new ArrayList<>();
      // Header texts are set for every account kind, including orange and movable ones whose list
      // rows only come later.
      accountNumberView.setText(accountItem.getAccountNumberWithBranchCode());
      regionView.setText(accountItem.getAccountRegion());
      balanceView.setText(AmountFormatter2.formatDecimal(accountItem.getAccountAvailableBalance().doubleValue(), 2));
      currencyView.setText(accountItem.getAccountCurrency());
      ibanView.setText(AmountFormatter2.formatIban(accountItem.getAccountIban()));

      // Branch order matters: mobile account types are tested first, so an orange, movable,
      // domestic currency or fund saving item never reaches the MY, VT or VY checks, even if its
      // account type string matches one of them.
      if (accountItem != null && accountItem.getAccount() != null && accountItem.getMobileAccountType() != null) {
         if (accountItem.getMobileAccountType() == MobileAccountType.DomesticOrangeAccount || accountItem.getMobileAccountType() == MobileAccountType.USDOrangeAccount
               || accountItem.getMobileAccountType() == MobileAccountType.EUROrangeAccount || accountItem.getMobileAccountType() == MobileAccountType.GBPOrangeAccount
               || accountItem.getMobileAccountType() == MobileAccountType.OrangeChildAccount || accountItem.getMobileAccountType() == MobileAccountType.OrangeChildSavingAccount
               || accountItem.getMobileAccountType() == MobileAccountType.OrangeSavingAccount) {
            // Orange account rows are added when the presenter delivers the detail response
            showAccountInfo(accountItem.getAccount());
         } else if (accountItem.getMobileAccountType() == MobileAccountType.MovableAccount) {
            // Swaps the panels; the list rows for this kind are added later by
            // showMovableAccountDetail.
            standardLayout.setVisibility(View.GONE);
            movableLayout.setVisibility(View.VISIBLE);
            presenter.loadMovableDetail();
         } else if (accountItem.getMobileAccountType() == MobileAccountType.DomesticCurrencyAccount || accountItem.getMobileAccountType() == MobileAccountType.FundSavingAccount) {
            // Rows for domestic currency and fund saving accounts, in order: balance, limit,
            // available limit, blocked balance and accretion balance, each only when its own
            // condition holds.
            if (accountItem.getBalance() != null) {
               detailRows.add(
                     new MenuListAdapter.ExternalMenuItem(R.string.account_balance, AccountDetailActivity.this.getResources().getString(R.string.account_balance), AmountFormatter2.formatDecimal(accountItem.getBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
            // Limit rows need both the overdraft info and its limit; a limit of zero is skipped,
            // while the available limit row is decided on its own value.
            if (accountItem.getOverdraftInfo() != null && accountItem.getOverdraftInfo().getLimit() != null) {
               if (accountItem.getOverdraftInfo().getLimit().isNotZero()) {
                  detailRows.add(
                        new MenuListAdapter.ExternalMenuItem(R.string.accounts_limit, getResources().getString(R.string.accounts_limit), AmountFormatter2.formatDecimal(accountItem.getOverdraftInfo().getLimit().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
               }
               if (accountItem.getOverdraftInfo().getAvailableLimit().isNotZero()) {
                  detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_available_limit, getResources().getString(R.string.accounts_available_limit),
                        AmountFormatter2.formatDecimal(accountItem.getOverdraftInfo().getAvailableLimit().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
               }
            }
            // Blocked balance is listed only when it is present and not zero.
            if (accountItem.getBlockedBalance() != null && accountItem.getBlockedBalance().isNotZero()) {
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_blocked_balance, getResources().getString(R.string.account_blocked_balance),
                     AmountFormatter2.formatDecimal(accountItem.getBlockedBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
            // Accretion is shown only for liquid accounts and only for a positive value, so 0.0 or
            // -5.0 adds no row.
            if (accountItem.isLiquidAccount() && accountItem.getAccretionBalance() != null && accountItem.getAccretionBalance().getValue() > 0.0) {
               detailRows.add(
                     new MenuListAdapter.ExternalMenuItem(R.string.account_accretion_balance, getResources().getString(R.string.account_accretion_balance), AmountFormatter2.formatDecimal(accountItem.getAccretionBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
         } else if (accountItem.getAccount().getType().equals(AccountType.MY.toString())) {
            if (accountItem.getBalance() != null) {
               detailRows.add(
                     new MenuListAdapter.ExternalMenuItem(R.string.account_balance, AccountDetailActivity.this.getResources().getString(R.string.account_balance), AmountFormatter2.formatDecimal(accountItem.getBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
            if (accountItem.getBlockedBalance() != null && accountItem.getBlockedBalance().isNotZero()) {
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_blocked_balance, getResources().getString(R.string.account_blocked_balance),
                     AmountFormatter2.formatDecimal(accountItem.getBlockedBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
         } else if (accountItem.getAccount().getType().equals(AccountType.VT.toString())) {
            if (accountItem.getBalance() != null) {
               detailRows.add(
                     new MenuListAdapter.ExternalMenuItem(R.string.account_balance, getResources().getString(R.string.account_balance), AmountFormatter2.formatDecimal(accountItem.getBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
            if (accountItem.getBlockedBalance() != null && accountItem.getBlockedBalance().isNotZero()) {
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_blocked_balance, getResources().getString(R.string.account_blocked_balance),
                     AmountFormatter2.formatDecimal(accountItem.getBlockedBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
            // Time deposit rows come in a fixed order: value date, term date, rate, day count, net
            // interest and end-of-term amount; the amounts carry the account currency string.
            if (accountItem.getTimeDepositDetail() != null) {
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_start_date_first_capital, getResources().getString(R.string.accounts_start_date_first_capital),
                     DateConverter.formatDateDDMMYYYY(accountItem.getTimeDepositDetail().getValueDate()), (byte) 0));
               // The term is formatted as a date with the same DDMMYYYY pattern as the value date.
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.term_time_first_capital, getResources().getString(R.string.term_time_first_capital),
                     DateConverter.formatDateDDMMYYYY(accountItem.getTimeDepositDetail().getTerm()), (byte) 0));
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.rate_first_capital, getResources().getString(R.string.rate_first_capital), rateFormat.format(accountItem.getTimeDepositDetail().getRate()), (byte) 0));
               // The day count is printed as a plain number, without amount formatting.
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_date_count, getResources().getString(R.string.accounts_date_count), String.valueOf(accountItem.getTimeDepositDetail().getDateCount()), (byte) 0));
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.interest_amount, getResources().getString(R.string.interest_amount),
                     AmountFormatter2.formatDecimal(accountItem.getTimeDepositDetail().getNetInterestAmount().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_end_balance, getResources().getString(R.string.accounts_end_balance),
                     AmountFormatter2.formatDecimal(accountItem.getTimeDepositDetail().getEndOfTermAmount().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
         } else if (accountItem.getAccount().getType().equals(AccountType.VY.toString())) {
            if (accountItem.getBalance() != null) {
               detailRows.add(
                     new MenuListAdapter.ExternalMenuItem(R.string.account_balance, AccountDetailActivity.this.getResources().getString(R.string.account_balance), AmountFormatter2.formatDecimal(accountItem.getBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
            // Unlike the other branches, this uses an exact double comparison; -0.0 compares equal
            // to 0.0, so it is skipped too.
            if (accountItem.getBlockedBalance() != null && accountItem.getBlockedBalance().getValue() != 0.0) {
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_blocked_balance, getResources().getString(R.string.account_blocked_balance),
                     AmountFormatter2.formatDecimal(accountItem.getBlockedBalance().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
            if (accountItem.getTimeDepositDetail() != null) {
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_start_date_first_capital, getResources().getString(R.string.accounts_start_date_first_capital),
                     DateConverter.formatDateDDMMYYYY(accountItem.getTimeDepositDetail().getValueDate()), (byte) 0));
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.term_time_first_capital, getResources().getString(R.string.term_time_first_capital),
                     DateConverter.formatDateDDMMYYYY(accountItem.getTimeDepositDetail().getTerm()), (byte) 0));
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.rate_first_capital, getResources().getString(R.string.rate_first_capital), rateFormat.format(accountItem.getTimeDepositDetail().getRate()), (byte) 0));
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_date_count, getResources().getString(R.string.accounts_date_count), String.valueOf(accountItem.getTimeDepositDetail().getDateCount()), (byte) 0));
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.interest_amount, getResources().getString(R.string.interest_amount),
                     AmountFormatter2.formatDecimal(accountItem.getTimeDepositDetail().getNetInterestAmount().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
               detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_end_balance, getResources().getString(R.string.accounts_end_balance),
                     AmountFormatter2.formatDecimal(accountItem.getTimeDepositDetail().getEndOfTermAmount().getValue(), 2) + " " + accountItem.getAccountCurrency(), (byte) 0));
            }
         }
      }
      // For orange and movable accounts the list is still empty here; the presenter callbacks
      // append their rows to this same field later.
      return detailRows;
   }

   private void showAccountInfo(Account account) {
      // Only starts the request; the orange rows are added in showOrangeAccountDetail.
      presenter.loadOrangeDetail(account);
   }

   @Override
   public final void showOrangeAccountDetail(GetOrangeAccountDetailResponse response) {
      // A null response or one without last-month profit adds no rows and skips the adapter
      // refresh.
      if (!(response == null || response.getLastMonthProfit() == null)) {
         // The three branches add the same four rows: balance, blocked balance if not zero,
         // interest rate and last-month profit. An OrangeChildSavingAccount, also routed here by
         // buildDetailRows, matches none of them, so for it only the refresh at the end runs.
         if (this.accountItem.getMobileAccountType() == MobileAccountType.DomesticOrangeAccount || this.accountItem.getMobileAccountType() == MobileAccountType.USDOrangeAccount
               || this.accountItem.getMobileAccountType() == MobileAccountType.EUROrangeAccount || this.accountItem.getMobileAccountType() == MobileAccountType.GBPOrangeAccount) {
            if (this.accountItem.getBalance() != null) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_balance, getResources().getString(R.string.account_balance),
                     AmountFormatter2.formatDecimal(this.accountItem.getBalance().getValue(), 2) + " " + this.accountItem.getAccountCurrency(), (byte) 0));
            }
            if (this.accountItem.getBlockedBalance() != null && this.accountItem.getBlockedBalance().isNotZero()) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_blocked_balance, getResources().getString(R.string.account_blocked_balance),
                     AmountFormatter2.formatDecimal(this.accountItem.getBlockedBalance().getValue(), 2) + " " + this.accountItem.getAccountCurrency(), (byte) 0));
            }
            // The rate goes through rateFormat, while the profit below uses the response's own
            // currency symbol rather than the account currency string.
            this.detailRows
                  .add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_interest_rate, getResources().getString(R.string.accounts_interest_rate), this.rateFormat.format(response.getInterestRate().doubleValue()), (byte) 0));
            this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_last_month_profit, getResources().getString(R.string.accounts_last_month_profit),
                  AmountFormatter2.formatDecimal(response.getLastMonthProfit().getValue(), 2) + " " + response.getLastMonthProfit().getCurrency().getSymbol(), (byte) 0));
         } else if (this.accountItem.getMobileAccountType() == MobileAccountType.OrangeChildAccount) {
            if (this.accountItem.getBalance() != null) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_balance, getResources().getString(R.string.account_balance),
                     AmountFormatter2.formatDecimal(this.accountItem.getBalance().getValue(), 2) + " " + this.accountItem.getAccountCurrency(), (byte) 0));
            }
            if (this.accountItem.getBlockedBalance() != null && this.accountItem.getBlockedBalance().isNotZero()) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_blocked_balance, getResources().getString(R.string.account_blocked_balance),
                     AmountFormatter2.formatDecimal(this.accountItem.getBlockedBalance().getValue(), 2) + " " + this.accountItem.getAccountCurrency(), (byte) 0));
            }
            this.detailRows
                  .add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_interest_rate, getResources().getString(R.string.accounts_interest_rate), this.rateFormat.format(response.getInterestRate().doubleValue()), (byte) 0));
            this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_last_month_profit, getResources().getString(R.string.accounts_last_month_profit),
                  AmountFormatter2.formatDecimal(response.getLastMonthProfit().getValue(), 2) + " " + response.getLastMonthProfit().getCurrency().getSymbol(), (byte) 0));
         } else if (this.accountItem.getMobileAccountType() == MobileAccountType.OrangeSavingAccount) {
            if (this.accountItem.getBalance() != null) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_balance, getResources().getString(R.string.account_balance),
                     AmountFormatter2.formatDecimal(this.accountItem.getBalance().getValue(), 2) + " " + this.accountItem.getAccountCurrency(), (byte) 0));
            }
            if (this.accountItem.getBlockedBalance() != null && this.accountItem.getBlockedBalance().isNotZero()) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_blocked_balance, getResources().getString(R.string.account_blocked_balance),
                     AmountFormatter2.formatDecimal(this.accountItem.getBlockedBalance().getValue(), 2) + " " + this.accountItem.getAccountCurrency(), (byte) 0));
            }
            this.detailRows
                  .add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_interest_rate, getResources().getString(R.string.accounts_interest_rate), this.rateFormat.format(response.getInterestRate().doubleValue()), (byte) 0));
            this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.accounts_last_month_profit, getResources().getString(R.string.accounts_last_month_profit),
                  AmountFormatter2.formatDecimal(response.getLastMonthProfit().getValue(), 2) + " " + response.getLastMonthProfit().getCurrency().getSymbol(), (byte) 0));
         }
         // Rows are appended to the list built during bindAccount, so the adapter is told to
         // redraw instead of being replaced.
         this.adapter.notifyDataSetChanged();
      }
   }

   @Override
   public final void showMovableAccountDetail(GetMovableAccountDetailResponse response) {
      // Needs the response, its overall list and its total; without any of them no rows are added
      // and the adapter is not refreshed.
      if (!(response == null || response.getOverallList() == null || response.getTotalPortfoilo() == null)) {
         // The portfolio total is always the first movable row, before any rows from the overall
         // list.
         this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_movable_portfolio_total, getResources().getString(R.string.account_movable_portfolio_total),
               AmountFormatter2.formatDecimal(response.getTotalPortfoilo().getValue(), 2) + " " + response.getTotalPortfoilo().getCurrency().getSymbol(), (byte) 0));
         // Rows are matched by the explanation text the server sends
         for (SecuritiesOverallItemModel item : response.getOverallList()) {
            // Items are matched by exact, case-sensitive text; an unmatched item adds nothing, and
            // a repeated text adds a repeated row. This first match reads getT2Balance, the other
            // three read getTBalance.
            if (item.getExplanation().equals("Bakiye")) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_t2_balance, getString(R.string.account_t2_balance),
                     AmountFormatter2.formatDecimal(item.getT2Balance().getValue(), 2) + " " + item.getT2Balance().getCurrency().getSymbol(), (byte) 0));
            } else if (item.getExplanation().equals("Hisse De\u011feri")) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_movable_portfolio_total_score, getString(R.string.account_movable_portfolio_total_score),
                     AmountFormatter2.formatDecimal(item.getTBalance().getValue(), 2) + " " + item.getTBalance().getCurrency().getSymbol(), (byte) 0));
            } else if (item.getExplanation().equals("VIOP \u00c7ekilebilir Teminat")) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_movable_multi_guarantee_drawable, getString(R.string.account_movable_multi_guarantee_drawable),
                     AmountFormatter2.formatDecimal(item.getTBalance().getValue(), 2) + " " + item.getTBalance().getCurrency().getSymbol(), (byte) 0));
            } else if (item.getExplanation().equals("VIOP Toplam Teminat")) {
               this.detailRows.add(new MenuListAdapter.ExternalMenuItem(R.string.account_movable_multi_guarantee_total, getString(R.string.account_movable_multi_guarantee_total),
                     AmountFormatter2.formatDecimal(item.getTBalance().getValue(), 2) + " " + item.getTBalance().getCurrency().getSymbol(), (byte) 0));
            }
         }
         // One refresh after the whole list is processed, not per row.
         this.adapter.notifyDataSetChanged();
      }
   }

   @Override
   public void showWaitingDialog() {
      // Shows the loading text through BaseActivity, passing the remaining arguments unchanged.
      showProgressDialog(getString(R.string.loading_ellipsis), false, null);
   }

   @Override
   public void dismissWaitingDialog() {
      super.dismissProgressDialog();
   }

   @Override
   public void onError(INGError ingError) {
      // Forwards the error unchanged to BaseActivity with the flag set to true; no rows are
      // touched.
      showErrorMessage(ingError,true);
   }

   @Override
   public int getContentView() {
      // initViews looks up its views in this layout, so each id it uses without a null check must
      // exist here.
      return R.layout.activity_account_detail;
   }

   /**
    * The returned intent has no target class, so the caller must set one before starting it. The
    * account goes under the key that initViews and onNewIntent read, and a theme style resource id
    * goes under "theme".
    */
   public static Intent createIntent(AccountListItem accountListItem) {
      Intent intent = new Intent();
      intent.putExtra("selectedAccount", accountListItem);
      intent.putExtra("theme", R.style.BlackWhiteTheme);
      return intent;
   }
}
