package unnamed;

/**
 * [JsonResponseHandler] to handle the flow response
 *
 * @property flowListener [AuthFlow.FlowListener] to call for result
 */
public final class AuthFlowResponseHandler extends JsonResponseHandler {

    /**
     * onAfterRequest runs before onFlowComplete, and the response object is not read.
     */
    @Override
    public final void handleResponse(Object responseObject) {
        this.flowListener.onAfterRequest();
        this.flowListener.onFlowComplete();
    }

    final AuthFlow authFlow;

    final AuthFlow.FlowListener flowListener;

    /**
     * Initiate AuthFlow response handler
     *
     * @param authFlow [AuthFlow] to use in results
     * @param flowListener [AuthFlow.FlowListener] to call for result
     */
    public AuthFlowResponseHandler(AuthFlow authFlow, AuthFlow.FlowListener flowListener) {
        super();
        this.authFlow = authFlow;
        this.flowListener = flowListener;
    }
}
