/*
 * Starts the three fast-track requests on the card service and routes each result to one
 * FastTrackListener method: detail to onDetailLoaded, count to onCountLoaded and code to
 * onCodeLoaded. Every call notifies onBeforeRequest before enqueueing. The same listener also
 * serves as the RequestListener given to the response callback. Count and code requests carry the
 * current session's request header and a domestic flag, while the detail request is sent with no
 * request object. The instance method uses the card service captured at construction; the static
 * ones fetch it from NetworkManager on every call.
 */
package unnamed;

import com.dorvevel.networking.model.request.fast_track.GetFastTrackCodeRequest;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.fast_track.GetFastTrackCountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.fast_track.FastTrackDetail;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCodeResponse;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCountResponse;

public final class FastTrackService {
    private final CardService cardService;

    /**
     * The card service is resolved once. A null NetworkManager instance makes construction throw.
     */
    public FastTrackService() {
        NetworkManager instance = NetworkManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "NetworkManager.getInstance()");
        this.cardService = instance.getCardService();
    }

    public final void loadFastTrackDetail(FastTrackListener fastTrackListener) {
        Intrinsics.checkNotNullParameter(fastTrackListener, "listener");
        // onBeforeRequest is called before enqueue so the listener sees the start of the request
        // before any callback for it can run.
        fastTrackListener.onBeforeRequest();
        this.cardService.getFastTrackDetail().enqueue(new FastTrackDetailCallback(fastTrackListener, (RequestListener) fastTrackListener));
    }

    /**
     * Each method receives one response type. The RequestListener part is what the service passes
     * on to ResponseCallback.
     */
    public interface FastTrackListener extends RequestListener {
        void onCodeLoaded(GetFastTrackCodeResponse getFastTrackCodeResponse);

        void onCountLoaded(GetFastTrackCountResponse getFastTrackCountResponse);

        void onDetailLoaded(FastTrackDetail fastTrackDetail);
    }

    public static void loadFastTrackCount(boolean isDomestic, FastTrackListener fastTrackListener) {
        Intrinsics.checkNotNullParameter(fastTrackListener, "listener");
        GetFastTrackCountRequest getFastTrackCountRequest = new GetFastTrackCountRequest();
        INGApplication instance = INGApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "INGApplication.getInstance()");
        UserSession appSession = instance.getAppSession();
        Intrinsics.checkNotNullExpressionValue(appSession, "INGApplication.getInstance().appSession");
        // The header is read from the application session at call time; a null application or
        // session fails the checks above before anything is sent.
        getFastTrackCountRequest.setHeader(appSession.getRequestHeader());
        getFastTrackCountRequest.setDomestic(isDomestic);
        fastTrackListener.onBeforeRequest();
        NetworkManager instance2 = NetworkManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "NetworkManager.getInstance()");
        // The anonymous callback closes over the listener; the payload is null-checked, then cast
        // and delivered to onCountLoaded.
        instance2.getCardService().getFastTrackCount(getFastTrackCountRequest).enqueue(new ResponseCallback((RequestListener) fastTrackListener) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse compositionResponse = (CompositionResponse) result;
                Intrinsics.checkNotNullParameter(compositionResponse, "response");
                Object response = compositionResponse.getResponse();
                Intrinsics.checkNotNullExpressionValue(response, "response.response");
                fastTrackListener.onCountLoaded((GetFastTrackCountResponse) response);
            }
        });
    }

    /**
     * Asks for the QR code of the chosen region (written from the QR screen's call, in the form of
     * the count request above); overrideCode asks for a new code in place of the current one.
     */
    public static void requestFastTrackCode(boolean isDomestic, boolean overrideCode, FastTrackListener fastTrackListener) {
        // Built like the count request plus the override flag. The session is read through the
        // appSession field rather than a getter.
        GetFastTrackCodeRequest request = new GetFastTrackCodeRequest();
        request.setHeader(INGApplication.getInstance().appSession.getRequestHeader());
        request.setDomestic(isDomestic);
        request.setOverrideCode(overrideCode);
        fastTrackListener.onBeforeRequest();
        NetworkManager.getInstance().getCardService().getFastTrackCode(request).enqueue(new ResponseCallback((RequestListener) fastTrackListener) {
            @Override
            public final void onSuccess(Object response) {
                // The payload is cast without a null check, so a null payload reaches onCodeLoaded
                // as null.
                fastTrackListener.onCodeLoaded((GetFastTrackCodeResponse) ((CompositionResponse) response).getResponse());
            }
        });
    }
}
