/*
 * Callback contract for an automatic payment flow: four methods deliver data, and four carry no
 * arguments, all required alongside anything RequestListener declares.
 */
package unnamed;

import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;

import java.util.List;

public interface AutomaticPaymentCallback extends RequestListener {
    void onCompleted();
    void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel);
    void onCardPermissions(CardPermissionSettings settings);
    void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType);
    /**
     * Delivers all linked accounts together as one List, not one call per account.
     */
    void onLinkedAccounts(List<LinkToAccount> accounts);
    void onCancel();
    void onRetry();
    void onClose();
}
