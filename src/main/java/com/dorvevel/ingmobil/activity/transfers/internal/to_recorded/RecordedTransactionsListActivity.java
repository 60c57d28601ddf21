/*
 * Lists recorded transfers of one type so the user can pick one, which is returned to the caller.
 * onCreate reads the transfer type (MoneyTransfer by default) and whether the screen was opened
 * from the dashboard. It then asks EftPresenter for the first available EFT date. When
 * onDateSelected arrives, the date is stored and loading starts. The presenter's results come back
 * through onRecordedTransactionsLoaded, which rebuilds the adapter. Search text is passed to the
 * presenter's filter. swipeOpen is shared between the swipe callbacks and the selection handler,
 * so a tap while a row is swiped open only closes swipes.
 */
package com.dorvevel.ingmobil.activity.transfers.internal.to_recorded;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.recorded_new.CreateRecordedTransferToOtherINGPresenter;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.presenter.transfers.eft.EftPresenter;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AmountFormatter2;
import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.DateChecks;
import unnamed.DateSelectionCallback;
import unnamed.EditTextWatcher;
import unnamed.RecordedTransactionActionListener;
import unnamed.RecordedTransactionListPresenter;
import unnamed.RecordedTransactionListener;
import unnamed.TransactionCallback;
import unnamed.TransactionHolder;
import unnamed.TransactionListAdapter2;
import unnamed.TransactionUtils;
import unnamed.UiExtensionsKt;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public class RecordedTransactionsListActivity extends BaseActivity
        implements DateSelectionCallback, TransactionCallback, RecordedTransactionListener, RecordedTransactionActionListener {

    RecordedTransactionListPresenter presenter;
    ArrayList<RecordedTransactionModel> transactions;
    TransactionListAdapter2 adapter;
    private ListView listView;
    private ClearableEditText searchEditText;
    private ImageView backButton;
    // True while a row is swiped open. While it is set, a tap on the row only closes swipes.
    private boolean swipeOpen;

    private EftPresenter eftPresenter;

    // This is the first day an EFT can be sent, as given by onDateSelected. It is null until that
    // callback runs.
    private Date eftDate;

    private RecordedTransferTypeEnum transferType;

    private ProgressBar progressBar;

    private TextView emptyView;

    private FloatingActionButton addButton;
    private Boolean pendingFlag = false;

    private boolean fromDashboard = false;

    // The activity's creation time, which is the reference date for the first-available-EFT-date
    // request.
    private Date requestDate = new Date();

    public RecordedTransactionsListActivity() {
    }

    // Marks the launch as from the dashboard, which is the only way the add button becomes
    // visible.
    public static Intent createIntent(Context context) {
        Intent intent = UiExtensionsKt.createIntent(context, RecordedTransactionsListActivity.class);
        intent.putExtra("fromdashboard", true);

        return intent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        this.backButton = findViewById(R.id.back_image);
        // Finishes with a slide-down exit. overridePendingTransition is called right after
        // finishing so that this animation replaces the default one.
        this.backButton.setOnClickListener((v -> {
            finishChatRelatedActivity();
            overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down);
        }));

        this.searchEditText = findViewById(R.id.search_edittext);
        // Every text change sends the full current text to the presenter's filter, including ""
        // when the field is cleared.
        this.searchEditText.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.filterTransactions(s.toString());
            }
        });

        this.listView = findViewById(R.id.transfer_recorded_list);
        this.listView.setFastScrollEnabled(true);
        // An empty header view is added and marked selectable, so adapter positions in the list
        // are offset by one.
        View paddingView = new View(this);
        this.listView.addHeaderView(paddingView, null, true);

        this.progressBar = findViewById(R.id.progress_view);
        this.emptyView = findViewById(R.id.empty_view);

        this.addButton = findViewById(R.id.add_new_button);
        this.addButton.setOnClickListener((v -> {
            // Starts the flow for creating a recorded transfer, passing 0, and closes this list so
            // returning does not land back on it.
            startActivity(CreateRecordedTransferToOtherINGPresenter.intentFactory.createIntent(getBaseContext(), 0));
            this.finish();
        }));
    }

    @Override
    public final void onRecordedTransactionsLoaded(final List<RecordedTransactionModel> transactions) {
        // Work is posted to the UI thread because the callback may be delivered from another
        // thread and the views must be touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both transfer types are shown with the same list item
                ArrayList<TransactionHolder> listItems = new ArrayList<>();
                for (RecordedTransactionModel transaction : transactions) {
                    // Both branches build the same TransactionHolder, so every transfer type
                    // produces identical rows.
                    if (transferType == RecordedTransferTypeEnum.CreditCardPayment) {
                        listItems.add(toListItem(transaction));
                    } else {
                        listItems.add(toListItem(transaction));
                    }
                }

                // A new adapter is created on each load. Its listener is set so that row events
                // call back into this activity.
                adapter = new TransactionListAdapter2(RecordedTransactionsListActivity.this, listItems);
                adapter.listener = RecordedTransactionsListActivity.this;

                listView.setAdapter(adapter);
                // The empty message depends on the search text. With "abc" typed and no match it
                // shows the no-result text, and with an empty search it shows the empty-list text.
                if (transactions.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);

                    if (searchEditText.getText().toString().length() > 0) {
                        emptyView.setText(R.string.transfer_eft_kayitli_liste_search_no_result);
                    } else {
                        emptyView.setText(R.string.record_transfer_record_list_empty);
                    }

                    listView.setEmptyView(emptyView);
                    listView.setFooterDividersEnabled(false);
                    listView.setHeaderDividersEnabled(false);
                } else {
                    listView.setFooterDividersEnabled(true);
                    listView.setHeaderDividersEnabled(true);
                }
            }
        });
    }

    // Drops the held list and reloads the same transfer type from the presenter.
    @Override
    public final void onRecordedTransactionsCleared() {
        this.transactions = null;
        this.presenter.loadTransactions(transferType);
    }

    private static TransactionHolder toListItem(RecordedTransactionModel transaction) {
        return new TransactionHolder(transaction);
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public void showWaitingDialog() {
        // The progress bar takes the list's place while waiting, and dismissWaitingDialog swaps
        // them back.
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void dismissWaitingDialog() {
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.presenter = new RecordedTransactionListPresenter(this, this.transactions);
        this.presenter.context = this;

        this.eftPresenter = new EftPresenter(this);

        Intent intent = getIntent();
        // MoneyTransfer is used when there are no extras or when the transferType extra is
        // missing.
        this.transferType = RecordedTransferTypeEnum.MoneyTransfer;

        if (intent.getExtras() != null) {
            this.transferType = intent.getSerializableExtra("transferType") != null ?
                    (RecordedTransferTypeEnum) intent.getSerializableExtra("transferType")
                    : RecordedTransferTypeEnum.MoneyTransfer;
            this.fromDashboard = intent.getBooleanExtra("fromdashboard", false);
        }

        if(this.fromDashboard) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }

        // Transactions are not loaded here. Loading starts only once the first available EFT date
        // comes back in onDateSelected.
        eftPresenter.getGetFirstAvailableEftDateRequest(requestDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is hidden and the tracking state is sent on every resume, not only on the
        // first display.
        AmountFormatter2.hideKeyboard(this);
        trackAdobeState("transfer_recorded_list_eft");
    }

    @Override
    public final void onSwipeLayoutChanged(SwipeLayout swipeLayout) {
        closeOtherSwipes(listView, swipeLayout);
    }

    // Walks the view tree recursively and closes every SwipeLayout except the one just opened.
    // swipeOpen becomes true only if at least one other layout was found, so with three rows,
    // opening row 2 closes rows 1 and 3 and sets it.
    private void closeOtherSwipes(ViewGroup parent, SwipeLayout swipeLayout) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof SwipeLayout) {
                if (!child.equals(swipeLayout)) {
                    ((SwipeLayout) child).close();
                    swipeOpen = true;
                }
            } else if (child instanceof ViewGroup) {
                closeOtherSwipes((ViewGroup) child, swipeLayout);
            }
        }
    }

    // Closes every SwipeLayout in the tree. swipeOpen is cleared only if at least one is found.
    private void closeAllSwipes(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof SwipeLayout) {
                ((SwipeLayout) child).close();
                swipeOpen = false;
            } else if (child instanceof ViewGroup) {
                closeAllSwipes((ViewGroup) child);
            }
        }
    }

    @Override
    public final void onTransactionClick(RecordedTransactionModel transactionModel) {
        // Hands the record to the presenter's deleteTransaction and does not return anything to
        // the caller.
        this.presenter.deleteTransaction(transactionModel);
    }

    @Override
    public final void onTransactionDelete(RecordedTransactionModel transactionModel) {
        // While a row is open, this call only closes all swipes and returns without picking a
        // record.
        if(swipeOpen) {
            closeAllSwipes(listView);
            return;
        }
        // Only account transfers of the EFT kind are date-checked. Every other record goes
        // straight to the result below.
        if (TransactionUtils.isAccountTransfer(transactionModel)) {
            if (TransactionUtils.isEftTransferKind(transactionModel)) {
                // EFT account transfers are refused when eftDate, the first day an EFT can be
                // sent, is not today. A dialog is shown and no result is set.
                if (!DateChecks.isSameDay(eftDate, new Date())) {
                    String body = getString(R.string.transfers_eft_31);
                    createAlertDialog(getString(R.string.trast3_41), body, getString(R.string.alert_okey),
                            (new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }), false).show();
                    return;
                }
            }
        }

        // The result reuses the launching intent, so its original extras travel back along with
        // the packed record.
        Intent resultIntent = getIntent();
        TransactionUtils.packRecordIntoIntent(transactionModel, new Bundle(), resultIntent);
        // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the caller has to
        // check for 1.
        setResult(1, resultIntent);
        finish();
        overridePendingTransition(R.anim.do_not_move_back, R.anim.slide_out_down);
    }

    @Override
    public final void onSwipeEnabledChanged(boolean swipeEnabled) {
        // The adapter reports swipe state here, which keeps swipeOpen in step with rows opened or
        // closed by the user.
        swipeOpen = swipeEnabled;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_transfer_from_recorded;
    }

    @Override
    public final void onDateSelected(Date date) {
        // Loading starts and the date is stored in the same call. eftDate is what the EFT same-day
        // check in onTransactionDelete compares against today.
        this.presenter.loadTransactions(transferType);
        this.eftDate = date;
    }
}
