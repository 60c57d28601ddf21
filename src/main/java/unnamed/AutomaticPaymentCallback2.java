package unnamed;

import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;

import java.util.List;

/**
 * The view CardOperationPresenter reports card settings to: each request's result, or its only
 * success or failure signal, reaches the view through one of these methods.
 */
public interface AutomaticPaymentCallback2 extends BaseView {
    void showStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType);
    void onStatementDateUpdated();
    void onStatementDateFailed();
    void showCardPermissions(CardPermissionSettings cardPermissionSettings);
    void onPermissionsUpdated();
    void onPermissionsFailed();
    void showLinkedAccounts(List<LinkToAccount> linkedAccounts);
    void onLinkedAccountsRetry();
    void showAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel);
    void onAutomaticPaymentClosed();
}
