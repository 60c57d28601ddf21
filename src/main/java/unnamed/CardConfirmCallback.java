/*
 * Callback for the activation pair in CardRepository. onResponse gets the confirm payload and
 * onComplete marks a successful execute.
 */
package unnamed;

import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse;

public interface CardConfirmCallback extends RequestListener {
    void onComplete();

    void onResponse(ConfirmMissingStolenCardResponse confirmMissingStolenCardResponse);
}
