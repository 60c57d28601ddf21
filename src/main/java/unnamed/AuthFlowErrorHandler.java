package unnamed;

import com.android.volley.VolleyError;

/**
 * [ErrorResponseListener] to handle errors
 *
 * @property authFlow [AuthFlow] to use in results
 * @property flowListener [AuthFlow.FlowListener] to call for result
 */
public final class AuthFlowErrorHandler implements RequestErrorListener {

    /**
     * Same order as the success handler: onAfterRequest first, then the error. So both paths close
     * the request before reporting.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.flowListener.onAfterRequest();
        this.flowListener.onResponseError(error);
    }

    final AuthFlow authFlow;

    final AuthFlow.FlowListener flowListener;

    /**
     * Initialize AuthFlow error handler
     *
     * @param authFlow [AuthFlow] to use in results
     * @param flowListener [AuthFlow.FlowListener] to call for result
     */
    public AuthFlowErrorHandler(AuthFlow authFlow, AuthFlow.FlowListener flowListener) {
        this.authFlow = authFlow;
        this.flowListener = flowListener;
    }
}
