package unnamed;

import android.view.View;

import com.dorvevel.ingmobil.activity.accounts.SelectAccountActivity;
import com.dorvevel.networking.model.common.AccountListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a loaded account list on SelectAccountActivity (on the main thread): hides the progress,
 * keeps the Cyprus or the Turkish accounts when the picker asks for one region only and, with a
 * wanted currency code, the accounts in that currency.
 */
public final class AccountListUpdater implements Runnable {
    private final SelectAccountActivity activity;
    private final List<AccountListItem> accounts;

    public AccountListUpdater(SelectAccountActivity activity, List<AccountListItem> accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        SelectAccountActivity.getProgressBar(activity).setVisibility(View.GONE);
        boolean onlyCyprus = SelectAccountActivity.isLoadOnlyCyprus(activity);
        boolean onlyTurkish = SelectAccountActivity.isLoadOnlyTurkish(activity);
        int currencyCode = SelectAccountActivity.getAccountCurrencyCode(activity);
        List<AccountListItem> shown = new ArrayList<>();
        for (AccountListItem account : accounts) {
            if ((onlyCyprus && !account.isAccountFromCyprus()) || (onlyTurkish && account.isAccountFromCyprus())) {
                continue;
            }
            if (currencyCode == -1 || account.getAccount().getCurrency().getCode() == currencyCode) {
                shown.add(account);
            }
        }
        SelectAccountActivity.showAccounts(activity, shown);
    }
}
