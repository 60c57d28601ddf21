package unnamed;

import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.Date;
import java.util.LinkedList;

/**
 * Helpers for the card payment success screen and the card logo.
 */

public final class SuccessScreenHelper {
    /**
     * Builds the success screen content for a card payment and opens the success activity.
     * @param context The context this was called on, must be an activity
     * @param transactionType transaction type of the transaction
     * @param receipt Receipt of the transaction, may be null
     * @param selectedAccount account the payment is made from
     * @param cardModel card the payment is made to
     * @param selectedDate selected payment date of the transaction
     */
    public static void showSuccessScreen(Context context,
                                         TransactionType transactionType,
                                         Receipt receipt,
                                         long loanReference,
                                         long limitIncreaseRelationNumber,
                                         boolean shouldGoToStatement,
                                         Account selectedAccount,
                                         CardModel cardModel,
                                         boolean isInstantTransfer,
                                         Date selectedDate,
                                         boolean isFuturePaymentSucceed) {
        // The primary button is picked by priority: future payment first, then statement, then the
        // card payments screen.
        SuccessAction primaryAction, backTwo;
        SuccessPageModel dialogModel;
        int gifId = R.raw.success_animation;

        if (isFuturePaymentSucceed) {
            primaryAction = new StatementPostponeAction(context.getString(R.string.statement_postpone_action), cardModel);
        } else if (shouldGoToStatement) {
            primaryAction = new CloseAction(context.getString(R.string.card_payment_back_to_statement));
        } else {
            primaryAction = new ActivityLaunchAction(context.getString(R.string.make_new_transaction), CardPaymentsActivity.class);
        }

        backTwo = new ActivityLaunchAction(context.getString(R.string.success_home), DashboardActivity.class);

        SuccessPageInfo info;
        String primaryTitle, secondaryTitle, registerString;
        LinkedList<SuccessAction> otherActions = new LinkedList<>();
        // if receipt type transaction
        if (receipt != null) {
            primaryTitle = context.getString(R.string.success_done_title);
            secondaryTitle = context.getString(R.string.success_receipt_no);
            registerString = receipt.getRegisterString();

            otherActions.add(new ReceiptSuccessAction(receipt, transactionType, null));

            otherActions.add(new ShareReceiptSuccessAction(receipt, transactionType));

        } else if (limitIncreaseRelationNumber > 0) {
            primaryTitle = context.getString(R.string.success_approval_title);
            secondaryTitle = context.getString(R.string.success_approval_no);
            registerString = String.valueOf(limitIncreaseRelationNumber);
            otherActions.add(new ApprovalUsersSuccessAction(limitIncreaseRelationNumber));
            // The limit increase case replaces the default animation.
            gifId = R.raw.approval_animation;

        } else if (loanReference > 0) {
            primaryTitle = context.getString(R.string.success_order_title);
            secondaryTitle = context.getString(R.string.success_order_no);
            registerString = String.valueOf(loanReference);

            // otherwise the title depends on the kind of the selected payment date
        } else {
            int paymentDateType = AmountFormatter2.getDayRelation(selectedDate);
            if (paymentDateType == AmountFormatter2.DayRelation.TODAY) {
                primaryTitle = context.getString(R.string.success_done_title);
            } else {
                primaryTitle = context.getString(R.string.success_order_title);
            }
            secondaryTitle = null;
            registerString = null;
        }

        // The automatic payment offer is added only for non-instant CreditCardPaymentMyIngBank
        // payments outside corporate mode. transactionType must be non-null, since equals is
        // called on it.
        if (!isInstantTransfer && transactionType.equals(TransactionType.CreditCardPaymentMyIngBank) && !INGApplication.getInstance().isCorp) {
            otherActions.add(new AutomaticPaymentAction(selectedAccount, cardModel));
        }

        info = new SuccessPageInfo(primaryTitle, null, secondaryTitle, registerString);
        // create dialog model for success screen
        SuccessPageModel.Builder dmb = new SuccessPageModel.Builder();
        dmb.title = context.getString(R.string.card_payment_success_title);
        dmb.isPrimaryHtml = false;
        dmb.info = info;
        dmb.gifId = gifId;

        dialogModel = dmb.build();
        // context is cast to Activity, so any other context throws ClassCastException here.
        SuccessActivity.launchWithButtons((Activity) context, dialogModel, primaryAction, backTwo, null, otherActions, true, transactionType, true);
    }

    /**
     * Chooses the logo by the first digit: 4, 5, 3 and 9 each get a logo. Any other digit, or an
     * empty number, hides it. cardNumber must be non-null.
     */
    public static void setCardLogo(final String cardNumber, RelativeLayout relativeLayout) {

        ImageView logoImage = (ImageView) relativeLayout.findViewById(R.id.imgv_logo);
        int visibility = View.VISIBLE;

        if (cardNumber.length() > 0) {
            logoImage.setVisibility(View.VISIBLE);

            switch (cardNumber.substring(0, 1)) {
                case "4":
                    logoImage.setImageResource(R.drawable.card_logo_visa);
                    break;
                case "5":
                    logoImage.setImageResource(R.drawable.card_logo_mastercard);
                    break;
                case "3":
                    logoImage.setImageResource(R.drawable.card_logo_amex);
                    break;
                case "9":
                    logoImage.setImageResource(R.drawable.card_logo_troy);
                    break;
                default:
                    logoImage.setVisibility(View.INVISIBLE);
            }
        } else {
            logoImage.setVisibility(View.INVISIBLE);
        }

        //Numbers starting with 037 always get the same logo as those starting with 3
        if (cardNumber.length() > 2 && cardNumber.substring(0, 3).equals("037")) {
            // visibility is View.VISIBLE. For example, "0371…" first hits the default case and
            // is hidden, then is shown again here with the "3" logo.
            logoImage.setImageResource(R.drawable.card_logo_amex);
            logoImage.setVisibility(visibility);
        }
    }
}
