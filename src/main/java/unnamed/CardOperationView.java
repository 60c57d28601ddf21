package unnamed;

import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;

import java.util.List;

/**
 * The view CardOperationPresenter reports card settings to: each request's result, or its only
 * success or failure signal, reaches the view through one of these methods.
 * The card settings screens (CardSettingsActivity, AutomaticPaymentActivity) implement the same
 * callbacks under their older names; each presenter-named callback hands on to that name.
 */
public interface CardOperationView extends BaseView {
    default void showStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) { onStatementDateSelected(statementDatePreferenceType); }
    default void onStatementDateUpdated() { onSaveSucceeded(); }
    default void onStatementDateFailed() { onStatementDateReverted(); }
    default void showCardPermissions(CardPermissionSettings cardPermissionSettings) { onPermissionSettingsLoaded(cardPermissionSettings); }
    default void onPermissionsUpdated() { onPermissionsSaved(); }
    default void onPermissionsFailed() { onPermissionsReverted(); }
    default void showLinkedAccounts(List<LinkToAccount> linkedAccounts) { onLinkedAccountsLoaded(linkedAccounts); }
    default void onLinkedAccountsRetry() { onLinkedAccountsRequested(); }
    default void showAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) { onAccountModelLoaded(automaticPaymentAccountListItemModel); }
    /** The order was saved: the order form shows its success page, card settings reloads the order. */
    default void onAutomaticPaymentClosed() { showSuccessPage(); onAutomaticPaymentRequested(); }

    default void onStatementDateSelected(StatementDatePreferenceType preferenceType) { }
    default void onSaveSucceeded() { }
    default void onStatementDateReverted() { }
    default void onPermissionSettingsLoaded(CardPermissionSettings permissionSettings) { }
    default void onPermissionsSaved() { }
    default void onPermissionsReverted() { }
    default void onLinkedAccountsLoaded(List<LinkToAccount> linkedAccounts) { }
    default void onLinkedAccountsRequested() { }
    default void onAccountModelLoaded(AutomaticPaymentAccountListItemModel accountModel) { }
    default void showSuccessPage() { }
    default void onAutomaticPaymentRequested() { }
    default void onLoadStarted() { }
    default void onLoadFinished() { }
    default void onLoadFailed() { }
    default void onSaveStarted() { }
    default void onSaveFinished() { }
}
