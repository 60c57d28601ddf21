package unnamed;

/**
 * Signals completion only; the response body is not read.
 */
public final class QuestionsCallback extends ResponseCallback {

    final OnboardingApi.OnboardingQuestionsExecutedListener listener;

    public QuestionsCallback(OnboardingApi.OnboardingQuestionsExecutedListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        listener.onExecuteOnboardingQuestions();
    }
}
