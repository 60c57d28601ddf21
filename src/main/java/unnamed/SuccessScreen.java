/*
 * Chooses what the post-transaction success page shows and which buttons it offers, then launches
 * SuccessActivity with that setup. The constructor fixes the host activity, the class behind the
 * new-transaction button and the mode flags; setCustomAction may be called before showing to
 * replace that button. showSuccessWithFlag picks the transaction type to report, then the header,
 * number and animation, depending on whether a receipt, an approval id or an order id is present.
 * It then collects the optional extra actions and settles the two main buttons.
 * buildTransactionRequest is a separate static helper that assembles a transfer request for the
 * repeat-transfer action.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity;
import com.dorvevel.ingmobil.activity.favourites.UnauthenticatedFavouriteListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;

import java.util.Date;
import java.util.LinkedList;

public final class SuccessScreen {
    private Activity activity;
    private boolean authenticated;
    private SuccessAction customAction;
    /**
     * In favourites mode the add-to-favourites action is never offered, and the main buttons lead
     * to favourite lists.
     */
    private boolean favouritesMode;
    /**
     * When true the primary button is left out, unless useCustomHandler replaces it.
     */
    private boolean hideAction;
    private Class targetClass;
    private String title;
    private boolean useCustomHandler;

    public SuccessScreen(Activity activity, Class targetClass, String title, boolean favouritesMode, boolean authenticated, boolean hideAction) {
        this.activity = activity;
        this.targetClass = targetClass;
        this.title = title;
        this.favouritesMode = favouritesMode;
        this.authenticated = authenticated;
        this.hideAction = hideAction;
    }

    /**
     * Has no effect in favourites mode, where the primary button is always replaced.
     */
    public final void setCustomAction(SuccessAction successAction) {
        this.customAction = successAction;
    }

    /**
     * Only one destination is filled in, chosen by the transaction type; any other type leaves
     * toAccount, iban and card unset. The source type is always New.
     */
    public static TransferRequestModel buildTransactionRequest(TransactionType transactionType, Account fromAccount, Account toAccount, IBAN iban, Card card, Amount amount, Date date, String description, PaymentType paymentType) {
        TransferRequestModel transferRequestModel = new TransferRequestModel();
        transferRequestModel.fromAccount = fromAccount;
        switch (transactionType) {
            case IntraBankToAccount:
                transferRequestModel.toAccount = toAccount;
                break;
            case IntraBankToIBAN:
                transferRequestModel.iban = iban;
                break;
            case IntraBankToDebitCard:
                transferRequestModel.card = card;
                break;
        }
        transferRequestModel.amount = amount;
        transferRequestModel.date = date;
        transferRequestModel.description = description;
        transferRequestModel.paymentType = paymentType;
        transferRequestModel.sourceType = TransferSourceTypesEnum.New;
        return transferRequestModel;
    }

    public final void showSuccess(TransactionType defaultType, TransactionType approvalType, TransactionType scheduledType, Receipt receipt, Long referenceId, long approvalId, String explanation, Long orderId, TransferRequestModel transferRequestModel, boolean allowRegularTransfer, Date date) {
        // Same as showSuccessWithFlag with the favourite action allowed.
        showSuccessWithFlag(defaultType, approvalType, scheduledType, receipt, referenceId, approvalId, explanation, orderId, transferRequestModel, allowRegularTransfer, date, false);
    }

    public final void showSuccessWithFlag(TransactionType defaultType, TransactionType approvalType, TransactionType scheduledType, Receipt receipt, Long referenceId, long approvalId, String explanation, Long orderId, TransferRequestModel transferRequestModel, boolean allowRegularTransfer, Date date, boolean hideFavouriteAction) {
        LinkedList<SuccessAction> linkedList = new LinkedList<>();
        TransactionType resultType;
        // A positive approval id always reports approvalType. Otherwise scheduledType is used only
        // when there is no receipt and either an order id exists or the date is not today. For
        // example, no receipt with orderId 0 and today's date gives defaultType; orderId 7 gives
        // scheduledType.
        if (approvalId > 0) {
            resultType = approvalType;
        } else {
            // orderId is unboxed here and at the order-id check below only when there is no
            // receipt and no approval id, so it must be non-null in that case.
            resultType = (receipt == null && (orderId.longValue() > 0 || AmountFormatter2.getDateCategory(date) != AmountFormatter2.DayRelation.TODAY)) ? scheduledType : defaultType;
        }
        int gifId = R.raw.success_animation;
        boolean hasResult = true;
        String header;
        String message;
        String value;
        // A receipt outranks an approval id when choosing the header, number and actions, even
        // though an approval id still decides resultType above.
        if (receipt != null) {
            header = this.activity.getString(R.string.success_done_title);
            message = this.activity.getString(R.string.success_receipt_no);
            value = AmountFormatter2.formatReceiptId(receipt);
            linkedList.add(new ReceiptSuccessAction(receipt, resultType, explanation));
            linkedList.add(new ShareReceiptSuccessAction(receipt, resultType));
        } else if (approvalId > 0) {
            header = this.activity.getString(R.string.success_approval_title);
            message = this.activity.getString(R.string.success_approval_no);
            value = String.valueOf(approvalId);
            gifId = R.raw.approval_animation;
            linkedList.add(new ApprovalUsersSuccessAction(approvalId));
        } else {
            if (orderId.longValue() > 0) {
                header = this.activity.getString(R.string.success_order_title);
                message = this.activity.getString(R.string.success_order_no);
                value = String.valueOf(orderId);
            } else {
                header = this.activity.getString(R.string.success_done_title);
                message = "";
                value = "";
            }
            // Order and plain success pages report no result, while the receipt and approval pages
            // do.
            hasResult = false;
        }
        if (!(hideFavouriteAction || this.favouritesMode)) {
            linkedList.add(new FavouriteAddAction(referenceId, resultType.toString()));
        }
        // The repeat-transfer action needs both a request model and permission.
        if (!(transferRequestModel == null || !allowRegularTransfer)) {
            linkedList.add(new RegularTransferAction(transferRequestModel, resultType));
        }
        // The custom action, if set, replaces the default button that starts a new transaction on
        // targetClass.
        SuccessAction activityLaunchAction = this.customAction != null ? this.customAction : new ActivityLaunchAction(this.activity.getString(R.string.make_new_transaction), this.targetClass);
        ActivityLaunchAction activityLaunchAction2 = new ActivityLaunchAction(this.activity.getString(R.string.success_home), DashboardActivity.class);
        if (this.favouritesMode) {
            if (this.authenticated) {
                // Both favourites-mode buttons clear the task back to the favourite list. The
                // unauthenticated case also relabels the home button as a login button that still
                // opens the dashboard.
                activityLaunchAction = new ActivityLaunchAction(this.activity.getString(R.string.make_new_transaction), FavouriteListActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                activityLaunchAction = new ActivityLaunchAction(this.activity.getString(R.string.success_my_favourites), UnauthenticatedFavouriteListActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityLaunchAction2 = new ActivityLaunchAction(this.activity.getString(R.string.success_login), DashboardActivity.class);
            }
        }
        SuccessAction successAction = this.hideAction ? null : activityLaunchAction;
        // useCustomHandler overrides both the custom action and hideAction.
        SuccessAction successAction2 = this.useCustomHandler ? new RecordedTransactionSuccessAction() : successAction;
        SuccessPageInfo successMessage2 = new SuccessPageInfo(header, null, message, value);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = this.title;
        builder.isPrimaryHtml = false;
        builder.info = successMessage2;
        builder.gifId = gifId;
        // The home or login button is always passed as the second button.
        SuccessActivity.launchWithButtons(this.activity, builder.build(), successAction2, activityLaunchAction2, null, linkedList, hasResult, resultType, true);
    }
}
