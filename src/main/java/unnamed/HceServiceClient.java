/*
 * Calls the backend HCE endpoints through the HceService taken from NetworkManager, and declares
 * the callbacks its callers implement. The nested ResponseCallback subclasses adapt a
 * CompositionResponse to those callbacks. The two registration handlers unwrap the payload and
 * pass it on, while the other two drop the success result and pass no request listener to the
 * superclass.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.HceService;
import com.dorvevel.networking.model.request.hce.HCEActivationIsRegisteredResponse;
import com.dorvevel.networking.model.request.hce.HCERegisterActivationResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import com.dorvevel.networking.model.common.INGError;

import kotlin.jvm.internal.Intrinsics;

public final class HceServiceClient {
    public final HceService hceService;

    /**
     * Marker interfaces with no methods; the handlers below only store them.
     */
    public interface VoidCallback {}

    public interface ResultCallback2 {}

    /**
     * The callbacks extend RequestListener, so their type also fits where a handler takes a
     * request listener.
     */
    public interface RegisterActivationCallback extends RequestListener {
        void onRegistered(HCERegisterActivationResponse response);
    }

    public interface IsRegisteredCallback extends RequestListener {
        void onRegistrationChecked(HCEActivationIsRegisteredResponse response);
    }

    /**
     * One callback receives both outcomes, activation and removal.
     */
    public interface ActivationCallback extends RequestListener {
        void onActivated();
        void onRemoved();
    }

    public HceServiceClient() {
        NetworkManager serviceLocator = NetworkManager.getInstance();
        // Kotlin's Intrinsics throws when the instance is null, so hceService is set from a
        // non-null locator.
        Intrinsics.checkExpressionValueIsNotNull(serviceLocator, "NetworkManager.getInstance()");
        this.hceService = serviceLocator.getHceService();
    }

    /** Hands the registration check's answer on; errors go to the request listener. */
    public static final class IsRegisteredResponseHandler extends ResponseCallback<CompositionResponse<HCEActivationIsRegisteredResponse>> {
        final IsRegisteredCallback callback;

        public IsRegisteredResponseHandler(IsRegisteredCallback callback, RequestListener requestListener) {
            super(requestListener);
            this.callback = callback;
        }

        @Override
        public void onSuccess(CompositionResponse<HCEActivationIsRegisteredResponse> response) {
            // getResponse unwraps the payload from the composition envelope before it reaches the
            // caller.
            callback.onRegistrationChecked(response.getResponse());
        }
    }

    /** Hands the activation registration's answer on; errors go to the request listener. */
    public static final class RegisterActivationResponseHandler extends ResponseCallback<CompositionResponse<HCERegisterActivationResponse>> {
        final RegisterActivationCallback callback;

        public RegisterActivationResponseHandler(RegisterActivationCallback callback, RequestListener requestListener) {
            super(requestListener);
            this.callback = callback;
        }

        @Override
        public void onSuccess(CompositionResponse<HCERegisterActivationResponse> response) {
            // Only the unwrapped payload reaches onRegistered.
            callback.onRegistered(response.getResponse());
        }
    }

    /** A notification whose answer and errors are both ignored (the login-success report). */
    public static final class IgnoringCallback extends ResponseCallback<CompositionResponse<EmptyResponse>> {
        final ResultCallback2 callback;

        public IgnoringCallback(ResultCallback2 callback) {
            // No request listener is passed to the superclass.
            super(null);
            this.callback = callback;
        }

        @Override
        public void onSuccess(CompositionResponse<EmptyResponse> response) {
        }
    }

    /** A report whose success carries nothing (the cards on the device); only an error is logged. */
    public static final class ErrorOnlyHandler extends ResponseCallback<CompositionResponse<EmptyResponse>> {
        final VoidCallback callback;

        public ErrorOnlyHandler(VoidCallback callback) {
            // No request listener is passed to the superclass either.
            super(null);
            this.callback = callback;
        }

        @Override
        public void onSuccess(CompositionResponse<EmptyResponse> response) {
        }

        @Override
        public void onFail(INGError error) {
            ErrorLogger.logError();
        }
    }
}
