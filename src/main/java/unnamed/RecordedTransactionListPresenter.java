/*
 * Loads a customer's saved transfers of one transfer type, keeps them in the transactions list,
 * and lets the view search, show and delete them. Loading replaces the list with the server's,
 * decrypts each destination card number in place and then hands the list to the view. Filtering
 * scans the current list on a background thread, matching the query against fields derived for
 * each entry, and hands the matching subset to the view. Both network calls show the waiting
 * dialog at the start, dismiss it on completion and pass failures to the base presenter's
 * handleError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecordedTransactionListPresenter extends BasePresenter {
    /**
     * Read only to fetch the my_account string when building recipient names during filtering.
     */
    public Context context;
    /**
     * The list that filterTransactions scans; each successful load replaces it wholesale rather
     * than merging into it.
     */
    ArrayList<RecordedTransactionModel> transactions;
    RecordedTransactionListener view;
    RecordedTransactionService service;

    public RecordedTransactionListPresenter(RecordedTransactionListener view, ArrayList<RecordedTransactionModel> transactions) {
        super(view);
        this.service = new RecordedTransactionService();
        this.view = view;
        this.transactions = transactions;
    }

    public final void loadTransactions(final RecordedTransferTypeEnum transferType) {
        this.service.getRecordedTransactions(transferType, new RecordedTransactionModelsCallback() {
            @Override
            public final void onRecordedTransactionModels(ArrayList<RecordedTransactionModel> transactions) {
                // The previous list is dropped; card numbers are then decrypted inside the new
                // list's own objects.
                RecordedTransactionListPresenter.this.transactions = transactions;
                Iterator<RecordedTransactionModel> iterator = RecordedTransactionListPresenter.this.transactions.iterator();
                while (iterator.hasNext()) {
                    RecordedTransactionModel item = iterator.next();
                    Card card = item.getToCard();
                    if (card != null) {
                        String cardNumber = card.getCardNumber();
                        if (cardNumber != null) {
                            try {
                                // On success the stored card number becomes the decrypted value,
                                // which filterTransactions later matches for card transfers.
                                card.setCardNumber(INGApplication.getInstance().crypt.decrypt(cardNumber));
                            } catch (Exception ex) {
                                ex.getMessage();
                                ErrorLogger.logError();
                            }
                        }

                        // The same card object, with its number changed, is stored back on the
                        // entry.
                        item.setToCard(card);
                    }
                }

                RecordedTransactionListPresenter.this.displayTransactions(RecordedTransactionListPresenter.this.transactions);
            }

            @Override
            public final void onBeforeRequest() {
                RecordedTransactionListPresenter.this.view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                RecordedTransactionListPresenter.this.view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                // The cast holds because RecordedTransactionService reports every failure,
                // including its own caught exceptions, as a VolleyError.
                VolleyError volleyError = (VolleyError) error;
                RecordedTransactionListPresenter.this.handleError(volleyError);
            }
        });
    }

    public final void deleteTransaction(RecordedTransactionModel transaction) {
        this.service.deleteRecordedTransaction(transaction, new RefreshCallback() {
            @Override
            public final void onRefresh() {
                // Only the view is told; the local transactions list keeps the deleted record
                // until the next load.
                RecordedTransactionListPresenter.this.view.onRecordedTransactionsCleared();
            }

            @Override
            public final void onBeforeRequest() {
                RecordedTransactionListPresenter.this.view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                RecordedTransactionListPresenter.this.view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                VolleyError volleyError = (VolleyError) error;
                RecordedTransactionListPresenter.this.handleError(volleyError);
            }
        });
    }

    final void displayTransactions(final List<RecordedTransactionModel> transactionList) {
        // The view receives the list from a newly started thread, so this method returns before
        // onRecordedTransactionsLoaded runs.
        Thread uiThread = new Thread(new Runnable() {
            @Override
            public final void run() {
                RecordedTransactionListPresenter.this.view.onRecordedTransactionsLoaded(transactionList);
            }
        });

        uiThread.start();
    }

    public final void filterTransactions(final String query) {
        // With no list, or an empty one, nothing is shown and no filter thread starts.
        if (this.transactions == null) {
            return;
        } else if (this.transactions.size() == 0) {
            return;
        }

        // An empty or null query redisplays the full list without any scan.
        if (query == null || android.text.TextUtils.isEmpty(query)) {
            displayTransactions(this.transactions);
            return;
        }

        // The query is normalized once here; each text field below goes through the same
        // normalizeUpper before contains is checked.
        final String queryString = TurkishStringUtils.normalizeUpper(query);
        Thread filterThread = new Thread(new Runnable() {
            @Override
            public final void run() {
                List<RecordedTransactionModel> filteredTransactions = new ArrayList();
                // The field is read when the thread runs, so if a load finishes after
                // filterTransactions was called, its new list is the one scanned.
                Iterator<RecordedTransactionModel> iterator = RecordedTransactionListPresenter.this.transactions.iterator();

                while (iterator.hasNext()) {
                    RecordedTransactionModel entry = iterator.next();
                    String receipientName = entry.getToName();
                    String accountNumber = "";
                    String bankName = "";
                    // Entries with no record type skip all three derivations and keep the raw
                    // toName, an empty account number and an empty bank name.
                    TransactionType transferType = entry.getTransferRecordType();
                    if (transferType != null) {
                        String transferTypeText = transferType.name();
                        // Only intra-bank records with a non-empty name are rewritten: own-account
                        // transfers show the my_account string, and the rest go through
                        // AmountFormatter2.formatName.
                        if (entry.getTransferType().equals(RecordedTransferTypeEnum.IntraBank) && receipientName != null) {
                            if (receipientName.length() > 0) {
                                if (transferTypeText.equals(TransactionType.IntraBankToOwnAccount.name())) {
                                    receipientName = RecordedTransactionListPresenter.this.context.getResources().getString(R.string.my_account);
                                } else {
                                    receipientName = AmountFormatter2.formatName(receipientName);
                                }
                            }
                        }

                        // The bank name comes from the destination account's branch for intra-bank
                        // kinds and from the EFT branch's bank for EFT kinds; a missing link
                        // leaves it empty.
                        if (TransactionUtils.isIntraBankTransferKind(entry)) {
                            if (entry.getToAccount() != null && entry.getToAccount().getBranch() != null) {
                                bankName = entry.getToAccount().getBranch().getName();
                            }
                        } else if (TransactionUtils.isEftTransferKind(entry) && entry.getEftBranch() != null && entry.getEftBranch().getBank() != null) {
                            bankName = entry.getEftBranch().getBank().getName();
                        }

                        // Account number by type: the two IBAN types use the IBAN value, the debit
                        // and credit card types use the card number, and the three account types
                        // use the account number; any other type leaves it empty.
                        if (!transferTypeText.equals(TransactionType.IntraBankToIBAN.name()) && !transferTypeText.equals(TransactionType.EFTToIBAN.name())) {
                            if (transferTypeText.equals(TransactionType.IntraBankToDebitCard.name()) || transferTypeText.equals(TransactionType.EFTToCreditCard.name())) {
                                accountNumber = entry.getToCard() != null ? entry.getToCard().getCardNumber() : "";
                            } else if (transferTypeText.equals(TransactionType.IntraBankToAccount.name()) || transferTypeText.equals(TransactionType.EFTToAccount.name()) || transferTypeText.equals(TransactionType.IntraBankToOwnAccount.name())) {
                                accountNumber = entry.getToAccount() != null ? entry.getToAccount().getNumber() : "";
                            }
                        } else {
                            accountNumber = entry.getToIBAN().getValue();
                        }
                    }

                    // Matching tries record name, source branch name, account number, recipient
                    // name and bank name in that order; the else-if chain adds an entry at most
                    // once, even when several fields match.
                    if (entry.getRecordName() != null && TurkishStringUtils.normalizeUpper(entry.getRecordName()).contains(queryString)) {
                        filteredTransactions.add(entry);
                    } else if (entry.getFromAccount() != null && entry.getFromAccount().getBranch() != null && entry.getFromAccount().getBranch().getName() != null && TurkishStringUtils.normalizeUpper(entry.getFromAccount().getBranch().getName()).contains(queryString)) {
                        filteredTransactions.add(entry);
                    } else if (accountNumber != null && accountNumber != null && accountNumber.contains(queryString)) {
                        filteredTransactions.add(entry);
                    } else if (receipientName != null && receipientName != null && TurkishStringUtils.normalizeUpper(receipientName).contains(queryString)) {
                        filteredTransactions.add(entry);
                    } else if (bankName != null && bankName != null && TurkishStringUtils.normalizeUpper(bankName).contains(queryString)) {
                        filteredTransactions.add(entry);
                    }
                }

                // An empty result still reaches the view, as an empty list.
                RecordedTransactionListPresenter.this.displayTransactions(filteredTransactions);
            }
        });

        filterThread.start();
    }
}
