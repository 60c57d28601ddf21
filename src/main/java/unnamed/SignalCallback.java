package unnamed;

/**
 * Callback without methods of its own.
 */
public interface SignalCallback extends RequestListener {

}
