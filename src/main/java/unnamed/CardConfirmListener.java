/*
 * Callback for the missing- and stolen-card calls in CardRepository. Which method fires depends on
 * the request that succeeded, not on the reply's content.
 */
package unnamed;

import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse;

public interface CardConfirmListener extends RequestListener {
    void onComplete();

    void onFail();

    void onFailResponse(ConfirmMissingStolenCardResponse confirmMissingStolenCardResponse);

    void onResponse(ConfirmMissingStolenCardResponse confirmMissingStolenCardResponse);
}
