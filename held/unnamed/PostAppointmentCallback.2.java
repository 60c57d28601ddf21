package unnamed;

public final class PostAppointmentCallback extends ResponseCallback {

    final OnboardingApi.PostAppointmentListener listener;

    public PostAppointmentCallback(OnboardingApi.PostAppointmentListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        // The result is delivered before the listener's own onAfterRequest; failures use the base
        // handling only.
        listener.onPostAppointment();
        listener.onAfterRequest();
    }
}
