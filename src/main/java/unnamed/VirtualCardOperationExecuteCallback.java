package unnamed;

/**
 * Request listener with one dismiss callback.
 */
public interface VirtualCardOperationExecuteCallback extends RequestListener {

    void onDismiss();
}
