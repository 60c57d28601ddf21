/*
 * Shows the dated activity list of one bank account, lets the user narrow it by a start/end date
 * range and a text filter, and opens per-transaction details, receipts, repeat-transfer forms and
 * an email-the-list flow. The account arrives as JSON in the launching intent or, failing that, is
 * looked up by IBAN through an asynchronous account-list load that re-enters initViews. Once an
 * account is known, init wires the views and asks one of two presenters, chosen by whether the
 * account is a MovableAccount, for the activities in a DateRange. Results come back through
 * showAccountActivities or showSecuritiesActivities, which may be called off the UI thread. The
 * two date pickers share startCalendar, endCalendar, maxCalendar and minDate, keep the start from
 * falling after the end, and reload the list after every pick, while detailRequested steers the
 * asynchronous transfer-detail answer either to the details dialog or to a retransfer form.
 */
package com.dorvevel.ingmobil.activity.accounts.transaction;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.customs.SendCustomsDutyReceiptActivity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.DateConverter.DateFormatType;
import com.dorvevel.networking.model.DateConverter.DateLocaleLanguage;
import com.dorvevel.networking.model.common.AccountActivityModel;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.SecuritiesAccountActivityModel;
import com.dorvevel.networking.model.hpl.ActivitiesType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.account.SendAccountTransactionsEmailRequest;
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AccountActivityAdapter;
import unnamed.AccountActivitiesPresenter;
import unnamed.ActivitySearchTask;
import unnamed.AccountActivityView;
import unnamed.AccountListCallback;
import unnamed.AccountListRepository;
import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.CollectionAdapter;
import unnamed.DatePickerWrapper;
import unnamed.DetailItem;
import unnamed.EditTextWatcher;
import unnamed.ErrorLogger;
import unnamed.Instantiator;
import unnamed.OptionListAdapter;
import unnamed.OptionsDialog;
import unnamed.SecuritiesSearchTask;
import unnamed.SecuritiesAccountPresenter;
import unnamed.SecuritiesActivityAdapter;
import unnamed.SecuritiesActivityView;
import unnamed.TransferFormLauncher;
import unnamed.TurkishStringUtils;

