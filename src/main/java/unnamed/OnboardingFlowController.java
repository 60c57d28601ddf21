/*
 * Drives the onboarding calls, from OTP send and check and identity validation to contracts,
 * default branch and process continuation, through the onboarding service taken from the network
 * manager. Each method null-checks its arguments, builds the request, calls
 * listener.onBeforeRequest and enqueues an asynchronous call whose callback reports back to that
 * same listener. The three methods that send a phone number encrypt it first with the CryptoHelper
 * built from the session's cipher key and salt, and pass any Throwable on unchanged through
 * sneakyThrow.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.OnBoardingService;
import com.dorvevel.networking.model.request.corporateloan.ProcessParameterRequest;
import com.dorvevel.networking.model.request.onboarding.SMSOtpRequest;
import com.dorvevel.networking.model.request.onboarding.ValidateIdentityRequest;
import com.dorvevel.networking.model.request.onboarding.SetKVKKFrameContractAcceptedRequest;
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpRequest;
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;

public final class OnboardingFlowController {

    public final OnBoardingService onBoardingService;
    /**
     * Built in the constructor, which declares Exception, so creating a controller can fail before
     * any call is made.
     */
    public final CryptoHelper crypt;

    public OnboardingFlowController() throws Exception {
        this.onBoardingService = NetworkManager.getInstance().getOnBoardingService();
        this.crypt = new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt());
    }


    public final void sendOtp(String flowId, String identityNumber, String phoneNumber, OtpSentListener listener) {
        try {
            Intrinsics.checkParameterIsNotNull(flowId, "flowId");
            Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
            Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            // Encryption runs before onBeforeRequest, so if it throws, the listener never enters
            // the request state and no callback is created.
            SMSOtpRequest smsOtpRequest = new SMSOtpRequest(flowId, identityNumber,
                    crypt.encrypt(phoneNumber));
            listener.onBeforeRequest();
            Call<CompositionResponse<EmptyResponse>> call = onBoardingService.sendOtpSMS(smsOtpRequest);
            // The listener is passed twice: for onOtpSent and as the request listener the base
            // callback gets.
            call.enqueue(new SendOtpCallback(listener, listener));
        } catch (Throwable throwable) {
            // The throw keyword only satisfies the compiler; sneakyThrow itself throws the
            // original Throwable, including any exception from a failed null check.
            throw sneakyThrow(throwable);
        }
    }

    public final void validateOtp(String identityNumber, String phoneNumber, String smsOtp,
                                  OtpValidatedListener listener) {
        try {
            Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
            Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
            Intrinsics.checkParameterIsNotNull(smsOtp, "smsOtp");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            // Only the phone number is encrypted; the identity number and the OTP code go as
            // given.
            ValidateSMSOtpRequest validateRequest = new ValidateSMSOtpRequest(identityNumber,
                    crypt.encrypt(phoneNumber), smsOtp);
            listener.onBeforeRequest();
            Call<CompositionResponse<ValidateSMSOtpResponse>> call = onBoardingService
                    .validateOtpSMS(validateRequest);
            call.enqueue(new ValidateOtpCallback(listener, listener));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void acceptContract(String identityNumber, int acceptKvkkFrameContract,
                                     boolean isAccepted, ContractAcceptedListener listener) {
        Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // No encryption here, so no try block is needed: nothing called declares a checked
        // exception.
        listener.onBeforeRequest();
        onBoardingService.setKVKKContractAccepted(
                new SetKVKKFrameContractAcceptedRequest(identityNumber, acceptKvkkFrameContract, isAccepted))
                .enqueue(new KvkkContractCallback(listener, isAccepted, listener));
    }

    public final void getObizzKVKKContract(OnboardingApi.ContractListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        // Takes no request data; only the listener is needed.
        onBoardingService.getObizzKVKKContract().enqueue(new ContractCallback(listener, listener));
    }

    /**
     * Only the phone number is encrypted, as in sendOtp.
     */
    public final void validateIdentity(String identityNumber, String phoneNumber, IdentityValidatedListener listener) {
        try {
            Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
            Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            ValidateIdentityRequest request = new ValidateIdentityRequest(identityNumber, crypt.encrypt(phoneNumber));
            listener.onBeforeRequest();
            onBoardingService.validateIdentity(request).enqueue(new IdentityValidatedCallback(listener, listener));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The default branch may arrive as null, since DefaultBranchCallback reports null when the
     * call fails.
     */
    public final void fetchDefaultBranch(String identityNumber, String flowId, DefaultBranchListener listener) {
        Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
        Intrinsics.checkParameterIsNotNull(flowId, "flowId");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        onBoardingService.getDefaultBranch(identityNumber, flowId)
        .enqueue(new DefaultBranchCallback(listener, listener));
    }

    /**
     * Failure goes to the listener's onProcessFailed through OnboardingProcessCallback rather than
     * to the base class's failure handling.
     */
    public final void continueProcess(ProcessParameterRequest request, ProcessListener listener) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        onBoardingService.postOnBoardingProcess(request)
        .enqueue(new OnboardingProcessCallback(listener, listener));
    }

    /** Rethrows a checked exception (e.g. from encryption) without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so at run time any Throwable, checked or not, is
        // thrown as is; the declared RuntimeException return lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }
}
