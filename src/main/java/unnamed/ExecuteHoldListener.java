package unnamed;

/**
 * Listener of the hold removal's execute step: onExecuted once the hold is removed.
 */
public interface ExecuteHoldListener extends RequestListener {

    void onExecuted();
}
