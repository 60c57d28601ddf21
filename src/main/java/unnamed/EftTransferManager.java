/*
 * Builds and sends the EFT calls of a transfer: the first available date, and confirm and execute
 * calls for IBAN, account and credit card targets. Each public method null-checks its arguments,
 * calls onBeforeRequest on the listener, picks an endpoint path and enqueues the TransferService
 * call. The callback it enqueues later reports back to that same listener. The path gets a
 * "/recorded" suffix when the request's source type is Recorded or the request is marked as a
 * favourite. The only state is the TransferService taken from NetworkManager at construction. The
 * credit card confirm also rewrites the request's target card before sending.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.TransferService;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.GetFirstAvailableEftDateRequest;

import java.util.Date;

import retrofit2.Callback;

public class EftTransferManager {

    /**
     * Companion holds no state or members. The byte argument only selects the public constructor
     * and is ignored.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Fetched once in the constructor and shared by every request this instance sends.
     */
    private final TransferService transferService;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public EftTransferManager() {
        // If NetworkManager.getInstance() returns null, the check below throws and no manager is
        // built.
        NetworkManager instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.transferService = instance.getTransferService();
    }

    /**
     * Asks for the first EFT date available from the given date. The answer arrives through
     * onFirstAvailableEftDate.
     */
    public final void fetchFirstAvailableEftDate(Date date, EftTransferListener eftTransferListener) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(eftTransferListener, "listener");
        // This runs only after both null checks pass, so a null argument throws without the
        // listener ever seeing a request start.
        eftTransferListener.onBeforeRequest();
        TransferService transferService = this.transferService;
        GetFirstAvailableEftDateRequest getFirstAvailableEftDateRequest = new GetFirstAvailableEftDateRequest();
        getFirstAvailableEftDateRequest.setTransactionDate(date);
        // The listener is passed twice: once as the EftTransferListener that receives the result,
        // and once as the RequestListener that the base ResponseCallback holds.
        transferService.getFirstAvailableDate(getFirstAvailableEftDateRequest).enqueue((Callback) new GetFirstAvailableEftDateCallback(eftTransferListener, eftTransferListener));
    }

    // Recorded and favourite transfers go to the dedicated "recorded" endpoint.
    public final void confirmEftToIban(ConfirmEftToIbanRequest confirmEftToIbanRequest, EftTransferListener eftTransferListener) {
        Intrinsics.checkParameterIsNotNull(confirmEftToIbanRequest, "request");
        Intrinsics.checkParameterIsNotNull(eftTransferListener, "listener");
        eftTransferListener.onBeforeRequest();
        // Example: source type Recorded with favourite false gives
        // "moneytransfer/eft/iban/confirm/recorded". Any other source type with favourite false
        // gives the plain confirm path.
        String path = (confirmEftToIbanRequest.getTransferSourceTypes() == TransferSourceTypesEnum.Recorded || confirmEftToIbanRequest.isFavouriteTransaction()) ? "moneytransfer/eft/iban/confirm/recorded" : "moneytransfer/eft/iban/confirm";
        this.transferService.confirmEftToIBAN(path, confirmEftToIbanRequest).enqueue((Callback) new ConfirmEftToIbanCallback(eftTransferListener, eftTransferListener));
    }

    /**
     * Its callback has no onFail of its own, so error "34335" is not turned into
     * onVerificationRequired for execute calls.
     */
    public final void executeEftToIban(ExecuteEftToIbanRequest executeEftToIbanRequest, EftTransferListener eftTransferListener) {
        Intrinsics.checkParameterIsNotNull(executeEftToIbanRequest, "request");
        Intrinsics.checkParameterIsNotNull(eftTransferListener, "listener");
        eftTransferListener.onBeforeRequest();
        String path = (executeEftToIbanRequest.getTransferSourceTypes() == TransferSourceTypesEnum.Recorded || executeEftToIbanRequest.isFavouriteTransaction()) ? "moneytransfer/eft/iban/execute/recorded" : "moneytransfer/eft/iban/execute";
        this.transferService.executeEftToIBAN(path, executeEftToIbanRequest).enqueue((Callback) new ExecuteEftToIbanCallback(eftTransferListener, eftTransferListener));
    }

    /**
     * Same flow as the IBAN confirm, using the account paths. The result comes back through
     * onConfirmEftToAccountSuccess.
     */
    public final void confirmEftToAccount(ConfirmEftToAccountRequest confirmEftToAccountRequest, EftTransferListener eftTransferListener) {
        Intrinsics.checkParameterIsNotNull(confirmEftToAccountRequest, "request");
        Intrinsics.checkParameterIsNotNull(eftTransferListener, "listener");
        eftTransferListener.onBeforeRequest();
        String path = (confirmEftToAccountRequest.getTransferSourceTypes() == TransferSourceTypesEnum.Recorded || confirmEftToAccountRequest.isFavouriteTransaction()) ? "moneytransfer/eft/account/confirm/recorded" : "moneytransfer/eft/account/confirm";
        this.transferService.confirmEftToAccount(path, confirmEftToAccountRequest).enqueue((Callback) new ConfirmEftToAccountCallback(eftTransferListener, eftTransferListener));
    }

    /**
     * Uses the same Recorded-or-favourite test as the confirm call to choose between the execute
     * paths.
     */
    public final void executeEftToAccount(ExecuteEftToAccountRequest executeEftToAccountRequest, EftTransferListener eftTransferListener) {
        Intrinsics.checkParameterIsNotNull(executeEftToAccountRequest, "request");
        Intrinsics.checkParameterIsNotNull(eftTransferListener, "listener");
        eftTransferListener.onBeforeRequest();
        String path = (executeEftToAccountRequest.getTransferSourceTypes() == TransferSourceTypesEnum.Recorded || executeEftToAccountRequest.isFavouriteTransaction()) ? "moneytransfer/eft/account/execute/recorded" : "moneytransfer/eft/account/execute";
        this.transferService.executeEftToAccount(path, executeEftToAccountRequest).enqueue((Callback) new ExecuteEftToAccountCallback(eftTransferListener, eftTransferListener));
    }

    public final void confirmEftToCreditCard(ConfirmEftToCreditCardRequest confirmEftToCreditCardRequest, EftTransferListener eftTransferListener) {
        Intrinsics.checkParameterIsNotNull(confirmEftToCreditCardRequest, "request");
        Intrinsics.checkParameterIsNotNull(eftTransferListener, "listener");
        eftTransferListener.onBeforeRequest();
        // The target card must be non-null, and a null card number throws on the length check. A
        // number of any length other than 16 is sent unchanged.
        Card toCreditCard = confirmEftToCreditCardRequest.getToCreditCard();
        Intrinsics.checkExpressionValueIsNotNull(toCreditCard, "request.toCreditCard");
        // A full 16-digit card number is replaced by a card carrying its converted number.
        if (toCreditCard.getCardNumber().length() == 16) {
            Card toCreditCard2 = confirmEftToCreditCardRequest.getToCreditCard();
            Intrinsics.checkExpressionValueIsNotNull(toCreditCard2, "request.toCreditCard");
            String cardNumber = toCreditCard2.getCardNumber();
            Intrinsics.checkExpressionValueIsNotNull((Object) cardNumber, "request.toCreditCard.cardNumber");
            String encryptString = UiExtensionsKt.encryptString(cardNumber);
            // The replacement card carries only the converted number and the original card type.
            // No other field of the original Card is copied.
            Card card2 = new Card();
            card2.setCardNumber(encryptString);
            Card toCreditCard3 = confirmEftToCreditCardRequest.getToCreditCard();
            Intrinsics.checkExpressionValueIsNotNull(toCreditCard3, "request.toCreditCard");
            card2.setCardType(toCreditCard3.getCardType());
            // This mutates the caller's request object, so any later use of the same request sends
            // the replacement card.
            confirmEftToCreditCardRequest.setToCreditCard(card2);
        }
        String path = (confirmEftToCreditCardRequest.getTransferSourceTypes() == TransferSourceTypesEnum.Recorded || confirmEftToCreditCardRequest.isFavouriteTransaction()) ? "moneytransfer/eft/creditcard/confirm/recorded" : "moneytransfer/eft/creditcard/confirm";
        this.transferService.confirmEftToCreditCard(path, confirmEftToCreditCardRequest).enqueue((Callback) new ConfirmEftToCreditCardCallback(eftTransferListener, eftTransferListener));
    }

    /**
     * Unlike the confirm call, this does not rewrite the target card. The request goes out as
     * given, to the execute or execute/recorded path.
     */
    public final void executeEftToCreditCard(ExecuteEftToCreditCardRequest executeEftToCreditCardRequest, EftTransferListener eftTransferListener) {
        Intrinsics.checkParameterIsNotNull(executeEftToCreditCardRequest, "request");
        Intrinsics.checkParameterIsNotNull(eftTransferListener, "listener");
        eftTransferListener.onBeforeRequest();
        String path = (executeEftToCreditCardRequest.getTransferSourceTypes() == TransferSourceTypesEnum.Recorded || executeEftToCreditCardRequest.isFavouriteTransaction()) ? "moneytransfer/eft/creditcard/execute/recorded" : "moneytransfer/eft/creditcard/execute";
        this.transferService.executeEftToCreditCard(path, executeEftToCreditCardRequest).enqueue((Callback) new ExecuteEftToCreditCardCallback(eftTransferListener, eftTransferListener));
    }
}
