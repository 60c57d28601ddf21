/*
 * Relays a failed channel list request to its ChannelListCallback: onAfterRequest first, then
 * onResponseError with the VolleyError exactly as received, on every failure.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ChannelListErrorListener implements RequestErrorListener {
    final AtmBranchListLoader service;
    final ChannelListCallback callback;

    public ChannelListErrorListener(AtmBranchListLoader atmBranchService2, ChannelListCallback channelListCallback) {
        this.service = atmBranchService2;
        this.callback = channelListCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
