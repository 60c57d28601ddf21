/*
 * Extends BaseView with one call that shows the awaiting-provisions response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;

public interface AwaitingProvisionsView extends BaseView {

    void showAwaitingProvisions(GetAwaitingProvisionsResponse awaitingProvisionsResponse);
}
