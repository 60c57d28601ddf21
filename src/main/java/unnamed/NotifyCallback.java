package unnamed;

/**
 * Callback without methods of its own.
 */
public interface NotifyCallback extends RequestListener {

}
