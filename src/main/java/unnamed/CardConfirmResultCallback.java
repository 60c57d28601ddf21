/*
 * Callback for the temporary-close pair in CardRepository. onResponse follows a successful confirm
 * and onComplete a successful execute.
 */
package unnamed;

import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse;

public interface CardConfirmResultCallback extends RequestListener {
    void onComplete();

    void onResponse(ConfirmMissingStolenCardResponse confirmMissingStolenCardResponse);
}
