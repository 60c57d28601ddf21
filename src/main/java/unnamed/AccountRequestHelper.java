/*
 * Declares a request callback that adds one completion signal to RequestListener.
 */
package unnamed;

public final class AccountRequestHelper {
    public interface AccountCompleteCallback extends RequestListener {
        void onComplete();
    }
}
