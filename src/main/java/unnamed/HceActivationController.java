/*
 * Runs device activation against the remote service. startFlow calls registerActivation directly
 * when the manager's hceReady flag is set. Otherwise checkRegistration asks whether the device is
 * registered: if it is, it reports the successful login and sends the device's digital card list,
 * and if not it falls through to registerActivation. registerActivation sends an encrypted value
 * with the device id. On success it registers the notification services, installs an
 * MpaInitCallback as the card manager's session and runs registration on the data store. Each
 * request shows the view's waiting dialog before it is enqueued and dismisses it after completion
 * or on error.
 */
package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hce.DigitalCard;
import com.dorvevel.networking.model.request.hce.HCEActivationIsRegisteredResponse;
import com.dorvevel.networking.model.request.hce.HCEInformDigitalCardsOnDeviceRequest;
import com.dorvevel.networking.model.request.hce.HCERegisterActivationRequest;
import com.dorvevel.networking.model.request.hce.HCERegisterActivationResponse;

import java.util.ArrayList;

public final class HceActivationController extends BasePresenter {
    /**
     * Used by the anonymous callbacks to show and dismiss the waiting dialog.
     */
    BaseView view;

    private Context context;
    /**
     * Shared client for the registration check and the activation request; the follow-up calls
     * after a positive check each build their own client.
     */
    private HceServiceClient api;

    public HceActivationController(Context applicationContext, BaseView view) {
        super(view);
        this.view = view;
        this.context = applicationContext;
        api = new HceServiceClient();
    }

    private void checkRegistration() {
        HceServiceClient api = this.api;
        HceServiceClient.IsRegisteredCallback listener = new HceServiceClient.IsRegisteredCallback() {
            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object errorResponse) {
                view.dismissWaitingDialog();
            }

            @Override
            public void onRegistrationChecked(final HCEActivationIsRegisteredResponse response) {
                // Stored before branching, so the no-PIN payment limit and the button visibility
                // are updated whether or not the device is registered.
                INGApplication.getInstance().appSession.defaultAmount = response.getPaymentLimitWithoutPin();
                INGApplication.getInstance().appSession.hceButtonVisible = response.getIsVisibleHCEButton();
                if (response.getIsRegistered()) {
                    HceServiceClient api = new HceServiceClient();
                    LoginSuccessListener listener = new LoginSuccessListener(HceActivationController.this);
                    api.hceService.hceApplicationSuccessLoginOccurred().enqueue(new HceServiceClient.IgnoringCallback(listener));

                    HceServiceClient api2 = new HceServiceClient();
                    ArrayList<DigitalCard> dc = new ArrayList<>();
                    // reloadCards returns the count, and each index i of cardList becomes one
                    // DigitalCard whose DCID is the name and SUK count is the value there. A count
                    // of 2 sends two entries read from indexes 0 and 1; a count of 0 sends an
                    // empty list.
                    int bDCount = INGApplication.getInstance().hceManager.reloadCards();
                    for (int i = 0; i < bDCount; i++) {
                        DigitalCard digitalCard = new DigitalCard();
                        String name = INGApplication.getInstance().hceManager.cardList.getNameAt(i);
                        digitalCard.setSUKCount(INGApplication.getInstance().hceManager.cardList.getValueAt(i));
                        digitalCard.setDCID(name);
                        dc.add(digitalCard);
                    }
                    String token;
                    INGApplication.getInstance();
                    token = HceManager.getActiveToken();
                    INGApplication.getPaymentController();
                    // The selected card's id is passed as the request's last argument.
                    String channel = INGApplication.getInstance().hceManager.getSelectedCardId();
                    // The same fixed platform string appears inside the version info that
                    // MpaInitCallback sends.
                    String clientPlatform = "SACBPP v 2.0.2.0 13/10/2016-02";
                    HCEInformDigitalCardsOnDeviceRequest request = new HCEInformDigitalCardsOnDeviceRequest(token, clientPlatform, dc, channel);
                    InformCardsListener listener2 = new InformCardsListener(HceActivationController.this);
                    api2.hceService.hceInformDigitalCardsOnDevice(request).enqueue(new HceServiceClient.ErrorOnlyHandler(listener2));
                } else {
                    // uygulama yuklenmemis activation serviceCall daki activation servisi ile basla
                    registerActivation();
                }
            }
        };
        // Called directly so the dialog shows before the request is enqueued; the same listener
        // fills both handler arguments.
        listener.onBeforeRequest();
        api.hceService.hceActivationIsRegistered().enqueue(new HceServiceClient.IsRegisteredResponseHandler(listener, listener));
    }

    void registerActivation() {
        String to = "";
        new StringBuilder("serviceCallAfterActivation: ActivationId: ").append(INGApplication.getInstance().appSession.activationId).append("\nserviceCallAfterActivation :DeviceID: ").append(INGApplication.getInstance().appSession.deviceId);
        try {
            // If encryption throws, the error is logged and the request still goes out with to
            // left as the empty string.
            to = INGApplication.getInstance().crypt.encrypt("7542");
        } catch (Exception e) {
            ErrorLogger.logError();
        }
        HCERegisterActivationRequest request = new HCERegisterActivationRequest(to, INGApplication.getInstance().appSession.deviceId);
        HceServiceClient api = this.api;
        HceServiceClient.RegisterActivationCallback listener = new HceServiceClient.RegisterActivationCallback() {
            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object errorResponse) {
                view.dismissWaitingDialog();
            }

            @Override
            public void onRegistered(final HCERegisterActivationResponse response) {
                INGApplication.getInstance();
                // Each notification service registers only when its holder's session manager or
                // registry exists; either one can be skipped independently of the other.
                PaymentController bPaymentController = INGApplication.getPaymentController();
                if (bPaymentController.mcbpHolder.sessionManager != null)
                    bPaymentController.mcbpHolder.sessionManager.rnsService.registerApplication();
                if (bPaymentController.vcbpHolder.vcbpRegistry != null)
                    bPaymentController.vcbpHolder.vcbpRegistry.rnsService.registerApplication();
                INGApplication.getInstance();
                CardManager bCardManager = INGApplication.getCardManager();
                MpaInitCallback listener = new MpaInitCallback(HceActivationController.this);
                // The same MpaInitCallback instance is stored as the card manager's session and
                // also handed to RegistrationCallback.
                bCardManager.cardSession = listener;

                bCardManager.dataStore.createRunner().run(new RegistrationCallback(bCardManager, listener));

                // Only the no-PIN limit is updated here; the button visibility set during the
                // registration check keeps its value.
                INGApplication.getInstance().appSession.defaultAmount = response.getPaymentLimitWithoutPin();
            }
        };
        listener.onBeforeRequest();
        api.hceService.hceRegisterActivation(request).enqueue(new HceServiceClient.RegisterActivationResponseHandler(listener, listener));
        // Cleared right after enqueueing, before any response arrives, so the next startFlow goes
        // through checkRegistration unless something sets the flag again.
        INGApplication.getInstance().hceManager.hceReady = false;
    }

    public final void startFlow() {
        if (INGApplication.getInstance().hceManager.hceReady)
            registerActivation(); // activasyon servisi
        else {
            checkRegistration();
            /* once uygulama yuklenmis mi onu kontrol edin */
        }
    }
}
