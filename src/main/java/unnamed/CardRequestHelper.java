/*
 * Declares a card request callback that adds one completion signal to RequestListener.
 */
package unnamed;

public final class CardRequestHelper {
    public interface CardCompleteCallback extends RequestListener {
        void onComplete();
    }
}
