/*
 * Sends card requests through the CardService from the NetworkManager singleton, as confirm and
 * execute pairs for activation, temporary close, missing cards and stolen cards. Each method first
 * calls onBeforeRequest on the caller's listener, then enqueues the call with a handler that gets
 * that listener twice: once as the typed callback it reports success to, and once as the request
 * listener for ResponseCallback. Confirm requests carry the card, and an address for missing or
 * stolen cards. Execute requests carry only the transaction id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.cif.CIFAddress;
import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardRequest;
import com.dorvevel.networking.model.request.card.ExecuteMissingStolenCardRequest;

public final class CardRepository {

    /**
     * The service is fetched once, when the repository is constructed.
     */
    public final CardService cardService;

    public CardRepository() {
        NetworkManager instance = NetworkManager.getInstance();
        // Fails fast if the NetworkManager singleton is null.
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.cardService = instance.getCardService();
    }

    public final void confirmActivateCard(Card card, CardConfirmCallback callback) {
        // The pre-request hook is called before the call is enqueued, so it always comes before
        // any response hook.
        callback.onBeforeRequest();
        // Activation needs no address, so the confirm request gets null. The reply reaches
        // callback.onResponse.
        cardService.confirmActivateCard(new ConfirmMissingStolenCardRequest(card, null)).enqueue(new MissingCardConfirmCallback(callback, callback));
    }

    public final void executeActivateCard(int transactionId, CardConfirmCallback callback) {
        callback.onBeforeRequest();
        cardService.executeActivateCard(new ExecuteMissingStolenCardRequest(transactionId)).enqueue(new CardCompositionCallback(callback, callback));
    }

    public final void confirmTemporaryCloseCard(Card card, CardConfirmResultCallback callback) {
        callback.onBeforeRequest();
        // Temporary close sends no address either. Its reply reaches onResponse through
        // MissingCardRejectCallback.
        cardService.confirmTemporaryCloseCard(new ConfirmMissingStolenCardRequest(card, null)).enqueue(new MissingCardRejectCallback(callback, callback));
    }

    public final void executeTemporaryCloseCard(int transactionId, CardConfirmResultCallback callback) {
        callback.onBeforeRequest();
        cardService.executeTemporaryCloseCard(new ExecuteMissingStolenCardRequest(transactionId)).enqueue(new MissingCardCompleteCallback(callback, callback));
    }

    public final void confirmMissingCard(Card card, CIFAddress address, CardConfirmListener callback) {
        callback.onBeforeRequest();
        // The missing-card confirm reply reaches onResponse through StolenCardConfirmCallback.
        cardService.confirmMissingCard(new ConfirmMissingStolenCardRequest(card, address)).enqueue(new StolenCardConfirmCallback(callback, callback));
    }

    public final void confirmStolenCard(Card card, CIFAddress address, CardConfirmListener callback) {
        callback.onBeforeRequest();
        // A successful stolen-card confirm is reported to onFailResponse, so the listener can tell
        // the two confirms apart only by which method fires.
        cardService.confirmStolenCard(new ConfirmMissingStolenCardRequest(card, address)).enqueue(new StolenCardRejectCallback(callback, callback));
    }

    public final void executeMissingCard(int transactionId, CardConfirmListener callback) {
        callback.onBeforeRequest();
        // Success of the missing-card execute request ends in onComplete.
        cardService.executeMissingCard(new ExecuteMissingStolenCardRequest(transactionId)).enqueue(new StolenCardCompleteCallback(callback, callback));
    }

    public final void executeStolenCard(int transactionId, CardConfirmListener callback) {
        callback.onBeforeRequest();
        // Success of the stolen-card execute request is reported through onFail.
        cardService.executeStolenCard(new ExecuteMissingStolenCardRequest(transactionId)).enqueue(new StolenCardFailCallback(callback, callback));
    }
}
