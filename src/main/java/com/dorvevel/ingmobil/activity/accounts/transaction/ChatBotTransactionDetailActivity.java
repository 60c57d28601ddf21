/*
 * Shows the details of one account transaction named by the launching intent in a dialog, and
 * closes the activity when that dialog is dismissed. handleIntent reads an IBAN and a receipt
 * string, takes a date from the receipt string's first hyphen-separated piece, and asks the
 * repository for the account list. onAccountList picks the account whose IBAN matches and requests
 * its transactions. showActivities then keeps the transaction whose receipt-and-order string
 * equals the receipt string. loadDetail either fetches money-transfer details through the
 * presenter or builds the dialog at once; the fields iban, receiptInformation, date,
 * selectedAccount, transaction and retry carry state between these callbacks, so each step relies
 * on the earlier ones having run.
 */
package com.dorvevel.ingmobil.activity.accounts.transaction;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.customs.SendCustomsDutyReceiptActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountActivityModel;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.hpl.ActivitiesType;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.account.GetAccountTransactionsRequest;
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.AccountActivitiesPresenter;
import unnamed.AccountActivityView;
import unnamed.AccountActivitiesListener;
import unnamed.AccountListCallback;
import unnamed.AccountListRepository;
import unnamed.AccountTransactionsService;
import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.Instantiator;
import unnamed.MoneyTransferDetailCallback;
import unnamed.OptionListAdapter;
import unnamed.OptionsDialog;
import unnamed.DetailItem;
import unnamed.TransferFormLauncher;
import unnamed.StringUtils;

public final class ChatBotTransactionDetailActivity extends BaseActivity implements AccountListCallback, AccountActivityView, AccountActivitiesListener, MoneyTransferDetailCallback {
    public static final Companion Companion = new Companion();
    /**
     * IBAN from the intent, compared with each account's IBAN value in onAccountList.
     */
    private String iban;
    /**
     * Set by loadDetail; showMoneyTransferDetail opens a retransfer form when true and the detail
     * dialog when false.
     */
    private boolean retry;
    /**
     * Whole receipt string from the intent, compared for exact equality with each activity's
     * receipt-and-order string.
     */
    private String receiptInformation;
    private final AccountListRepository accountListRepository;
    /**
     * Account whose IBAN matched, or null when the list was null or nothing matched.
     */
    private AccountListItem selectedAccount;
    /**
     * Null when no activity matched; most dialog rows and the details button depend on it.
     */
    private AccountActivityModel transaction;
    /**
     * Kept so a dialog that is still showing can be dismissed before a new one replaces it.
     */
    private OptionsDialog optionsDialog;
    /**
     * Date parsed from the receipt string; while it is null the transactions request carries no
     * date range.
     */
    private Date date;

