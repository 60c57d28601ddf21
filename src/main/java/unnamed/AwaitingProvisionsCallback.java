/*
 * Adds to RequestListener one call that receives the awaiting-provisions response from the card
 * model package.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;

public interface AwaitingProvisionsCallback extends RequestListener {

    void onAwaitingProvisions(GetAwaitingProvisionsResponse awaitingProvisionsResponse);
}
