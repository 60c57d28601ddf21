/*
 * Issues the onboarding calls through Retrofit services obtained from NetworkManager. Each
 * enqueued Call is paired with a ResponseCallback subclass that unwraps the CompositionResponse
 * and notifies a listener interface declared here. Construction needs the session's cipher key and
 * salt, because phone numbers are encrypted with that CryptoHelper before they are sent. Every
 * request method calls onBeforeRequest on its listener before enqueuing. Most pass the same
 * listener twice, once as the typed listener and once as the RequestListener the base callback
 * receives. Checked exceptions from encryption escape unchecked through sneakyThrow.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.EOrangeService;
import com.dorvevel.ingmobil.api.service.OnBoardingService;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.eorange.CurrencyModel;
import com.dorvevel.networking.model.request.eorange.EOrangeSetCurrencyResponse;
import com.dorvevel.networking.model.request.eorange.GetApplicationCurrencyResponse;
import com.dorvevel.networking.model.request.eorange.GetAppointmentTimeResponse;
import com.dorvevel.networking.model.request.eorange.GetCurrencyListRequest;
import com.dorvevel.networking.model.request.eorange.GetOnboardingQuestionsInformationResponse;
import com.dorvevel.networking.model.request.eorange.ValidateIdentityAndSendSmsRequest;
import com.dorvevel.networking.model.request.eorange.ValidateOnboardingSmsOtpRequest;
import com.dorvevel.networking.model.request.eorange.ValidateOnboardingSmsOtpResponse;
import com.dorvevel.networking.model.request.onboarding.SetKVKKFrameContractAcceptedRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public final class OnboardingApi {
    /**
     * Both services are fetched from the NetworkManager singleton once, while the OnboardingApi is
     * being constructed.
     */
    public final EOrangeService eOrangeService = NetworkManager.getInstance().getEOrangeService();
    private final OnBoardingService onBoardingService = NetworkManager.getInstance().getOnBoardingService();

    public final CryptoHelper crypt;

    public OnboardingApi() throws Exception {
        // A failure in reading the key and salt or in building the CryptoHelper surfaces from this
        // constructor, which declares throws Exception.
        crypt = new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt());
    }

    public final void validateSmsOtp(String identityNumber, String smsOtp, String phoneNumber, final OtpListener listener) {
        try {
            // Encryption happens before onBeforeRequest, so an encryption failure is rethrown
            // without the listener ever seeing the request start.
            String encryptedPhone = crypt.encrypt(phoneNumber);
            ValidateOnboardingSmsOtpRequest request;
            request = new ValidateOnboardingSmsOtpRequest(identityNumber, smsOtp, encryptedPhone);

            listener.onBeforeRequest();

            Call<CompositionResponse<ValidateOnboardingSmsOtpResponse>> call = eOrangeService.validateOtpSMS(request);
            // The raw Callback cast lets the OtpCallback be passed to enqueue; the listener serves
            // both as the OTP listener and as the request listener.
            call.enqueue((Callback) new OtpCallback(listener, listener));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The fully qualified unnamed.ContractAcceptedListener selects the package-level interface;
     * inside this class the simple name would resolve to the nested ContractAcceptedListener
     * instead.
     */
    public final void setKvkkContractAccepted(String identityNumber, int contractCode, boolean accepted, final unnamed.ContractAcceptedListener listener) {
        // Here onBeforeRequest runs before the request object is built.
        listener.onBeforeRequest();

        SetKVKKFrameContractAcceptedRequest request;
        request = new SetKVKKFrameContractAcceptedRequest(identityNumber, contractCode, accepted);

        // The accepted flag goes both into the request and into KvkkContractCallback, which
        // reports it back on success.
        eOrangeService.setKVKKContractAccepted(request).enqueue((Callback) new KvkkContractCallback(listener, accepted, (RequestListener) listener));
    }

    public final void getObizzKVKKContract(ContractListener listener) {
        listener.onBeforeRequest();
        // This contract request takes no arguments; ContractCallback unwraps the ContractResponse.
        eOrangeService.getObizzKVKKContract().enqueue((Callback) new ContractCallback(listener, listener));
    }

    /**
     * The phone number is encrypted as in validateSmsOtp; the identity number is sent as given.
     */
    public final void validateIdentityAndSendSms(String identityNumber, String phoneNumber, IdentitySmsListener listener) {
        try {
            // If encryption throws, onBeforeRequest is skipped and the exception is rethrown
            // unchanged through sneakyThrow.
            ValidateIdentityAndSendSmsRequest request = new ValidateIdentityAndSendSmsRequest(identityNumber, crypt.encrypt(phoneNumber));
            listener.onBeforeRequest();
            eOrangeService.validateIdentityAndSendSms(request).enqueue((Callback) new IdentitySmsCallback(listener, listener));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void fetchCurrencyList(final CurrencyListListener listener) {
        listener.onBeforeRequest();

        // The request arguments are fixed constants, so every call sends identical parameters.
        eOrangeService.getCurrencyList(new GetCurrencyListRequest(true, "5")).enqueue((Callback) new CurrencyListCallback(listener, listener));
    }

    public final void fetchAppointmentTimes(String identityNumber, String flowId, final AppointmentTimesListener listener) {
        listener.onBeforeRequest();

        // Only the typed listener is passed, because OnboardingAppointmentTimesCallback calls
        // onAfterRequest on it directly.
        eOrangeService.getAppointmentTimes(identityNumber, flowId).enqueue((Callback) new OnboardingAppointmentTimesCallback(listener));
    }

    public final void fetchApplicationCurrency(final ApplicationCurrencyListener listener) {
        listener.onBeforeRequest();

        // A failure reaches onApplicationCurrencyFailed after the base onFail handling in
        // ApplicationCurrencyCallback.
        eOrangeService.getApplicationCurrency().enqueue((Callback) new ApplicationCurrencyCallback(listener, listener));
    }

    // Rethrows checked exceptions of the cipher without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable propagates as is. At
        // the call sites T is inferred as RuntimeException, and the method never returns.
        throw (T) thrown;
    }

    /**
     * Each listener below extends RequestListener, which supplies the onBeforeRequest and
     * onAfterRequest calls made on them; these interfaces add only result methods.
     */
    public interface IdentitySmsListener extends RequestListener {
        void onValidateIdentityAndSendSms(String identityNumber);

        void onValidateIdentityAndSendSmsFailed(INGError error);
    }

    public interface OtpListener extends RequestListener {
        void onOtpValidated(ValidateOnboardingSmsOtpResponse response);
    }

    public interface ContractListener extends RequestListener {
        void onReceiveContract(ContractResponse contract);
    }

    public interface OnboardingQuestionsListener extends RequestListener {
        void onGetOnboardingQuestionsInformation(GetOnboardingQuestionsInformationResponse response);
    }

    public interface OnboardingQuestionsExecutedListener extends RequestListener {
        void onExecuteOnboardingQuestions();
    }

    public interface CurrencyListListener extends RequestListener {
        void onReceiveCurrencyList(List<CurrencyModel> currencies);
    }

    public interface SetCurrencyListener extends RequestListener {
        void onSetCurrency(EOrangeSetCurrencyResponse response);
    }

    public interface ApplicationCurrencyListener extends RequestListener {
        void onApplicationCurrencyReceived(GetApplicationCurrencyResponse response);

        void onApplicationCurrencyFailed();
    }

    public interface AppointmentTimesListener extends RequestListener {
        void onStatusFailed(INGError error);

        void onGetTimes(GetAppointmentTimeResponse response);
    }

    public interface BranchAppointmentListener extends RequestListener {
        void onStatusFailed(INGError error);

        void onAppointmentByBranch();
    }

    public interface PostAppointmentListener extends RequestListener {
        void onPostAppointment();
    }

    /**
     * ContractAcceptedCallback uses this nested interface, while setKvkkContractAccepted takes the
     * package-level interface of the same name.
     */
    public interface ContractAcceptedListener extends RequestListener {
        void onContractAccepted(boolean accepted);
    }

    /** The e-Orange form's answers sent: reports to the questions-executed listener. */
    public static final class QuestionsCallback extends ResponseCallback {

        final OnboardingApi.OnboardingQuestionsExecutedListener listener;

        public QuestionsCallback(OnboardingApi.OnboardingQuestionsExecutedListener listener, RequestListener requestListener) {
            super(requestListener);
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object data) {
            // The response data is ignored; the call completing is the only signal.
            listener.onExecuteOnboardingQuestions();
        }
    }

    /** The e-Orange form's appointment posted: reports to the appointment listener. */
    public static final class PostAppointmentCallback extends ResponseCallback {

        final OnboardingApi.PostAppointmentListener listener;

        public PostAppointmentCallback(OnboardingApi.PostAppointmentListener listener, RequestListener requestListener) {
            super(requestListener);
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object data) {
            // onPostAppointment runs before onAfterRequest, the same order as in
            // OnboardingAppointmentTimesCallback's success path.
            listener.onPostAppointment();
            listener.onAfterRequest();
        }
    }
}
