/*
 * Delivers a fast-track code result. On success it takes the CompositionResponse payload, checks
 * that it is non-null and passes it to FastTrackListener.onCodeLoaded as a
 * GetFastTrackCodeResponse. The RequestListener goes to the ResponseCallback base, whose failure
 * handling is inherited unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCodeResponse;

import unnamed.FastTrackService.FastTrackListener;

public final class FastTrackCodeCallback extends ResponseCallback {
    final FastTrackListener listener;

    public FastTrackCodeCallback(FastTrackListener fastTrackListener, RequestListener requestListener) {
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
        fastTrackListener.onCodeLoaded((GetFastTrackCodeResponse) response);
    }
}