    public ChatBotTransactionDetailActivity() {
        getDataFactory();
        // Created once per activity and reused by every call to handleIntent.
        accountListRepository = Instantiator.createInstance(AccountListRepository.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_sms_transaction_detail;
    }


    @Override
    public void onAccountList(List<AccountListItem> accountList) {
        // Despite its name this holds the matched account; when several accounts share the IBAN,
        // the first in list order wins.
        AccountListItem iban = null;
        if(accountList != null) {
            iban = accountList.stream().filter(x -> x.getIban() != null && Objects.equals(x.getIban().getValue(), this.iban)).findFirst().orElse(null);
        }
        this.selectedAccount = iban;
        GetAccountTransactionsRequest request = new GetAccountTransactionsRequest();
        // With no match the request is still sent, with a null account.
        request.setAccount(selectedAccount != null ? selectedAccount.getAccount() : null);

        // Start and end are the same date, so only that one day's activities are asked for.
        if(date != null) {
            DateRange dateRange = new DateRange();
            dateRange.setStartingDate(date);
            dateRange.setEndingDate(date);
            request.setDateRange(dateRange);
        }

        getDataFactory();
        AccountTransactionsService accountTransactionsService = Instantiator.createInstance(AccountTransactionsService.class);
        // This activity is passed as the callback for the result.
        accountTransactionsService.getAccountTransactions(request, this);
    }

    @Override
    public void showActivities(ArrayList<AccountActivityModel> activitiesArrayList) {
        if (activitiesArrayList != null) {
            // First activity whose string matches exactly; a list with no match leaves transaction
            // null.
            this.transaction = activitiesArrayList.stream()
                    .filter(x -> Objects.equals(x.getReceiptAndOrderNumberString(), receiptInformation))
                    .findFirst().orElse(null);
        } else {
            this.transaction = null;
        }
        // False means the first pass shows details rather than starting a retransfer.
        loadDetail(false);
    }

    private void showDefaultDetails() {
        showDetailDialog("", "");
    }

    /**
     * Rows are added only for data that exists; with a null transaction and the empty strings from
     * showDefaultDetails the dialog has no rows at all.
     */
    private void showDetailDialog(String senderReceiverLabel, String senderReceiverAccount) {
        List<DetailItem> details = new ArrayList<>();

        // The old dismiss listener is cleared first, otherwise dismissing the old dialog would
        // call finish() and close the activity.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.setOnDismissListener(null);
            optionsDialog.dismiss();
        }
        optionsDialog = new OptionsDialog(this);
        // Captured here for the button listeners; with a null transaction String.format turns both
        // descriptions into the text "null", giving "null-null".
        Receipt receipt = transaction != null ? transaction.getReceipt() : null;
        TransactionType transactionType = TransactionType.AccountActivities;
        String explanation = String.format("%s-%s", transaction != null ? transaction.getDescription1() : null, transaction != null ? transaction.getDescription2() : null);

        if (transaction != null) {
            details.add(new DetailItem(getString(R.string.lbl_date), DateConverter.formatDate(transaction.getReceipt().getDateObj(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)));
        }
        // The row needs both label and account non-empty, so the empty strings from
        // showDefaultDetails skip it.
        if (senderReceiverLabel != null && senderReceiverLabel.length() != 0 && senderReceiverAccount != null && senderReceiverAccount.length() != 0) {
            details.add(new DetailItem(senderReceiverLabel, senderReceiverAccount));
        }
        if (transaction != null) {
            details.add(new DetailItem(getString(R.string.lbl_description), transaction.getDescription1() + "-" + transaction.getDescription2()));
            details.add(new DetailItem(getString(R.string.lbl_amount), AmountFormatter2.formatDecimal(transaction.getAmount().getValue(), 2) + " " + transaction.getAmount().getCurrency().getSymbol()));
            details.add(new DetailItem(getString(R.string.lbl_balance), AmountFormatter2.formatDecimal(transaction.getBalance().getValue(), 2) + " " + transaction.getBalance().getCurrency().getSymbol()));
            details.add(new DetailItem(getString(R.string.lbl_channel), transaction.getChannelType()));
        }

        // Clicking reruns loadDetail with retry set, which for a money transfer leads to the
        // retransfer form instead of this dialog.
        if (transaction != null && transaction.isRepeatable()) {
            optionsDialog.setFirstButton(getString(R.string.lbl_details), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDetail(true);
                }
            });
        }
        // Customs duty payments offer sending the receipt instead of sharing it
        if (transaction == null || transaction.getDescription1() == null || !StringUtils.contains(transaction.getDescription1(), "Gümrük Vergi Tahsilati")) {
            // A null transaction or a null first description also takes this branch.
            optionsDialog.setSecondButton(getString(R.string.view_receipt), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatBotTransactionDetailActivity.this, ReceiptActivity.class);
                    intent.putExtra("receipt_extra_receipt", receipt);
                    intent.putExtra("receipt_extra_transactiontype", transactionType);
                    intent.putExtra("receipt_extra_explanation", explanation);
                    startActivity(intent);
                }
            });

            optionsDialog.setThirdButton(getString(R.string.share), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewShareReceiptActivity.Companion.start(ChatBotTransactionDetailActivity.this, receipt, transactionType);
                }
            });
        } else {
            // In this branch setFirstButton is called again, after any details button set above.
            optionsDialog.setFirstButton(getString(R.string.view_receipt), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatBotTransactionDetailActivity.this, ReceiptActivity.class);
                    intent.putExtra("receipt_extra_receipt", receipt);
                    intent.putExtra("receipt_extra_transactiontype", transactionType);
                    intent.putExtra("receipt_extra_explanation", explanation);
                    startActivity(intent);
                }
            });
            optionsDialog.setThirdButton(getString(R.string.lbl_customs_duty_payment_receipt_send), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendCustomsDutyReceiptActivity.start(ChatBotTransactionDetailActivity.this, receipt);
                }
            });
        }

        // Any dismissal ends the activity, so it lives only as long as the dialog.
        optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            OptionListAdapter adapter = new OptionListAdapter(this, details);
            optionsDialog.setTitle(getString(R.string.transaction_details)).setAdapter(adapter).show();
        }
    }

    private void loadDetail(boolean retry) {
        this.retry = retry;
        // Only money transfers go to the presenter; selectedAccount must be non-null here because
        // its account is read directly.
        if (transaction != null && transaction.getActivitiesType() == ActivitiesType.MoneyTransfer) {
            // The presenter is built with this activity as its view, together with the account,
            // the receipt, the type and the retry flag.
            new AccountActivitiesPresenter(this, selectedAccount.getAccount()).loadTransferDetail(transaction.getReceipt(), transaction.getActivitiesType(), retry);
        } else {
            showDefaultDetails();
        }
    }

    @Override
    public void showMoneyTransferDetail(GetMoneyTransferTransactionDetailResponse response) {
        if (response != null) {
            // In retry mode the response gets the selected account as sender before the retransfer
            // intent is built from it.
            if (retry) {
                response.setSenderAccount(selectedAccount);
                Intent intent = null;
                if (transaction.getActivitiesType() == ActivitiesType.MoneyTransfer) {
                    intent = TransferFormLauncher.createTransferRetransferIntent(this, response);
                } else if (transaction.getActivitiesType() == ActivitiesType.Eft) {
                    intent = TransferFormLauncher.createEftRetransferIntent(this, response);
                }
                startActivity(intent);
            } else {
                // The label and name from the response fill the sender/receiver row of the dialog.
                showDetailDialog(response.getSenderReceiverLabel(), response.getSenderReceiverNameSurname());
            }
        } else {
            // A null response still shows the dialog, just without the sender/receiver row.
            showDefaultDetails();
        }
    }

    @Override
    public void onLoadMore() {
        // Shows the same dialog as when no details are loaded.
        showDefaultDetails();
    }

    /**
     * Does nothing; the activity keeps only the single matched transaction.
     */
    @Override
    public void clearActivities() {

    }

    /**
     * Does nothing; the activity keeps only the single matched transaction.
     */
    @Override
    public void showAccountActivities(Collection<AccountActivityModel> activities) {

    }

    @Override
    public void initViews() {
        // Hides the action bar when one exists, then processes the launching intent.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same instance handles the new intent; if it lacks receiptInformation, the previous
        // receipt string and date stay in place.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        try {
            iban = intent.getStringExtra("iban");
            // When the extra is absent, receiptInformation and date keep their earlier values,
            // which are null on the first launch.
            if(intent.hasExtra("receiptInformation")) {
                receiptInformation = intent.getStringExtra("receiptInformation");
                if (receiptInformation != null) {
                    // For a value of the form dd.MM.yyyy-number, the piece before the first hyphen
                    // is parsed as the date.
                    List<String> strings = StringUtils.split(receiptInformation, "-");
                    if (strings != null && !strings.isEmpty()) {
                        date = DateConverter.toDate(strings.get(0), "dd.MM.yyyy");
                    }
                }
            }
            // Starts the chain of callbacks; the list comes back through onAccountList.
            accountListRepository.loadAccountList(this, TransactionType.Undefined, false);
        } catch (Throwable thrown) {
            // Anything thrown while reading the intent or starting the load is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds no members; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
