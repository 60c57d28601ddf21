/*
 * Response callback that only signals completion. On success it checks that the response is
 * non-null and calls onLoaded without passing any payload on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class LoadedCallback extends ResponseCallback {
    final AtmBranchListLoader.LoadedListener listener;

    public LoadedCallback(AtmBranchListLoader.LoadedListener loadedListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = loadedListener;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast still throws if response is not a CompositionResponse.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        // The inner response is never read, so a null payload is accepted here.
        this.listener.onLoaded();
    }
}
