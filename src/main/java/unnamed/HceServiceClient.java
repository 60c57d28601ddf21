package unnamed;

import com.dorvevel.ingmobil.api.service.HceService;
import com.dorvevel.networking.model.request.hce.HCEActivationIsRegisteredResponse;
import com.dorvevel.networking.model.request.hce.HCERegisterActivationResponse;

import kotlin.jvm.internal.Intrinsics;

public final class HceServiceClient {
    public final HceService hceService;

    /**
     * These two interfaces declare no methods and only type the handlers that hold them.
     */
    public interface VoidCallback {}

    public interface ResultCallback2 {}

    public interface RegisterActivationCallback extends RequestListener {
        void onRegistered(HCERegisterActivationResponse response);
    }

    public interface IsRegisteredCallback extends RequestListener {
        void onRegistrationChecked(HCEActivationIsRegisteredResponse response);
    }

    /**
     * Shared by the activation and deactivation handlers, which each call one of these methods.
     */
    public interface ActivationCallback extends RequestListener {
        void onActivated();
        void onRemoved();
    }

    public HceServiceClient() {
        NetworkManager serviceLocator = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(serviceLocator, "NetworkManager.getInstance()");
        // The service is fetched once, at construction. A null locator throws here.
        this.hceService = serviceLocator.getHceService();
    }
}
