/*
 * Success-page action that turns on automatic payment of a card from a given account. perform asks
 * in a two-button dialog whether to pay all or the minimum, stores the answer in forceAll and
 * loads the customer frame contract with this object as the view. showFrameContract either opens
 * the contract screen for a result under request code 32323 or starts the payment at once. An OK
 * result from that screen makes onActivityResult refresh the contract, and onRefresh starts the
 * payment. startAutomaticPayment sends the order to the card presenter and, on
 * onAutomaticPaymentClosed, launches a new success page.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.AutomaticPaymentSelectedOrNot;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

import java.util.LinkedList;
import java.util.List;

public final class AutomaticPaymentAction implements CustomerFrameContractView, SuccessAction {

    private Account account;
    private CardModel card;
    /**
     * Answer from the dialog: true for the all button, false for the minimum. Each button sets it
     * before the contract is loaded, and only startAutomaticPayment reads it.
     */
    private boolean forceAll = false;

    /**
     * Null until perform stores it. The view callbacks and startAutomaticPayment all dereference
     * it, so perform must run before any of them.
     */
    private SuccessActivity activity;

    public AutomaticPaymentAction(Account account, CardModel card) {
        this.account = account;
        this.card = card;
    }

    public String getLabel(Context context) {
        return context.getString(R.string.automatic_payment_action);
    }

    public void perform(SuccessActivity activity) {
        this.activity = activity;

        // When isMasakAuth is true, only showMasakError runs: no dialog opens and nothing is
        // loaded.
        if (activity.isMasakAuth()) {
            activity.showMasakError();
            return;
        }

        String title = activity.getString(R.string.alert_title_error);
        // The account number is formatted by AmountFormatter2 and put into the question text.
        String message = activity.getString(R.string.automatic_payment_question, AmountFormatter2.formatAccountNumber(account));
        String buttonOne = activity.getString(R.string.automatic_payment_all);
        DialogInterface.OnClickListener listenerOne = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                forceAll = true;
                // Each tap creates a new presenter with this action as its view, so repeated taps
                // each start their own contract load.
                CustomerFrameContractPresenter presenter = new CustomerFrameContractPresenter(AutomaticPaymentAction.this);
                presenter.loadFrameContract();

            }
        };
        String buttonTwo = activity.getString(R.string.automatic_payment_min);
        DialogInterface.OnClickListener listenerTwo = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                forceAll = false;
                CustomerFrameContractPresenter presenter = new CustomerFrameContractPresenter(AutomaticPaymentAction.this);
                presenter.loadFrameContract();
            }
        };
        activity.createAlertDialog(
                title, message, buttonOne, listenerOne, buttonTwo, listenerTwo, true).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 32323 is the code showFrameContract starts the contract screen with. Any other result
        // code, such as a cancel, leaves the payment unstarted.
        if (requestCode == 32323 && resultCode == Activity.RESULT_OK) {
            // Let's refresh frame contract status
            CustomerFrameContractPresenter presenter = new CustomerFrameContractPresenter(AutomaticPaymentAction.this);
            presenter.updateFrameContract();
        }
    }

    @Override
    public void showFrameContract(GetCustomerFrameContractResponse response) {
        // Only Required and NotRequired lead anywhere; any other status does nothing.
        if (response.getStatus() == FrameContractStatus.Required) {
            Intent intent = new Intent(activity, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            // This request code must stay equal to the one onActivityResult checks, or a signed
            // contract never triggers the refresh.
            activity.startForResult(this, intent, 32323);
        } else if (response.getStatus() == FrameContractStatus.NotRequired) {
            startAutomaticPayment();
        }
    }

    @Override
    public void onRefresh() {
        // Starts the payment directly, without looking at the contract status again.
        startAutomaticPayment();
    }

    @Override
    public void showWaitingDialog() {
        activity.showWaitingDialog();
    }

    @Override
    public void dismissWaitingDialog() {
        activity.dismissWaitingDialog();
    }

    @Override
    public void onError(INGError error) {
        activity.onError(error);
    }

    private void startAutomaticPayment() {
        // Of this view's callbacks, only onAutomaticPaymentClosed, the two waiting-dialog methods
        // and onError act; the other card-operation callbacks are left empty.
        CardOperationPresenter presenter = new CardOperationPresenter(new CardOperationView() {
            @Override
            public void onAutomaticPaymentClosed() {
                ActivityLaunchAction paymentsAction = new ActivityLaunchAction(
                        activity.getString(R.string.make_new_transaction),
                        CardPaymentsActivity.class);

                ActivityLaunchAction dashboardAction = new ActivityLaunchAction(
                        activity.getString(R.string.success_home),
                        DashboardActivity.class);

                String primary = activity.getString(R.string.success_done_title);

                SuccessPageInfo info = new SuccessPageInfo(primary);

                // Passed empty, so the new page gets no actions beyond the payments and dashboard
                // buttons.
                LinkedList<SuccessAction> actions = new LinkedList<>();

                // A plain-text page with the automatic payment success title, the done text as its
                // primary line and the success animation.
                SuccessPageModel model1 = new SuccessPageModel.Builder()
                        .title(activity.getString(R.string.automatic_payment_success_title))
                        .isPrimaryHtml(false)
                        .info(info)
                        .gifId(R.raw.success_animation)
                        .build();
                SuccessActivity.launchWithButtons(activity, model1, paymentsAction, dashboardAction, null, actions, true,null,true);
            }

            @Override
            public void showWaitingDialog() {
                activity.showWaitingDialog();
            }

            @Override
            public void dismissWaitingDialog() {
                activity.dismissProgressDialog();
            }

            @Override
            public void onError(INGError error) {
                activity.onError(error);
            }

            @Override
            public void onStatementDateUpdated() { }

            @Override
            public void onPermissionsUpdated() { }

            @Override
            public void onLinkedAccountsRetry() { }

            @Override
            public void showLinkedAccounts(List<LinkToAccount> linkedAccounts) { }

            @Override
            public void onStatementDateFailed() { }

            @Override
            public void showAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel account) { }

            @Override
            public void showStatementDatePreference(StatementDatePreferenceType statementDatePreference) { }

            @Override
            public void showCardPermissions(CardPermissionSettings permissionSettings) { }

            @Override
            public void onPermissionsFailed(){ }
        });

        // Example: after the all button, forceAll is true and the order is All; after the minimum
        // button, it is Min. Either way the order goes out for card.getCard() and the account with
        // AutomaticPaymentSelectedOrNot.Yes.
        AutomaticPaymentOrderPreferenceType orderPreference = forceAll ? AutomaticPaymentOrderPreferenceType.All : AutomaticPaymentOrderPreferenceType.Min;
        presenter.updateAutomaticPaymentOrder(card.getCard(), account, orderPreference, AutomaticPaymentSelectedOrNot.Yes);
    }
}
