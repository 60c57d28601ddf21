package unnamed;

/**
 * Callback without methods of its own.
 */
public interface AckCallback extends RequestListener {

}
