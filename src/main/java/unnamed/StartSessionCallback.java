/*
 * Completes UnicaOfferService.startOuterSession. Success passes the UnicaStartSessionResponse to
 * the StartSessionListener. Failure runs ResponseCallback.onFail, reports through the listener's
 * onError, and then sets UserSession's outer session parameter to null.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

public final class StartSessionCallback extends ResponseCallback {
    final UnicaOfferService.StartSessionListener listener;

    StartSessionCallback(UnicaOfferService.StartSessionListener startSessionListener) {
        super((RequestListener) null);
        this.listener = startSessionListener;
    }

    public final void onSuccess(CompositionResponse compositionResponse) {
        UnicaOfferService.StartSessionListener startSessionListener = this.listener;
        Object response = compositionResponse.getResponse();
        // There is no null check here, so startOuterSession must be given a listener.
        startSessionListener.onStartSession((UnicaStartSessionResponse) response);
    }

    @Override
    public final void onFail(INGError error) {
        super.onFail(error);
        this.listener.onError(error);
        INGApplication.getInstance().getAppSession();
        // After a failed start, the outer session parameter is left null.
        UserSession.setOuterUnicaSessionParameter((String) null);
    }

    @Override
    public final void onSuccess(Object response) {
        onSuccess((CompositionResponse) response);
    }
}
