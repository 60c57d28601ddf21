/*
 * Response callback for the town list. On success it unwraps the composition response and passes
 * the inner GetTownListResponse to the town list listener; the RequestListener goes to the
 * ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.atm_branch.GetTownListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class TownListCallback extends ResponseCallback {
    final AtmBranchListLoader.TownListListener listener;

    TownListCallback(AtmBranchListLoader.TownListListener townListListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = townListListener;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if result is not a CompositionResponse.
        CompositionResponse compositionResponse = (CompositionResponse) result;
        // A null response throws before the listener is reached.
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        AtmBranchListLoader.TownListListener townListListener = this.listener;
        Object response = compositionResponse.getResponse();
        // A null inner payload throws as well, so onTownListLoaded only receives non-null
        // responses. A payload of any other type fails at the cast on the next line.
        Intrinsics.checkExpressionValueIsNotNull(response, "response.response");
        townListListener.onTownListLoaded((GetTownListResponse) response);
    }
}
