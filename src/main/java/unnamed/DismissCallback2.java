package unnamed;

/**
 * Request listener with one dismiss callback.
 */
public interface DismissCallback2 extends RequestListener {

    void onDismiss();
}
