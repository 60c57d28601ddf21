/*
 * Holds the account list for a view and filters it by the criteria in its public fields.
 * loadAccounts reads the session's cached list for TransactionType.Undefined and fetches it only
 * when it is absent or the cache is refused. A fetched list is stored back, filtered and announced
 * by broadcast. applyFilters either shows the list as is or filters on a background thread and
 * shows the result from that thread. saveAccountsOrder sends a reordered list and ignores the
 * reply.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.account.UpdateAccountListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.UpdateAccountListResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class AccountListViewModel extends BasePresenter {
    public final AccountListRepository repository;
    /**
     * accountType null and currencyCode -1 each accept every account.
     */
    public String accountType;
    public long currencyCode = -1;
    /**
     * accountNumber, accountOrder and iban together identify one account that applyFilters leaves
     * out; all three must match.
     */
    public String accountNumber = "";
    public int accountOrder = -1;
    public String iban = "";
    /**
     * Compared with contains, so the empty default matches every account.
     */
    public String searchText = "";
    final AccountListView view;
    /**
     * Set once in the constructor; when it is non-null, applyFilters always takes the filtering
     * branch, even with every other criterion at its default.
     */
    final TransactionType transactionType;
    List<AccountListItem> accountList;

    public AccountListViewModel(AccountListView view, TransactionType transactionType) {
        super(view);
        this.view = view;
        getDataFactory();
        this.repository = (AccountListRepository) Instantiator.createInstance(AccountListRepository.class);
        this.transactionType = transactionType;
    }

    public final void loadAccounts(boolean useCached, boolean fx) {
        // The session cache is always keyed by TransactionType.Undefined, whatever
        // this.transactionType is; narrowing by transaction happens in applyFilters.
        this.accountList = INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined);
        List<AccountListItem> list = this.accountList;
        // Refetch when nothing is cached or useCached is false; fx is passed on as the
        // repository's onlyMine flag.
        if (list == null || !useCached) {
            repository.loadAccountList(new AccountListCallback() {

                @Override
                public final void onAccountList(List<AccountListItem> list) {
                    AccountListViewModel.this.accountList = list;
                    // Caches the fresh list in the session before filtering, so a later
                    // loadAccounts(true, ...) can skip the request.
                    INGApplication.getInstance().appSession.setAccountsFor(AccountListViewModel.this.accountList, TransactionType.Undefined);
                    AccountListViewModel.this.applyFilters(AccountListViewModel.this.accountList);
                    // Broadcasts the KEY_RECEIVE_ACCOUNT_LIST key through ReceiverRegistry once
                    // filtering has been started.
                    ReceiverRegistry.sendBroadcast(INGApplication.getInstance(), "KEY_RECEIVE_ACCOUNT_LIST");
                }

                @Override
                public final void onBeforeRequest() {
                    view.showWaitingDialog();
                }

                @Override
                public final void onAfterRequest() {
                    view.dismissWaitingDialog();
                }

                @Override
                public final void onResponseError(Object error) {
                    handleError((INGError) error);
                }
            }, TransactionType.Undefined, fx);
        } else {
            applyFilters(list);
        }
    }

    /**
     * Sends the accounts in the order the user left them (written from AccountsActivity, when
     * reorder mode ends).
     */
    public final void saveAccountsOrder(List<AccountListItem> accounts) {
        UpdateAccountListRequest request = new UpdateAccountListRequest();
        request.setAccountList(accounts);
        // Uses the presenter's own request hooks, and the presenter itself is the listener given
        // to the ResponseCallback base.
        onBeforeRequest();
        NetworkManager.getInstance().accountService.updateAccountList(request).enqueue(new ResponseCallback<CompositionResponse<UpdateAccountListResponse>>(this) {
            @Override
            public void onSuccess(CompositionResponse<UpdateAccountListResponse> response) {
            }
        });
    }

    final void applyFilters(final List<AccountListItem> list) {
        // filtered is false only when every criterion, transactionType included, is at its
        // default; transactionType Undefined still makes it true, though Undefined then accepts
        // every item.
        boolean filtered = (this.accountType == null && this.accountOrder == -1 && this.searchText.equals("") && this.iban.equals("") && this.accountNumber.equals("") && this.currencyCode == -1 && this.transactionType == null) ? false : true;
        if (filtered) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    List<AccountListItem> list2 = new ArrayList<>(list);
                    List<AccountListItem> result = new LinkedList<>();
                    for (AccountListItem accountListItem : list2) {
                        boolean matchesType;
                        boolean matchesCurrency;
                        // A missing IBAN counts as an empty string in the selected-account check.
                        String value = accountListItem.getIban() != null ? accountListItem.getIban().getValue() : "";
                        // The currently selected account itself is left out of the list
                        boolean isSelectedAccount = value.equals(AccountListViewModel.this.iban) && accountListItem.getAccount().getNumber().equals(AccountListViewModel.this.accountNumber) && accountListItem.getAccount().getOrder() == AccountListViewModel.this.accountOrder;
                        if (AccountListViewModel.this.accountType == null) {
                            matchesType = true;
                        } else {
                            matchesType = accountListItem.getAccount().getType().equals(AccountListViewModel.this.accountType);
                        }
                        if (AccountListViewModel.this.currencyCode == -1 || accountListItem.getAccount().getCurrency().getCode() == AccountListViewModel.this.currencyCode) {
                            matchesCurrency = true;
                        } else {
                            matchesCurrency = false;
                        }
                        // Builds one text from the account number, region, IBAN, IBAN spaced every
                        // four characters, balance with two decimals, currency, number again and
                        // raw balance, then uppercases and normalizes it before the contains test.
                        boolean matchesSearch = TurkishStringUtils.normalizeUpper((accountListItem.getAccountNumber() + " " + accountListItem.getAccountRegion() + " " + accountListItem.getAccountIban() + " " + AmountFormatter2.insertSpacesEvery4(accountListItem.getAccountIban()) + " " + AmountFormatter2.formatDecimal(accountListItem.getAccountAvailableBalance().doubleValue(), 2) + " " + accountListItem.getAccountCurrency() + " " + accountListItem.getAccountNumber() + " " + accountListItem.getAccountAvailableBalance()).toUpperCase()).contains(AccountListViewModel.this.searchText);
                        // Undefined accepts every item; any other type must appear in the item's
                        // available transactions.
                        boolean matchesTransaction = accountListItem.getAvailableTransactions().contains(AccountListViewModel.this.transactionType) || AccountListViewModel.this.transactionType.equals(TransactionType.Undefined);
                        if (!isSelectedAccount && matchesSearch && matchesType && matchesCurrency && matchesTransaction) {
                            result.add(accountListItem);
                        }
                    }
                    // Called from the background thread, not from the caller's thread.
                    view.showAccountList(result);
                }
            }).start();
        } else {
            // Unfiltered, the list is shown synchronously on the caller's thread.
            view.showAccountList(list);
        }
    }
}
