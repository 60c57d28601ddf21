/*
 * Presenter for a two-call flow through SmsBlacklistService. confirm wraps the card, verification,
 * expiry, phone and user values in one request. execute fills a second request with a transaction
 * id, card PIN, smsOtp value and user id. Each call gets its own callback object holding this
 * presenter, and that callback drives the view's dialogs and results.
 */
package unnamed;

import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.CreditCardExpirationDateModel;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.user_operations.ConfirmRemoveUserSmsBlacklistRequest;
import com.dorvevel.networking.model.request.user_operations.ExecuteRemoveUserSmsBlacklistRequest;

public final class SmsBlacklistRemovePresenter extends BasePresenter {
    /**
     * The field is public and non-final. The constructor starts it with a new SmsBlacklistService.
     */
    public SmsBlacklistService service;
    SmsBlacklistListener view;

    public SmsBlacklistRemovePresenter(SmsBlacklistListener view) {
        super(view);
        this.view = view;
        this.service = new SmsBlacklistService();
    }

    /** The card step's values go to the confirm call; RemoveSmsBlacklistCallback tells the view. */
    public final void confirm(Card card, CardVerificationValues values, CreditCardExpirationDateModel expiryDate, PhoneNumber phoneNumber, String userId) {
        service.confirmRemoveUserSmsBlacklist(new ConfirmRemoveUserSmsBlacklistRequest(card, values, expiryDate, phoneNumber, userId), new RemoveSmsBlacklistCallback(this));
    }

    /** The PIN step's values go to the execute call; SmsBlacklistResetCallback tells the view. */
    public final void execute(long transactionId, String cardPin, int smsOtp, String userId) {
        ExecuteRemoveUserSmsBlacklistRequest request = new ExecuteRemoveUserSmsBlacklistRequest();
        request.setTransactionId(transactionId);
        request.setCardPin(cardPin);
        request.setSmsOtp(smsOtp);
        request.setUserId(userId);
        service.executeRemoveUserSmsBlacklist(request, new SmsBlacklistResetCallback(this));
    }
}
