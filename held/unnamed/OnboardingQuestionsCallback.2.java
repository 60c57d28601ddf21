/*
 * Signals its listener that the onboarding-questions call succeeded; the reply is checked for null
 * but its content is not read, so onExecuteOnboardingQuestions takes no arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class OnboardingQuestionsCallback extends ResponseCallback {

    final CompanyInfoListener listener;

    public OnboardingQuestionsCallback(CompanyInfoListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onExecuteOnboardingQuestions();
    }
}
