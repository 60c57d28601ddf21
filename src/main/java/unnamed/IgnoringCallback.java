/*
 * A response callback whose success and failure handlers both do nothing; it keeps the given
 * ResultCallback2 and passes no request listener.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class IgnoringCallback extends ResponseCallback {
    final HceServiceClient.ResultCallback2 callback;

    @Override
    public final void onFail(INGError error) {}
    @Override
    public final void onSuccess(Object response) {}

    IgnoringCallback(HceServiceClient.ResultCallback2 callback) {
        super(null);
        this.callback = callback;
    }
}
