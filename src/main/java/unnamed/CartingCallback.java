/*
 * Adds one extra notification, onCartingIssued, to the request lifecycle listener.
 */
package unnamed;

public interface CartingCallback extends RequestListener {

    public void onCartingIssued();
}
