/*
 * Unwraps the CompositionResponse of an onboarding-questions call and passes its
 * GetOnboardingQuestionsInformationResponse payload to the OnboardingQuestionsListener; failures
 * get the inherited ResponseCallback handling.
 */
package unnamed;

import com.dorvevel.networking.model.request.eorange.GetOnboardingQuestionsInformationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class OnboardingQuestionsCallback extends ResponseCallback {

    final OnboardingApi.OnboardingQuestionsListener listener;

    public OnboardingQuestionsCallback(OnboardingApi.OnboardingQuestionsListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        // The payload is cast without a check, so a different response type fails with
        // ClassCastException before the listener runs.
        listener.onGetOnboardingQuestionsInformation((GetOnboardingQuestionsInformationResponse) response.getResponse());
    }
}
