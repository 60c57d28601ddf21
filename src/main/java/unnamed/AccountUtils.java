/*
 * Looks up accounts in the current session's account list, which is fetched with
 * TransactionType.Undefined as the full list. One method picks the first account marked as default
 * for a given transaction type. The other checks whether an account with the same formatted number
 * is already in that list.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

public final class AccountUtils {
    public static AccountListItem findDefaultAccount(TransactionType transactionType) {
        if (INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined) != null) {
            for (AccountListItem accountListItemResponse : INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined)) {
                // When several accounts list the type as default, list order decides which one is
                // returned. Null comes back when the list is null or no account matches.
                if (accountListItemResponse.getDefaultTransactions().contains(transactionType)) {
                    return accountListItemResponse;
                }
            }
        }
        return null;
    }

    public static boolean hasSameAccount(AccountListItem account) {
        if (INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined) != null) {
            for (AccountListItem accountListItemResponse : INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined)) {
                // Matching uses the formatted account string alone, so two items with equal
                // formatted strings count as the same account.
                if (accountListItemResponse.getAccount().getFormattedString().equals(account.getAccount().getFormattedString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