/**
 * Plays four callback roles at once: view for both presenters, receiver of the account list when
 * only an IBAN was passed, and repeat listener for the activity adapter's rows, so all of them
 * work on the same fields such as selectedActivity and accountItem.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class AccountTransactionActivity extends BaseActivity implements AccountListCallback, AccountActivityView, SecuritiesActivityView, AccountActivityAdapter.OnRepeatListener {

    private static final String TAG = AccountTransactionActivity.class.getName();

    /**
     * Range most recently sent to a presenter; rebuilt after each date pick and also read by the
     * email button, which does nothing while it is null.
     */
    private DateRange dateRange;
    /**
     * Account shown on screen; stays null until the intent JSON is parsed or onAccountList finds a
     * match, and init must not run before it is set.
     */
    private AccountListItem accountItem;
    private AccountActivitiesPresenter accountPresenter;
    private SecuritiesAccountPresenter movablePresenter;
    /**
     * Collections last handed to the two show methods, one per account kind; the email request
     * takes its record count from the one that matches the account type, so it counts whatever
     * collection was passed last.
     */
    private Collection<AccountActivityModel> accountActivities;
    private Collection<SecuritiesAccountActivityModel> securitiesActivities;

    /**
     * Activity whose details or repeat flow is in progress; set by a row tap or by
     * onRepeatRequested and read again when the asynchronous transfer detail returns.
     */
    private AccountActivityModel selectedActivity;

    /**
     * IBAN extra, used only to find the account in the loaded list when no account JSON was
     * passed.
     */
    private String iban;
    /**
     * startCalendar and endCalendar hold the picked range and may be replaced by new objects when
     * a pick is clamped, so the click listeners read the fields afresh on each call; maxCalendar
     * is set once in init to the last millisecond of the current day.
     */
    private Calendar startCalendar, endCalendar, maxCalendar;
    private Context context;

    private TextView startDateView;
    private TextView endDateView;

    private ListView listView;
    private ProgressBar progressBar;
    private TextView emptyView;

    /**
     * Single adapter shared by both account kinds; whichever show method runs first creates it,
     * and later results only swap its items.
     */
    private CollectionAdapter activityAdapter;

    /**
     * Remembers whether the pending transfer-detail request came from a repeat action (true) or
     * from a plain row tap (false), since the response callback itself carries no such flag.
     */
    private boolean detailRequested = false;
    /**
     * Lower bound for the date pickers, one year before the moment a picker was last opened;
     * assigned in the click listeners before the dialog is shown, so it is set by the time a date
     * is chosen.
     */
    private Date minDate;

    /**
     * Both text updaters render the current calendar in the dotted day-month-year Turkish format;
     * call the matching one after any change to a calendar or its label goes stale.
     */
    private void updateEndDateText() {
        String date = DateConverter.formatDate(endCalendar.getTime(), DateFormatType.DDMMYYYYWithDot, DateLocaleLanguage.TR);
        endDateView.setText(date);
    }

    private void updateStartDateText() {
        String date = DateConverter.formatDate(startCalendar.getTime(), DateFormatType.DDMMYYYYWithDot, DateLocaleLanguage.TR);
        startDateView.setText(date);
    }


    /**
     * Handles an end-date pick: stores it, clamps it into the window from minDate to maxCalendar,
     * pulls the start back when it now lies after the end, then rebuilds dateRange and reloads the
     * list through the presenter for the account kind.
     */
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            // Only year, month and day are overwritten, so endCalendar keeps the time of day it
            // already had.
            endCalendar.set(Calendar.YEAR, year);
            endCalendar.set(Calendar.MONTH, month);
            endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Bitiş tarihi sınırların dışındaysa sınıra çekiliyor
            if (minDate != null && maxCalendar != null) {
                Calendar resultCal = Calendar.getInstance();
                // When isNotExpired fails against minDate, the end snaps to minDate; otherwise,
                // when isExpired fails against the end of today, it snaps to maxCalendar. Either
                // way endCalendar becomes a new Calendar object.
                if (!AmountFormatter2.isNotExpired(dayOfMonth, month, year, minDate)) {
                    resultCal.setTime(minDate);
                    endCalendar = resultCal;
                } else if (!AmountFormatter2.isExpired(dayOfMonth, month, year, maxCalendar.getTime())) {
                    resultCal.setTime(maxCalendar.getTime());
                    endCalendar = resultCal;
                }
            }

            updateEndDateText();

            // Bitiş tarihi başlama tarihinden önce ise başlama tarihini bitiş tarihinden 1 hafta önceye ayarla.
            if (endCalendar.before(startCalendar)) {
                // The start is built from the picked year, month and day, not from the clamped
                // endCalendar, and subtracting 7 relies on Calendar's default leniency: an end of
                // 3 March in a non-leap year gives day -4 of March, which resolves to 24 February.
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, month);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth - 7);

                // Başlama tarihi alttan sınıra ulaşmışsa
                Calendar resultCal1 = Calendar.getInstance();
                // The start is then raised to minDate's calendar day when it falls below that
                // bound, keeping its own time of day.
                resultCal1.setTime(minDate);
                if (!AmountFormatter2.isNotExpired(startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.YEAR), minDate)) {
                    startCalendar.set(Calendar.YEAR, resultCal1.get(Calendar.YEAR));
                    startCalendar.set(Calendar.MONTH, resultCal1.get(Calendar.MONTH));
                    startCalendar.set(Calendar.DAY_OF_MONTH, resultCal1.get(Calendar.DAY_OF_MONTH));
                }

                updateStartDateText();
            }


            // Set range
            dateRange = new DateRange();
            // A fresh DateRange is built on every pick, so the email button sees the range of the
            // latest load.
            dateRange.setStartingDate(startCalendar.getTime());
            dateRange.setEndingDate(endCalendar.getTime());

            // Movable accounts load through the securities presenter, all others through the
            // account presenter; the same split appears in init and in the filter watcher.
            if (accountItem.getMobileAccountType() == AccountListItem.MobileAccountType.MovableAccount) {
                movablePresenter.loadSecuritiesActivities(dateRange);
            } else {
                accountPresenter.loadActivities(dateRange);
            }
        }


    };

    /**
     * Mirror of the end-date handler: stores the picked start, clamps it into the allowed window,
     * pushes the end forward when it now lies after the start, then rebuilds the range and
     * reloads.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            startCalendar.set(Calendar.YEAR, year);
            startCalendar.set(Calendar.MONTH, month);
            startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Başlama tarihi sınırların dışındaysa sınıra çekiliyor
            if (minDate != null && maxCalendar != null) {
                Calendar resultCal = Calendar.getInstance();
                if (!AmountFormatter2.isNotExpired(dayOfMonth, month, year, minDate)) {
                    resultCal.setTime(minDate);
                    startCalendar = resultCal;
                } else if (!AmountFormatter2.isExpired(dayOfMonth, month, year, maxCalendar.getTime())) {
                    resultCal.setTime(maxCalendar.getTime());
                    startCalendar = resultCal;
                }
            }

            updateStartDateText();

            // Başlama tarihi bitiş tarihinden sonra ise bitiş tarihini başlama tarihinden 1 hafta sonraya ayarla.
            if (startCalendar.after(endCalendar)) {
                // Adding 7 to the day rolls forward leniently: a start of 28 December gives day
                // 35, that is 4 January of the next year.
                endCalendar.set(Calendar.YEAR, year);
                endCalendar.set(Calendar.MONTH, month);
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth + 7);

                // Bitiş tarihinin büyük sınırı aşıp aşmadığı kontrol ediliyor.
                if (endCalendar.after(maxCalendar)) {
                    endCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR));
                    endCalendar.set(Calendar.MONTH, maxCalendar.get(Calendar.MONTH));
                    endCalendar.set(Calendar.DAY_OF_MONTH, maxCalendar.get(Calendar.DAY_OF_MONTH));
                }

                updateEndDateText();
            }


            // Set range
            dateRange = new DateRange();
            dateRange.setStartingDate(startCalendar.getTime());
            dateRange.setEndingDate(endCalendar.getTime());

            if (accountItem.getMobileAccountType() == AccountListItem.MobileAccountType.MovableAccount) {
                movablePresenter.loadSecuritiesActivities(dateRange);
            } else {
                accountPresenter.loadActivities(dateRange);
            }
        }
    };


    @Override
    public int getContentView() {
        return R.layout.activity_ing_accounts_detail_transaction;
    }

    /**
     * Resolves the account before anything else: the JSON extra wins, otherwise the IBAN extra
     * triggers an account-list load whose callback calls this method again. A missing intent,
     * unparsable or null JSON, or a missing IBAN closes the screen.
     */
    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        iban = intent.getStringExtra("iban");
        // Optional range bounds in dd.MM.yyyy form, passed on to init; null means the default
        // last-week range.
        String startDate = intent.getStringExtra("fromDate");
        String endDate = intent.getStringExtra("toDate");

        String accountItemJson = intent.getStringExtra("AccountTransactionActivity.EXTRA_ACCOUNT_LIST_ITEM");

        if (accountItemJson != null && !accountItemJson.isEmpty()) {
            try {
                Gson gson = new Gson();
                // Any parse failure is logged and closes the screen, as does JSON that parses to
                // null.
                accountItem = gson.fromJson(accountItemJson, AccountListItem.class);

                if (accountItem == null) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();

                finish();
                return;
            }
        }

        // Hesap verileri gelmemiş ise
        if (accountItem == null) {
            // Reached only when no account was resolved from JSON; on the re-entry from
            // onAccountList accountItem is already set and this branch is skipped.
            if (iban == null || iban.isEmpty()) {
                finish();
                return;
            }

            // Hesap listesini talep et ve buradan devam et
            getDataFactory();
            // The load is asynchronous and this method returns early; views are built only once
            // onAccountList delivers the list.
            AccountListRepository accountListRepo = (AccountListRepository) Instantiator.createInstance(AccountListRepository.class);
            accountListRepo.loadAccountList(this, TransactionType.Undefined, false);
            return;
        }

        init(startDate, endDate);
    }

    /**
     * Builds the header from accountItem, sets up the two date calendars and pickers, starts the
     * first load and wires the filter and row-tap handlers. It assumes accountItem is non-null.
     */
    private void init(String startDate, String endDate) {
        this.context = this;

        // Maximum tarih: bugünün son anı
        maxCalendar = Calendar.getInstance();

        // Pushing each time field to its maximum gives 23:59:59.999 today, so any instant of the
        // current day compares as not after maxCalendar.
        maxCalendar.set(Calendar.HOUR_OF_DAY, maxCalendar.getMaximum(Calendar.HOUR_OF_DAY));
        maxCalendar.set(Calendar.MINUTE, maxCalendar.getMaximum(Calendar.MINUTE));
        maxCalendar.set(Calendar.SECOND, maxCalendar.getMaximum(Calendar.SECOND));
        maxCalendar.set(Calendar.MILLISECOND, maxCalendar.getMaximum(Calendar.MILLISECOND));

        LinearLayout header = (LinearLayout) findViewById(R.id.ing_account_detail_transaction_header);

        TextView accountNumberView = (TextView) findViewById(R.id.ing_account_detail_transaction_account_number_tv);
        TextView branchCodeView = (TextView) findViewById(R.id.ing_account_detail_transaction_branch_code_tv);
        TextView ibanView = (TextView) findViewById(R.id.ing_account_detail_transaction_iban_tv);
        TextView availableBalanceView = (TextView) findViewById(R.id.ing_account_detail_transaction_available_balance_tv);
        TextView currencySymbolView = (TextView) findViewById(R.id.ing_account_detail_transaction_currency_symbol_tv);

        ClearableEditText filterEditText = (ClearableEditText) findViewById(R.id.ing_account_detail_transaction_filter_edittext);

        ImageView sendEmailButton = (ImageView) findViewById(R.id.ing_account_detail_transaction_send_email_iv);
        ImageView showStartDateBt = (ImageView) findViewById(R.id.ing_account_detail_transaction_open_start_date_picker_iv);
        ImageView showEndDateBt = (ImageView) findViewById(R.id.ing_account_detail_transaction_open_end_date_picker_iv);

        header.setVisibility(View.VISIBLE);


        startDateView = (TextView) findViewById(R.id.ing_account_detail_transaction_show_start_date_tv);
        endDateView = (TextView) findViewById(R.id.ing_account_detail_transaction_show_end_date_tv);

        listView = (ListView) findViewById(R.id.ing_account_activity_listview);
        progressBar = (ProgressBar) findViewById(R.id.ing_account_activity_progressbar);
        emptyView = (TextView) findViewById(R.id.ing_account_activity_listview_empty_view);

        accountNumberView.setText(accountItem.getAccountNumber());

        // Each header field falls back to an empty string when any link of its getter chain is
        // null or empty, so partially filled accounts still render.
        if (accountItem.getAccount() != null && accountItem.getAccount().getBranch() != null
                && !TextUtils.isEmpty(accountItem.getAccount().getBranch().getName())) {
            branchCodeView.setText(accountItem.getAccount().getBranch().getName());
        } else {
            branchCodeView.setText("");
        }

        if (accountItem.getIban() != null && !TextUtils.isEmpty(accountItem.getIban().getValue())) {
            ibanView.setText(AmountFormatter2.formatIban(accountItem.getIban().getValue()));
        } else {
            ibanView.setText("");
        }

        if (accountItem.getAvailableBalance() != null) {
            availableBalanceView.setText(AmountFormatter2.formatDecimal(accountItem.getAvailableBalance().getValue(), 2));
        } else {
            availableBalanceView.setText("");
        }

        if (accountItem.getAvailableBalance() != null && accountItem.getAvailableBalance().getCurrency() != null) {
            currencySymbolView.setText(accountItem.getAvailableBalance().getCurrency().getSymbol());
        } else {
            currencySymbolView.setText("");
        }

        // init dates
        endCalendar = Calendar.getInstance();

        // The end label defaults to now; an unparsable toDate extra is logged and the default
        // kept.
        if (endDate != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(
                        "dd.MM.yyyy", Locale.ENGLISH);
                Date myDate = format.parse(endDate);
                endCalendar.setTime(myDate);

            } catch (ParseException e) {
                e.getMessage();
                ErrorLogger.logError();
            }
        }

        updateEndDateText();
        endDateView.setOnClickListener(endDateClickListener);

        // The start label defaults to one week before now, unless a parsable fromDate extra
        // overrides it.
        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.WEEK_OF_YEAR, -1);

        if (startDate != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(
                        "dd.MM.yyyy", Locale.ENGLISH);
                Date myDate = format.parse(startDate);
                startCalendar.setTime(myDate);

            } catch (ParseException e) {
                e.getMessage();
                ErrorLogger.logError();
            }
        }

        updateStartDateText();
        startDateView.setOnClickListener(startDateClickListener);

        sendEmailButton.setOnClickListener(sendEmailListener);

        showStartDateBt.setOnClickListener(startDateClickListener);

        showEndDateBt.setOnClickListener(endDateClickListener);

        // Both presenters are created whatever the account kind, so the date and filter handlers
        // can use either without a null check.
        accountPresenter = new AccountActivitiesPresenter(this, accountItem.getAccount());
        movablePresenter = new SecuritiesAccountPresenter(this);

        // Range init
        dateRange = new DateRange();
        // The first range is derived separately from the calendars, through parseDate: with no
        // extras it runs from one week ago to now, and each extra that parses replaces its bound.
        Calendar cal = Calendar.getInstance();
        Date toDate = cal.getTime();

        if (endDate != null) {
            Date temp = parseDate(endDate);

            if (temp != null) {
                toDate = temp;
            }
        }

        dateRange.setEndingDate(toDate);


        // cal still holds now at this point, so this yields exactly one week earlier.
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        Date fromDate = cal.getTime();

        if (startDate != null) {
            Date temp = parseDate(startDate);

            if (temp != null) {
                fromDate = temp;
            }
        }

        dateRange.setStartingDate(fromDate);

        if (accountItem.getMobileAccountType() == AccountListItem.MobileAccountType.MovableAccount) {
            movablePresenter.loadSecuritiesActivities(dateRange);
        } else {
            accountPresenter.loadActivities(dateRange);
        }

        // filter text watcher
        filterEditText.addTextChangedListener(new EditTextWatcher() {
            // Works directly on the presenter's activities list. With a non-empty list it puts the
            // view in its loading state, shows the full list sorted by the presenter's date
            // comparator when the filter is empty, and in both cases starts a background search
            // task with the filter upper-cased through TurkishStringUtils. A null or empty list
            // leaves the screen untouched.
            @Override
            public final void afterTextChanged(Editable editable) {
                if (accountItem.getMobileAccountType() == AccountListItem.MobileAccountType.MovableAccount) {
                    SecuritiesAccountPresenter presenter = movablePresenter;
                    String filter = editable.toString();
                    if (presenter.activities != null && presenter.activities.size() != 0) {
                        presenter.view.clearActivities();
                        if (filter == null || TextUtils.isEmpty(filter)) {
                            Collections.sort(presenter.activities, presenter.dateComparator);
                            presenter.view.showSecuritiesActivities(presenter.activities);
                        }
                        String normalizedFilter = TurkishStringUtils.normalizeUpper(filter);
                        new Thread(new SecuritiesSearchTask(presenter, normalizedFilter)).start();
                    }
                    return;
                }

                AccountActivitiesPresenter presenter = accountPresenter;
                String filter = editable.toString();
                if (presenter.activities != null && presenter.activities.size() != 0) {
                    presenter.view.clearActivities();
                    if (filter == null || TextUtils.isEmpty(filter)) {
                        Collections.sort(presenter.activities, presenter.dateComparator);
                        presenter.view.showAccountActivities(presenter.activities);
                    }
                    String normalizedFilter = TurkishStringUtils.normalizeUpper(filter);
                    new Thread(new ActivitySearchTask(presenter, normalizedFilter)).start();
                }
            }
        });

        // Row taps open details only for non-movable accounts. Money-transfer rows first fetch the
        // transfer detail to get the sender or receiver; other rows show the dialog at once
        // without that row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> p1, View view, int pos, long id) {
                // movable account activitiy detail yok
                if (accountItem.getMobileAccountType() == AccountListItem.MobileAccountType.MovableAccount)
                    return;

                selectedActivity = (AccountActivityModel) listView.getAdapter().getItem(pos);

                // Havale işlemlerinde gönderen/alıcı bilgisi için detay isteniyor.
                if (selectedActivity.getActivitiesType() != null
                        && selectedActivity.getActivitiesType().equals(ActivitiesType.MoneyTransfer)) {
                    requestDetail(false);
                } else {
                    showDefaultDetails();
                }
            }
        });
    }

    /**
     * Returns null instead of throwing when the text does not parse as dd.MM.yyyy, so callers keep
     * their default date.
     */
    private static Date parseDate(String dateString) {
        Date date;
        try {
            date = DateConverter.toDate(dateString, "dd.MM.yyyy");
        } catch (ParseException e) {
            e.getMessage();
            ErrorLogger.logError();
            date = null;
        }
        return date;
    }

    /**
     * Shows the details dialog without a sender/receiver row, because that row needs both strings
     * to be non-empty.
     */
    private void showDefaultDetails() {
        showTransactionDetails("", "");
    }

    /**
     * Show details of selected transaction
     */
    private void showTransactionDetails(String senderReceiverLabel, String senderReceiverNameSurname) {
        // show details screen

        List<DetailItem> items = new ArrayList<>();
        // Builds the detail rows from selectedActivity, which must be set, and attaches up to
        // three buttons: resend for repeatable activities, plus show and share receipt, whose
        // slots and targets depend on whether the first description starts with the customs-duty
        // prefix.
        final OptionsDialog dialog = new OptionsDialog(this);

        // The receipt, the fixed AccountActivities type and the explanation are captured as finals
        // so every button listener passes the same values to the receipt screens.
        final Receipt receipt = selectedActivity.getReceipt();
        final TransactionType transactionType = TransactionType.AccountActivities;

        // The explanation joins both descriptions with a hyphen, the same text as the description
        // row below.
        final String explanation = String.format("%s-%s", selectedActivity.getDescription1(), selectedActivity.getDescription2());

        // Row order is date, optional sender/receiver, description, amount, balance, channel.
        items.add(new DetailItem(getString(R.string.account_transaction_detail_item_transaction_date),
                DateConverter.formatDate(selectedActivity.getReceipt().getDateObj(),
                        DateFormatType.DDMMYYYYWithDot, DateLocaleLanguage.TR)));

        // Gönderen/Alıcı
        if (senderReceiverLabel != null && !senderReceiverLabel.isEmpty()
                && senderReceiverNameSurname != null && !senderReceiverNameSurname.isEmpty()) {
            items.add(new DetailItem(senderReceiverLabel, senderReceiverNameSurname));
        }

        items.add(new DetailItem(getString(R.string.account_transaction_detail_item_description),
                selectedActivity.getDescription1() + "-" + selectedActivity.getDescription2()));
        // Amount and balance are shown with two decimals followed by the currency symbol.
        items.add(new DetailItem(getString(R.string.account_transaction_detail_item_amount),

                (AmountFormatter2.formatDecimal(selectedActivity.getAmount().getValue(), 2) + " " +
                        selectedActivity.getAmount().getCurrency().getSymbol())));
        items.add(new DetailItem(getString(R.string.account_transaction_detail_item_balance),

                (AmountFormatter2.formatDecimal(selectedActivity.getBalance().getValue(), 2) + " " +
                        selectedActivity.getBalance().getCurrency().getSymbol())));

        items.add(new DetailItem(getString(R.string.account_transaction_detail_item_channel),
                selectedActivity.getChannelType()));

        // Yeniden Gönder
        if (selectedActivity.isRepeatable()) {
            // The resend button requests detail with forRepeat true, so the answer opens a
            // retransfer form instead of this dialog.
            dialog.setFirstButton(
                    getString(R.string.resend_transaction),
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View p1) {
                            requestDetail(true);
                        }
                    }
            );
        }

        // Gümrük Vergisi tahsilatı için
        if (selectedActivity.getDescription1().startsWith("Gümrük Vergi Tahsilati")) {
            // The customs check runs after the resend branch, so for a repeatable customs activity
            // setFirstButton is called twice, show receipt last. For customs the third slot opens
            // the customs receipt sender; otherwise show receipt goes to the second slot and
            // sharing uses the general share screen.
            dialog.setFirstButton(getString(R.string.show_receipt),
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Intent receiptIntent = new Intent(AccountTransactionActivity.this, ReceiptActivity.class);
                            receiptIntent.putExtra("receipt_extra_receipt", receipt);
                            receiptIntent.putExtra("receipt_extra_transactiontype", transactionType);
                            receiptIntent.putExtra("receipt_extra_explanation", explanation);
                            startActivity(receiptIntent);
                        }
                    }
            );

            dialog.setThirdButton(getString(R.string.share_receipt),
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            SendCustomsDutyReceiptActivity.start(AccountTransactionActivity.this, receipt);
                        }
                    }
            );
        } else {
            dialog.setSecondButton(getString(R.string.show_receipt),
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Intent receiptIntent = new Intent(AccountTransactionActivity.this, ReceiptActivity.class);
                            receiptIntent.putExtra("receipt_extra_receipt", receipt);
                            receiptIntent.putExtra("receipt_extra_transactiontype", transactionType);
                            receiptIntent.putExtra("receipt_extra_explanation", explanation);
                            startActivity(receiptIntent);
                        }
                    }
            );

            // Dekont Paylaş
            dialog.setThirdButton(getString(R.string.show_receipt_menu_share_receipt),
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // receipt share
                            ViewShareReceiptActivity.Companion
                                    .start(AccountTransactionActivity.this, receipt, transactionType);
                        }
                    }
            );
        }

        // The dialog is shown only while the activity is not finishing, since this can run from an
        // asynchronous answer after the user has left the screen.
        if (!isFinishing()) {
            // create adapter
            OptionListAdapter adapter = new OptionListAdapter(this, items);

            // show dialog
            dialog.setTitle(getString(R.string.options_activity_title))
                    .setAdapter(adapter)
                    .show();

        }
    }

    /**
     * Stores the kind of request before sending it, because showMoneyTransferDetail reads
     * detailRequested when the asynchronous answer arrives. Nothing is sent without a presenter
     * and a selected activity.
     */
    private void requestDetail(boolean forRepeat) {
        detailRequested = forRepeat;

        if (accountPresenter != null && selectedActivity != null) {
            accountPresenter.loadTransferDetail(selectedActivity.getReceipt(),
                    selectedActivity.getActivitiesType(), forRepeat);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_account_activity, menu);
        return true;
    }

    /**
     * The title and home button are set only when the theme provides an action bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(R.string.account_transactions_title);
            actionBar.setHomeButtonEnabled(true);
        }
    }


    /**
     * Puts the screen in its loading state; the two show methods later hide the progress bar
     * again.
     */
    @Override
    public final void clearActivities() {
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }


    /**
     * Stores the collection for the email button, then updates views on the UI thread so
     * presenters and search tasks may call this from any thread. An empty collection shows the
     * empty view; otherwise the shared adapter is created on first use and refilled afterwards.
     */
    @Override
    public final void showAccountActivities(final Collection<AccountActivityModel> activities) {
        accountActivities = activities;

        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                progressBar.setVisibility(View.GONE);

                if (activities.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    return;
                }

                if (activityAdapter == null) {
                    activityAdapter = new AccountActivityAdapter(AccountTransactionActivity.this, activities);
                    listView.setAdapter(activityAdapter);
                } else {
                    activityAdapter.setItems(activities);
                }

                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Securities counterpart of showAccountActivities with the same empty-list and adapter rules,
     * creating a SecuritiesActivityAdapter when no adapter exists yet.
     */
    @Override
    public final void showSecuritiesActivities(final List<SecuritiesAccountActivityModel> activities) {
        securitiesActivities = activities;

        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                progressBar.setVisibility(View.GONE);

                if (activities.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    return;
                }

                if (activityAdapter == null) {
                    activityAdapter = new SecuritiesActivityAdapter(AccountTransactionActivity.this, activities);
                    listView.setAdapter(activityAdapter);
                } else {
                    activityAdapter.setItems(activities);
                }

                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Receives the answer to requestDetail. For a repeat request the response gets this account as
     * sender and opens the matching retransfer form, money transfer or EFT; for a plain tap it
     * shows the dialog with the returned sender/receiver label and name. A null response falls
     * back to the dialog without that row.
     */
    @Override
    public final void showMoneyTransferDetail(GetMoneyTransferTransactionDetailResponse detailResponse) {
        if (detailResponse != null) {
            if (detailRequested) {
                detailResponse.setSenderAccount(accountItem);
                Intent intent = null;

                if (selectedActivity.getActivitiesType() == ActivitiesType.MoneyTransfer) {
                    intent = TransferFormLauncher.createTransferRetransferIntent(this, detailResponse);
                } else if (selectedActivity.getActivitiesType() == ActivitiesType.Eft) {
                    intent = TransferFormLauncher.createEftRetransferIntent(this, detailResponse);
                }

                startActivity(intent);

            } else {
                showTransactionDetails(detailResponse.getSenderReceiverLabel(), detailResponse.getSenderReceiverNameSurname());
            }
        } else {
            showDefaultDetails();
        }
    }



    @Override
    public final void onAccountList(List<AccountListItem> accounts) {
        // The first account whose IBAN value equals the extra wins. If none match, the screen
        // closes.
        for (AccountListItem item : accounts) {
            // iban is non-null here because initViews starts the load only when that extra is
            // non-empty.
            if (item.getIban() != null && iban.equals(item.getIban().getValue())) {
                accountItem = item;
                break;
            }
        }

        if (accountItem == null) {
            finish();
            return;
        }

        // initViews runs again and, with accountItem now set, goes straight to init.
        initViews();
    }

    /**
     * Called from a row's repeat action; it makes that row the selected activity so the retransfer
     * form is built from it.
     */
    @Override
    public final void onRepeatRequested(AccountActivityModel selectedModel) {
        selectedActivity = selectedModel;
        requestDetail(true);
    }

    /**
     * Shows the details dialog, without a sender/receiver row, for the currently selected
     * activity.
     */
    @Override
    public final void onLoadMore() {
        showDefaultDetails();
    }



    /**
     * Opens a date picker at the current end date, limited to the window from one year ago to the
     * end of today, and stores the lower bound in minDate for the clamp in endDateListener.
     */
    private View.OnClickListener endDateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            DatePickerWrapper dpw = new DatePickerWrapper(context, endDateListener, endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
            DatePicker dp = dpw.dialog.getDatePicker();

            // Bitiş tarihi için, bugünden sonraki günleri seçilemez yapıyoruz.
            dp.setMaxDate(maxCalendar.getTimeInMillis());

            // Bir sene öncesine kadar tarih aralığında seçim işlemi yapılabilir
            Calendar calendar = Calendar.getInstance();
            try {
                // A failure to set the lower bound is logged and the picker still opens; minDate
                // is assigned either way.
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
                dp.setMinDate(calendar.getTimeInMillis());
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }

            minDate = calendar.getTime();
            dpw.dialog.show();
        }
    };

    /**
     * Same window and minDate setup as the end picker, but starting from startCalendar and
     * reporting to startDateListener.
     */
    private View.OnClickListener startDateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            DatePickerWrapper dpw = new DatePickerWrapper(context, startDateListener,
                    startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
            DatePicker dp = dpw.dialog.getDatePicker();

            // Başlangıç tarihi için, bugünden sonraki günleri seçilemez yapıyoruz.
            dp.setMaxDate(maxCalendar.getTimeInMillis());

            // Bir sene öncesine kadar tarih aralığında seçim işlemi yapılabilir
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
                dp.setMinDate(calendar.getTimeInMillis());
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }

            minDate = calendar.getTime();
            dpw.dialog.show();
        }
    };


    /**
     * Starts the email flow only after a list has loaded and a range and account exist. The record
     * count comes from the collection for the account kind, and the request, a header title and an
     * Undefined transaction type are handed to ReceiptActivity.
     */
    private View.OnClickListener sendEmailListener = new View.OnClickListener() {
        @Override
        public final void onClick(View p1) {
            if ((accountActivities == null && securitiesActivities == null)
                    || dateRange == null || accountItem == null) {
                return;
            }

            SendAccountTransactionsEmailRequest requestModel = new SendAccountTransactionsEmailRequest();

            if (accountItem.getMobileAccountType() == AccountListItem.MobileAccountType.MovableAccount) {
                requestModel.setRecordCount(securitiesActivities.size());
            } else {
                requestModel.setRecordCount(accountActivities.size());
            }

            requestModel.setDateRange(dateRange);
            requestModel.setAccount(accountItem);

            // show Receipt screen (Send transaction receipt wizard)
            Intent iReceiptActivity = new Intent(AccountTransactionActivity.this, ReceiptActivity.class);
            iReceiptActivity.putExtra("EXTRA_TRANSACTION_LIST", requestModel);
            iReceiptActivity.putExtra("receipt_extra_header", getString(R.string.activity_account_list_mail_header_title));
            iReceiptActivity.putExtra("receipt_extra_transactiontype", TransactionType.Undefined);
            startActivity(iReceiptActivity);
        }
    };

}
