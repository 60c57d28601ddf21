/*
 * Response handler whose success hook does nothing. Only the listener given to ResponseCallback
 * hears about the request.
 */
package unnamed;

public final class SoftOtpCallback extends ResponseCallback {

    final SoftOtpRepository repository;

    public SoftOtpCallback(SoftOtpRepository softOtpRepository, RequestListener requestListener) {
        super(requestListener);
        this.repository = softOtpRepository;
    }

    @Override
    public final void onSuccess(Object response) {
    }
}
