/*
 * A ResponseCallback whose success path calls onCompleted on an
 * SmsBlacklistService.SmsBlacklistListener. Failures go to ResponseCallback and the
 * RequestListener handed to it.
 */
package unnamed;

public final class ConfirmRemoveCallback extends ResponseCallback {
    final SmsBlacklistService owner;
    final SmsBlacklistService.SmsBlacklistListener listener;

    public ConfirmRemoveCallback(SmsBlacklistService smsBlacklistService, RequestListener requestListener, SmsBlacklistService.SmsBlacklistListener smsBlacklistListener) {
        super(requestListener);
        this.owner = smsBlacklistService;
        this.listener = smsBlacklistListener;
    }

    @Override
    public final void onSuccess(Object response) {
        this.listener.onCompleted();
    }
}
