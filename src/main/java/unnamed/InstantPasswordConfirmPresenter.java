/*
 * Runs the two-step instant password flow for a CardTransferListener view. requestInstantPassword
 * starts the flow and hands the step's data to the view. confirmMMNAndSMS takes what
 * onCardTransferConfirmed delivered and sends it back with the SMS code and the maiden-name
 * letters. Both steps show the waiting dialog before the request and dismiss it after, and errors
 * are treated as INGError by handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.INGError;

import java.util.List;

public final class InstantPasswordConfirmPresenter extends BasePresenter {

    public InstantPasswordService service;
    CardTransferListener view;

    public InstantPasswordConfirmPresenter(CardTransferListener view) {
        super(view);
        this.view = view;
        service = new InstantPasswordService();
    }

    public void requestInstantPassword(long customerNo, String citizenNumber, String phoneNumber) {
        // The card number is passed as null, so the service attaches a Card with no number and
        // does no encryption. The customer is identified by citizen number, phone number and
        // customer number.
        service.startInstantPassword(null, phoneNumber, citizenNumber, customerNo, new FormStepListener() {
            @Override
            public void onStepCompleted(Card card, int customerNo, int cardCustomerNo, boolean ismUserCodeExists, String userId, int blockageControl, List<Integer> motherMaidenIndexList, long transactionId) {
                // The step's int customerNo is dropped here. The view gets the card, the card
                // customer number, the flags, the user id, the maiden-name index list and the
                // transaction id.
                view.onCardTransferConfirmed(card, cardCustomerNo, ismUserCodeExists, userId, blockageControl, motherMaidenIndexList, transactionId);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((INGError) error);
            }
        });
    }

    /**
     * Confirms the instant password with the SMS code and the two asked letters of the mother's
     * maiden name, sending back what requestInstantPassword's step returned; the user id it
     * answers with goes to the view through HelpPasswordRepositoryCallback.
     */
    public void confirmMMNAndSMS(Card card, long customerNo, int cardCustomerNo, String phoneNumber, String sms, String userId,
                                 int mmn1Id, int mmn2Id, String mmn1, String mmn2, boolean userCodeExists, int blockageControl,
                                 long transactionId) {
        // customerNo here is the long the caller passes in, not a value the first step returned.
        service.confirmInstantPassword(card, customerNo, cardCustomerNo, phoneNumber, sms, userId, mmn1Id, mmn2Id, mmn1, mmn2,
                userCodeExists, blockageControl, transactionId, new HelpPasswordRepositoryCallback(this));
    }
}
