package unnamed;

/**
 * Holds the flow listener interface
 */
public final class AuthFlow {

    /**
     * Interface to inform listener about the result
     */
    public interface FlowListener extends RequestListener {
        /**
         * Call when flow is completed
         */
        void onFlowComplete();
    }
}
