package unnamed;

/**
 * Callback without methods of its own.
 */
public interface PlainCallback extends RequestListener {
}
