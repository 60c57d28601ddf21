package unnamed;

/**
 * A simple callback listener to perform
 * necessary steps in case of failure.
 */
public interface RequestFailureListener {

    /**
     * Carries no error detail, so implementations get only the signal that the request failed.
     */
    void onRequestFailed();
}
