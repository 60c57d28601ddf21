/*
 * Hands a successful onboarding-questions reply to its listener, passing the whole unwrapped
 * payload rather than one field of it; the second constructor argument goes to the base class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.corporateloan.GetOnboardingQuestionsInformationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CompanyQuestionsCallback extends ResponseCallback {

    final CompanyQuestionsListener listener;

    public CompanyQuestionsCallback(CompanyQuestionsListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The cast fails with a ClassCastException if the payload is of another type, before the
        // listener is reached.
        GetOnboardingQuestionsInformationResponse companyResponse =
                (GetOnboardingQuestionsInformationResponse) response.getResponse();
        listener.onReceiveCompanyQuestionsInformation(companyResponse);
    }
}
