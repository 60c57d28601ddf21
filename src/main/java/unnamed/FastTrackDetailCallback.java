/*
 * Delivers the fast-track detail result to FastTrackListener.onDetailLoaded after unwrapping and
 * null-checking the CompositionResponse payload. FastTrackService.loadFastTrackDetail builds it
 * with the same listener in both roles, so one object is both the result receiver and the
 * RequestListener handed to the base class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.fast_track.FastTrackDetail;

import unnamed.FastTrackService.FastTrackListener;

public final class FastTrackDetailCallback extends ResponseCallback {
    final FastTrackListener listener;

    FastTrackDetailCallback(FastTrackListener fastTrackListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = fastTrackListener;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        Intrinsics.checkNotNullParameter(compositionResponse, "response");
        FastTrackListener fastTrackListener = this.listener;
        Object response = compositionResponse.getResponse();
        Intrinsics.checkNotNullExpressionValue(response, "response.response");
        fastTrackListener.onDetailLoaded((FastTrackDetail) response);
    }
}
