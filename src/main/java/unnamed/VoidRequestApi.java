/*
 * Holds only a listener whose completion callback carries no data.
 */
package unnamed;

public final class VoidRequestApi {
    public interface VoidRequestListener extends RequestListener {
        void onCompleted();
    }
}
