/*
 * Sends a failed risk-profile result request to the controller's listener. It calls
 * onResponseError before onAfterRequest, the reverse of the announcement error listeners.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RiskProfileResultErrorCallback implements RequestErrorListener {
    final RiskProfileSurveyFlowController presenter;

    public RiskProfileResultErrorCallback(RiskProfileSurveyFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.presenter.listener.onResponseError(volleyError);
        this.presenter.listener.onAfterRequest();
    }
}
