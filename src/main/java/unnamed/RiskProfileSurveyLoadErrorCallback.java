/*
 * Error listener for loading the survey. It reports the VolleyError through the controller
 * listener's onResponseError and then calls onAfterRequest.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RiskProfileSurveyLoadErrorCallback implements RequestErrorListener {
    final RiskProfileSurveyFlowController presenter;

    public RiskProfileSurveyLoadErrorCallback(RiskProfileSurveyFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.presenter.listener.onResponseError(volleyError);
        this.presenter.listener.onAfterRequest();
    }
}
