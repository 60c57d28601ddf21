package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.corporateloan.GetCityListResponse;
import com.dorvevel.networking.model.request.onboarding.SetKVKKFrameContractAcceptedRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentStatusResponse;
import com.dorvevel.networking.model.request.onboarding.ValidateIdentityRequest;
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpRequest;
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpResponse;
import com.dorvevel.networking.model.request.quickpos.GetPosOffersResponse;
import com.dorvevel.networking.model.request.quickpos.POSCompanyQuestions;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentTimeResponse;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentType;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;

/**
 * Object API functions to call Quick POS service urls
 *
 * @property service [ObizzQuickPosService] service to be called
 * @property crypt [CryptoHelper] Encryption related helper functions
 */
public final class QuickPosApi {

    /**
     * Filled from the service locator; every request method in this class goes through it.
     */
    public final ObizzQuickPosService service;

    public final CryptoHelper crypt;

    /**
     * Initialize Quick POS API
     */
    public QuickPosApi() throws Exception {
        NetworkManager locator = NetworkManager.getInstance();
        // Fails fast if the locator has no instance, before any service is looked up.
        Intrinsics.checkNotNullExpressionValue(locator, "NetworkManager.getInstance()");
        this.service = locator.getObizzQuickPosService();
        // The session cipher key and salt are read only here, so this instance keeps using those
        // values for every later encrypt call.
        this.crypt = new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt());
    }

    /**
     * Validate SMS OTP to continue Quick POS flow
     *
     * @param identityNumber [String] national id of user
     * @param phoneNumber [String] user's phone number
     * @param smsOtp [String] from the received sms
     * @param listener [OtpValidatedListener] to call for result
     */
    public final void validateSmsOtp(String identityNumber, String phoneNumber, String smsOtp, OtpValidatedListener listener) {
        // Checked exceptions from encrypt are passed on unchanged through rethrow, without being
        // wrapped or declared.
        try {
            Intrinsics.checkNotNullParameter(identityNumber, "identityNumber");
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(smsOtp, "smsOtp");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Only the phone number is encrypted; the identity number and OTP go into the request
            // as given.
            String encryptedPhoneNumber = this.crypt.encrypt(phoneNumber);
            Intrinsics.checkNotNullExpressionValue(encryptedPhoneNumber, "crypt.encrypt(phoneNumber)");
            ValidateSMSOtpRequest request = new ValidateSMSOtpRequest(identityNumber, encryptedPhoneNumber, smsOtp);
            // Runs before the call is enqueued, so this notice always comes before any result
            // callback.
            listener.onBeforeRequest();
            Call<CompositionResponse<ValidateSMSOtpResponse>> call = service.validateOtpSMS(request);
            // The listener must also implement RequestListener. Otherwise this cast throws
            // ClassCastException after onBeforeRequest has run, and the call is never enqueued.
            call.enqueue(new OtpValidatedCallback(listener, (RequestListener) listener));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Get POS offers for the user
     *
     * @param listener [ObizzQuickPosService.PosOffersListener] [RequestListener] to call for result
     * @param flowId [String] current POS flow id
     * @param identityNumber [String] user's national id
     */
    public final void fetchPosOffers(ObizzQuickPosService.PosOffersListener listener, String flowId, String identityNumber) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(flowId, "flowId");
        Intrinsics.checkNotNullParameter(identityNumber, "identityNumber");
        // Same order as OTP validation: first the before-request notice, then the call. The
        // listener must also implement RequestListener.
        listener.onBeforeRequest();
        Call<CompositionResponse<GetPosOffersResponse>> call = this.service.getPosOffers(flowId, identityNumber);
        call.enqueue(new PosOffersCallback(listener, (RequestListener) listener));
    }

    /**
     * Get company questions for the user
     *
     * @param identityNumber [String] user's national id
     * @param listener [ObizzQuickPosService.CompanyQuestionsListener] to call for result
     */
    public final void fetchCompanyQuestions(String identityNumber, ObizzQuickPosService.CompanyQuestionsListener listener) {
        Intrinsics.checkNotNullParameter(identityNumber, "identityNumber");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Same order and the same RequestListener requirement as the other fetch methods.
        listener.onBeforeRequest();
        Call<CompositionResponse<POSCompanyQuestions>> call = this.service.getCompanyQuestions(identityNumber);
        call.enqueue(new PosCompanyQuestionsCallback(listener, (RequestListener) listener));
    }

    /**
     * Get POS appointment times
     *
     * @param appointmentType [PosAppointmentType] type of the appointment
     * @param identityNumber [String] user's national id
     * @param flowId [String] current POS flow id
     * @param hasPOS [boolean] if the user has POS or not
     * @param listener [ObizzQuickPosService.AppointmentTimesListener] [RequestListener] to call for result
     */
    public final void fetchAppointmentTimes(PosAppointmentType appointmentType, String identityNumber, String flowId, boolean hasPOS, ObizzQuickPosService.AppointmentTimesListener listener) {
        Intrinsics.checkNotNullParameter(appointmentType, "appointmentType");
        Intrinsics.checkNotNullParameter(identityNumber, "identityNumber");
        Intrinsics.checkNotNullParameter(flowId, "flowId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        listener.onBeforeRequest();
        // appointmentType is not sent to the service. It is kept in the callback so the result is
        // handed back with the type that was asked for.
        Call<CompositionResponse<PosAppointmentTimeResponse>> call = this.service.getAppointmentTimes(identityNumber, flowId, hasPOS);
        call.enqueue(new PosAppointmentTimesCallback(listener, appointmentType, (RequestListener) listener));
    }

    // Rethrows any exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics erase the cast to T, so any Throwable leaves without a throws clause. The
        // method never returns; its return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Get the POS application's KVKK contract
     */
    public final void requestContract(OnboardingApi.ContractListener listener) {
        listener.onBeforeRequest();
        service.getObizzPOSKVKKContract().enqueue(new ContractCallback(listener, listener));
    }

    /**
     * Validate the user's national id and phone number; the phone number goes encrypted
     */
    public final void validateIdentity(String identityNumber, String phoneNumber, IdentityValidatedListener listener) {
        try {
            ValidateIdentityRequest request = new ValidateIdentityRequest(identityNumber, crypt.encrypt(phoneNumber));
            listener.onBeforeRequest();
            service.validateIdentity(request).enqueue(new IdentityValidatedCallback(listener, listener));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Record the user's answer to the KVKK contract of the given version
     */
    public final void setContractAccepted(String identityNumber, int contractVersion, boolean accepted, ContractAcceptedListener listener) {
        listener.onBeforeRequest();
        service.setKVKKContractAccepted(new SetKVKKFrameContractAcceptedRequest(identityNumber, contractVersion, accepted))
                .enqueue(new KvkkContractCallback(listener, accepted, listener));
    }

    /**
     * [ResponseCallback] to POS related requests
     *
     * @property listener [ObizzQuickPosService.CompanyQuestionsListener] to call for result
     */
    public static final class AckCallback extends ResponseCallback<CompositionResponse<EmptyResponse>> {

        /**
         * Acknowledges with no data. The response must be non-null, but its payload is never read.
         */
        @Override
        public final void onSuccess(CompositionResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            this.listener.onAcknowledged();
        }

        /**
         * The listener type matches the company-questions flow, and only onAcknowledged is called on
         * it.
         */
        final ObizzQuickPosService.CompanyQuestionsListener listener;


        public AckCallback(ObizzQuickPosService.CompanyQuestionsListener listener, RequestListener requestListener) {
            super(requestListener);
            this.listener = listener;
        }
    }

    /**
     * [ResponseCallback] to POS related requests
     *
     * @property listener [ObizzQuickPosService.PosFlowListener] to call for result
     */
    public static final class IgnoringCallback extends ResponseCallback<CompositionResponse<EmptyResponse>> {

        /**
         * A successful response triggers no callback here. Its content is not read.
         */
        @Override
        public final void onSuccess(CompositionResponse response) { }

        final ObizzQuickPosService.PosFlowListener listener;

        /**
         * The RequestListener is handed to the base class with the flow listener.
         */
        public IgnoringCallback(ObizzQuickPosService.PosFlowListener listener, RequestListener requestListener) {
            super(requestListener);
            this.listener = listener;
        }
    }

    /**
     * [ResponseCallback] to POS related requests
     *
     * @property listener [ObizzQuickPosService.AppointmentStatusListener] [RequestListener] to call for result
     */
    public static final class AppointmentStatusCallback extends ResponseCallback<CompositionResponse<PosAppointmentStatusResponse>> {

        /**
         * The payload must be non-null; a missing one fails the check before the listener hears of it.
         */
        @Override
        public final void onSuccess(CompositionResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            ObizzQuickPosService.AppointmentStatusListener listener = this.listener;
            Object result = response.getResponse();
            Intrinsics.checkNotNullExpressionValue(result, "response.response");
            listener.onAppointmentStatusReceived((PosAppointmentStatusResponse) result);
        }

        final ObizzQuickPosService.AppointmentStatusListener listener;

        /**
         * The RequestListener is handed to the base class; this class calls only
         * onAppointmentStatusReceived.
         */
        public AppointmentStatusCallback(ObizzQuickPosService.AppointmentStatusListener listener, RequestListener requestListener) {
            super(requestListener);
            this.listener = listener;
        }
    }

    /** The options form's answers taken (`postCampaignQuestions`): the POS types load next. */
    public static final class CampaignQuestionsCallback extends ResponseCallback<CompositionResponse<EmptyResponse>> {
        final ObizzQuickPosService.PosChoicesListener listener;

        public CampaignQuestionsCallback(ObizzQuickPosService.PosChoicesListener listener, RequestListener requestListener) {
            super(requestListener);
            this.listener = listener;
        }

        @Override
        public void onSuccess(CompositionResponse<EmptyResponse> response) {
            listener.loadOkcTypes();
        }
    }

    /** The quick POS cities (`pos/sale/city`) handed to the city picker. */
    public static final class CityListCallback extends ResponseCallback<CompositionResponse<GetCityListResponse>> {
        final CityListListener listener;

        public CityListCallback(CityListListener listener, RequestListener requestListener) {
            super(requestListener);
            this.listener = listener;
        }

        @Override
        public void onSuccess(CompositionResponse<GetCityListResponse> response) {
            listener.onCitiesLoaded(response.getResponse().getCityList());
        }
    }

    /** The city's quick POS branches (`pos/sale/branch`) for the branch picker. */
    public final void getBranchList(long cityCode, BranchListListener listener) {
        listener.onBeforeRequest();
        service.getBranchList(cityCode).enqueue(new BranchListCallback(listener, listener));
    }

    /** A package's detail (`pos/sale/campaign/detail`): its fields, for the package detail screen. */
    public final void getPackageDetail(String campaignCode, String identityNumber, String flowId, ObizzQuickPosService.DynamicFormListener listener) {
        listener.onBeforeRequest();
        service.getPosPackageDetail(campaignCode, identityNumber, flowId).enqueue(new DynamicFormCallback(listener, listener));
    }

    /** The quick POS advantages (`pos/sale/advantages`). */
    public final void getAdvantageDetail(ObizzQuickPosService.AdvantagesListener listener) {
        listener.onBeforeRequest();
        service.getPosAdvantages().enqueue(new AdvantagesCallback(listener, listener));
    }

    /** A package's bonus rates by installment (`pos/sale/campaign/bonus`). */
    public final void getBonusDetail(String campaignCode, String identityNumber, String flowId, ObizzQuickPosService.BonusDetailListener listener) {
        listener.onBeforeRequest();
        service.getPosBonusDetail(identityNumber, campaignCode).enqueue(new BonusDetailCallback(listener, listener));
    }
}
