/*
 * Runs card setting operations for a CardOperationView through CardSettingsService: loading and
 * updating the statement date preference, debit and credit card permissions, linked accounts and
 * the automatic payment account. Each public method hands the service an anonymous
 * AutomaticPaymentCallback that implements every hook but acts only on the one result or signal
 * that matters for that operation, forwarding it to the view. Most methods take showDialog and
 * dismissDialog flags that decide which hooks show and hide the waiting dialog, so several calls
 * can share one dialog. Errors are cast to VolleyError and passed to the inherited handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.AutomaticPaymentSelectedOrNot;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.DebitCardPermissionSettings;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;

import java.util.List;

public final class CardOperationPresenter extends BasePresenter {

    /**
     * Created once in the constructor and shared by every operation; each call registers its own
     * callback, so separate calls never share result handling.
     */
    private CardSettingsService cardService;
    /**
     * Package-private and read by the anonymous callbacks through the enclosing instance; every
     * result, failure and dialog change of this presenter ends up here.
     */
    CardOperationView view;

    /**
     * The view is passed to the BasePresenter constructor as well as stored here for the
     * callbacks.
     */
    public CardOperationPresenter(CardOperationView view) {
        super(view);

        this.cardService = new CardSettingsService();
        this.view = view;
    }

    /**
     * Fetches the card's statement date preference and shows it. The flags work as in every
     * flagged method here: showDialog makes onBeforeRequest open the waiting dialog, dismissDialog
     * makes onAfterRequest close it, and when dismissDialog is false onResponseError closes it
     * instead. Example: a first call with true, false leaves the dialog up after success, and a
     * second call with false, true then closes it; if the first call fails, its error hook closes
     * the dialog.
     */
    public final void loadStatementDate(Card card, final boolean showDialog, final boolean dismissDialog) {
        // Of this callback's methods only onStatementDatePreference acts; the others are empty
        // because the interface requires them.
        cardService.getStatementDatePreference(card, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                // The preference goes to the view as received; apart from the dialog and error
                // hooks, this is the only hook that does anything here.
                view.showStatementDatePreference(statementDatePreferenceType);
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccountList) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                //Nothing to implement
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                // Runs before the request is sent; a caller passing false either relies on a
                // dialog opened by an earlier call or shows none.
                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                // With dismissDialog false the dialog stays open after success, and a later call
                // with dismissDialog true is left to close it.
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                // With dismissDialog true this hook leaves closing to onAfterRequest; with false
                // it closes the dialog that a successful call would have left open.
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                // The Object parameter is cast to VolleyError, so a failure of any other type
                // would throw ClassCastException here instead of reaching handleError.
                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Sends a new statement date preference for the card. The view learns of success through
     * onCompleted and of failure through onStatementDateFailed, with the same dialog flags as
     * loadStatementDate.
     */
    public final void updateStatementDatePreference(Card card, StatementDatePreferenceType preference, final boolean showDialog, final boolean dismissDialog) {
        cardService.setStatementDatePreference(card, preference, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                // onCompleted is the success signal for this update; no preference value is passed
                // back.
                view.onStatementDateUpdated();
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccountList) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                //Nothing to implement
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                // The view is told of the failure before the generic error handling runs.
                view.onStatementDateFailed();
                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Loads debit card permission settings via getDebitCardPermissionSettings; results arrive as
     * CardPermissionSettings and go to the same showCardPermissions that loadCreditCardPermissions
     * uses.
     */
    public final void loadPermissions(Card card, final boolean showDialog, final boolean dismissDialog) {
        cardService.getDebitCardPermissionSettings(card, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                view.showCardPermissions(cardPermissionSettings);
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccountList) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                //Nothing to implement
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Sends debit card permission settings. This callback reports success through onCancel rather
     * than through onCompleted, which is empty here, and reports failure through
     * onPermissionsFailed before handleError.
     */
    public final void updateDebitCardPermissions(Card card, DebitCardPermissionSettings settings, final boolean showDialog, final boolean dismissDialog) {
        cardService.setDebitCardPermissionSettings(card, settings, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                //Nothing to implement
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccountList) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                // This is the only success path for this update: onCancel tells the view the
                // permissions were updated.
                view.onPermissionsUpdated();
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                // Failure reaches the view before the generic error handling, as in
                // updateStatementDatePreference.
                view.onPermissionsFailed();
                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Loads credit card permission settings via getCardPermissionSettings and shows them through
     * the same showCardPermissions that loadPermissions uses for debit cards.
     */
    public final void loadCreditCardPermissions(Card card, final boolean showDialog, final boolean dismissDialog) {
        cardService.getCardPermissionSettings(card, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                view.showCardPermissions(cardPermissionSettings);
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccountList) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                //Nothing to implement
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Sends CardPermissionSettings, where updateDebitCardPermissions sends
     * DebitCardPermissionSettings. The callback is otherwise the same, with success reported via
     * onCancel and failure via onPermissionsFailed.
     */
    public final void updateCardPermissions(Card card, CardPermissionSettings permissionSettings, final boolean showDialog, final boolean dismissDialog) {
        cardService.setCardPermissionSettings(card, permissionSettings, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                //Nothing to implement
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccountList) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                // As in the debit update, onCancel is the hook that signals a successful
                // permissions change.
                view.onPermissionsUpdated();
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                // Same order as the debit update: onPermissionsFailed first, then handleError.
                view.onPermissionsFailed();
                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Loads the accounts linked to the card and passes the list to showLinkedAccounts, using the
     * usual dialog flags.
     */
    public final void loadLinkedAccounts(Card card, final boolean showDialog, final boolean dismissDialog) {
        cardService.getLinkToAccounts(card, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                //Nothing to implement
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccounts) {
                // The linked account list is forwarded as received; an empty list is passed on
                // like any other.
                view.showLinkedAccounts(linkedAccounts);
            }

            @Override
            public final void onCancel() {
                //Nothing to implement
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Sends a new list of linked accounts. Unlike the loaders it takes no flags: the dialog is
     * always shown before the request and closed in onAfterRequest, and onRetry is the only result
     * hook that reaches the view.
     */
    public final void updateLinkedAccounts(Card card, final List<LinkToAccount> linkToAccountList) {
        // linkToAccountList is passed straight to the service; the callback itself does not use
        // it.
        cardService.setLinkToAccounts(card, linkToAccountList, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                //Nothing to implement
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccounts) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                //Nothing to implement
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                // onRetry is forwarded as onLinkedAccountsRetry; onCompleted, onCancel and onClose
                // stay empty for this update.
                view.onLinkedAccountsRetry();
            }

            @Override
            public final void onBeforeRequest() {
                // Fixed at true, so the dialog always opens before this request.
                boolean showDialog1 = true;
                if (showDialog1)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                // Fixed at true, so onAfterRequest always closes the dialog.
                boolean dismissDialog = true;
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                boolean dismissDialog = true;
                // With the local flag true this check never passes, so this hook leaves closing
                // the dialog to onAfterRequest.
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Loads the card's automatic payment account and passes the item model to
     * showAutomaticPaymentAccount, using the usual dialog flags.
     */
    public final void loadAutomaticPaymentAccount(Card card, final boolean showDialog, final boolean dismissDialog) {
        cardService.getAutomaticPaymentAccount(card, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                //Nothing to implement
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                // The single account item model from the service goes to the view as received.
                view.showAutomaticPaymentAccount(automaticPaymentAccountListItemModel);
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccounts) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                //Nothing to implement
            }

            @Override
            public final void onClose() {
                //Nothing to implement
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                handleError((VolleyError) volleyError);
            }
        });
    }

    /**
     * Sets the account, the order preference and the selected-or-not value for the card's
     * automatic payment. It takes no dialog flags and reports its result only through onClose.
     */
    public final void updateAutomaticPaymentOrder(Card card, Account selectedAccount, AutomaticPaymentOrderPreferenceType automaticPaymentOrderPreferenceType, AutomaticPaymentSelectedOrNot automaticPaymentSelectedOrNot) {
        cardService.setAutomaticPaymentAccount(card, selectedAccount, automaticPaymentOrderPreferenceType, automaticPaymentSelectedOrNot, new AutomaticPaymentCallback() {
            @Override
            public final void onCompleted() {
                //Nothing to implement
            }

            @Override
            public final void onCardPermissions(CardPermissionSettings cardPermissionSettings) {
                //Nothing to implement
            }

            @Override
            public final void onStatementDatePreference(StatementDatePreferenceType statementDatePreferenceType) {
                //Nothing to implement
            }

            @Override
            public final void onAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel) {
                //Nothing to implement
            }

            @Override
            public final void onLinkedAccounts(List<LinkToAccount> linkedAccounts) {
                //Nothing to implement
            }

            @Override
            public final void onCancel() {
                //Nothing to implement
            }

            @Override
            public final void onClose() {
                // onClose is the only hook here that reaches the view, as
                // onAutomaticPaymentClosed.
                view.onAutomaticPaymentClosed();
            }

            @Override
            public final void onRetry() {
                //Nothing to implement
            }

            @Override
            public final void onBeforeRequest() {
                // Fixed at true, as in updateLinkedAccounts: the dialog always opens, and
                // onAfterRequest always closes it.
                boolean showDialog = true;

                if (showDialog)
                    view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                boolean dismissDialog = true;

                if (dismissDialog)
                    view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                boolean dismissDialog = true;

                // With the local flag set to true this never passes, so on failure this hook only
                // runs handleError.
                if (!dismissDialog)
                    view.dismissWaitingDialog();

                handleError((VolleyError) volleyError);
            }
        });
    }
}
